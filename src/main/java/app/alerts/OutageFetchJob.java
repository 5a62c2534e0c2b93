package app.alerts;

import java.nio.charset.Charset;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Spliterators;
import java.util.stream.Collector;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Coroutine step that loads outages for the range from..to. When the primary load fails, it
 * scrapes a daily page instead.
 */
public final class OutageFetchJob extends O2.h_2 implements V2.p_2 {
    public Object scope;
    public final AlertRepository fetcher;
    public final LocalDate from;
    public final LocalDate to;

    public OutageFetchJob(AlertRepository outageApi, LocalDate from, LocalDate to, M2.d_2 continuation) {
        super(2, continuation);
        this.fetcher = outageApi;
        this.from = from;
        this.to = to;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        e3.y_2 coroutineScope = (e3.y_2) obj;
        return ((OutageFetchJob) g((M2.d_2) obj2, coroutineScope)).j(Unit.INSTANCE);
    }

    @Override
    public final M2.d_2 g(M2.d_2 continuation, Object obj) {
        OutageFetchJob outageFetchJob = new OutageFetchJob(this.fetcher, this.from, this.to, continuation);
        outageFetchJob.scope = obj;
        return outageFetchJob;
    }

    @Override
    public final Object j(Object obj) {
        LocalDate day = this.to;
        LocalDate from = this.from;
        AlertRepository fetcher = this.fetcher;
        ResultKt.throwOnFailure(obj);
        e3.y_2 coroutineScope = (e3.y_2) this.scope;
        Object result;
        try {
            // An error from loadAlerts is stored in result instead of propagating, so the fallback
            // below can run.
            result = AlertRepository.loadAlerts(fetcher, from, day);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // When the primary source fails, parse the published daily outage page instead
        if (result instanceof Result.Failure) {
            // The page index is the day count from from to to. Only offsets 0 through 4 have a
            // page: for example, from D and to D+2 picks page 2. Any other offset yields CollectionsKt.emptyList().
            int dayIndex = (int) ChronoUnit.DAYS.between(from, day);
            if (dayIndex >= 0 && dayIndex < 5) {
                n3.n_2 client = AlertRepository.client;
                fetcher.getClass();
                String url = "https://elektrodistribucija.rs/planirana-iskljucenja-beograd/Dan_" + dayIndex + "_Iskljucenja.htm";
                // The page is decoded as windows-1251, not UTF-8.
                Charset charset = Charset.forName("windows-1251");
                Intrinsics.checkNotNullExpressionValue(charset, "forName(...)");
                String html = fetcher.fetchPage(url, charset);
                String empty = "";
                F3.h_2 document = w2.c_2.u(html, "");
                d3.e_2 dateMatch = d3.h_2.a(AlertRepository.dateRegex, html);
                LocalDate pageDate;
                if (dateMatch == null) {
                    pageDate = null;
                } else {
                    Object parsed;
                    try {
                        parsed = LocalDate.parse((CharSequence) ((d3.d_2) dateMatch.a()).get(1), AlertRepository.dateFormat);
                    } catch (Throwable e) {
                        parsed = ResultKt.createFailure(e);
                    }
                    pageDate = (LocalDate) (parsed instanceof Result.Failure ? null : parsed);
                }
                // A date printed on the page replaces to when it parses. Otherwise to is kept.
                if (pageDate != null) {
                    day = pageDate;
                }
                Intrinsics.checkNotNull(document);
                ArrayList rows = document.K("tr");
                Intrinsics.checkNotNullExpressionValue(rows, "select(...)");
                ArrayList tableAlerts = new ArrayList<>();
                for (F3.l_2 row : (ArrayList<F3.l_2>) rows) {
                    H3.e_2 cells = row.K("td");
                    OfficialAlert alert;
                    // Table rows must have exactly three cells: municipality, time, details. Rows
                    // whose first cell matches no known municipality are skipped.
                    if (cells.size() == 3) {
                        List municipalities = Municipalities.municipalityNames;
                        String firstCell = ((F3.l_2) cells.get(0)).M();
                        Intrinsics.checkNotNullExpressionValue(firstCell, "text(...)");
                        String municipality = Municipalities.findMunicipality(firstCell);
                        if (municipality != null) {
                            String secondCell = ((F3.l_2) cells.get(1)).M();
                            Intrinsics.checkNotNullExpressionValue(secondCell, "text(...)");
                            String timeLabel = AlertRepository.normalizeText(secondCell);
                            String thirdCell = ((F3.l_2) cells.get(2)).M();
                            Intrinsics.checkNotNullExpressionValue(thirdCell, "text(...)");
                            alert = AlertRepository.createAlert(day, url, municipality, timeLabel, AlertRepository.normalizeText(thirdCell));
                        } else {
                            alert = null;
                        }
                    } else {
                        alert = null;
                    }
                    if (alert != null) {
                        tableAlerts.add(alert);
                    }
                }
                // Second pass over the page's plain text. Lines are space-normalized, filtered,
                // and checked against isPowerHeaderLine before parsing.
                F3.l_2 body = document.N();
                Stream stream = StreamSupport.stream(Spliterators.spliteratorUnknownSize(new F3.s_2(body, F3.r_2.class),
                        273), false).map(new E3.a_2(4));
                String[] separators = E3.h_2.a;
                String bodyText = (String) stream.collect(Collector.of(() -> new E3.g_2(""), new E3.e_2(), new E3.f(),
                        new E3.a_2(1), new Collector.Characteristics[0]));
                Sequence lines = d3.k_2.Y(bodyText != null ? bodyText : empty);
                FunctionAdapter normalizeReference = new FunctionAdapter(1, fetcher, AlertRepository.class, "normalizeText",
                        "normalizeText(Ljava/lang/String;)Ljava/lang/String;", 0, 1);
                Sequence nonEmptyLines = SequencesKt.filter(SequencesKt.map(lines, normalizeReference), new TextMapper(14));
                FunctionAdapter headerReference = new FunctionAdapter(1, fetcher, AlertRepository.class, "isPowerHeaderLine",
                        "isPowerHeaderLine(Ljava/lang/String;)Z", 0, 2);
                Iterable textLines = SequencesKt.toList(SequencesKt.filterNot(nonEmptyLines, headerReference));
                ArrayList lineAlerts = new ArrayList<>();
                for (String line : (Iterable<String>) textLines) {
                    d3.e_2 timeMatch = d3.h_2.a(AlertRepository.timeRangeRegex, line);
                    OfficialAlert alert;
                    if (timeMatch != null) {
                        // The municipality is the text before the time match. The details are what
                        // follows the match.
                        String prefix = line.substring(0, timeMatch.b().g);
                        Intrinsics.checkNotNullExpressionValue(prefix, "substring(...)");
                        String municipality = Municipalities.findMunicipality(AlertRepository.normalizeText(prefix));
                        if (municipality != null) {
                            String timeLabel = AlertRepository.formatTimeRange(timeMatch);
                            String rest = line.substring(timeMatch.b().h + 1);
                            Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
                            alert = AlertRepository.createAlert(day, url, municipality, timeLabel, AlertRepository.normalizeText(rest));
                        } else {
                            alert = null;
                        }
                    } else {
                        alert = null;
                    }
                    if (alert != null) {
                        lineAlerts.add(alert);
                    }
                }
                // Table results come first, so on a duplicate id the table entry wins over the
                // line-parsed one.
                List combined = CollectionsKt.plus(tableAlerts, lineAlerts);
                HashSet seenIds = new HashSet<>();
                ArrayList unique = new ArrayList<>();
                for (Object item : combined) {
                    if (seenIds.add(((OfficialAlert) item).id)) {
                        unique.add(item);
                    }
                }
                result = unique;
            } else {
                result = CollectionsKt.emptyList();
            }
        }
        return result;
    }
}

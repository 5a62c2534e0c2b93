/*
 * Coroutine body that loads outage alerts for a date range and, when that load throws, rebuilds
 * them from a published daily outage page. invoke makes a fresh instance through create, which
 * stores the scope, and runs invokeSuspend on it, so each invocation starts with its own state.
 * The fallback fetches the page for the day offset, reads its date, collects alerts from
 * three-cell table rows and from text lines holding a time range, and drops duplicate ids. The
 * result is what loadAlerts returned, the fallback list, or an empty list.
 */
package app.alerts;

import java.nio.charset.Charset;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class OutageFetchJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the coroutine scope; create assigns it on the fresh instance.
     */
    public Object scope;
    public final AlertRepository fetcher;
    public final LocalDate from;
    public final LocalDate to;

    public OutageFetchJob(AlertRepository repository, LocalDate from, LocalDate to, Continuation completion) {
        super(2, completion);
        this.fetcher = repository;
        this.from = from;
        this.to = to;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OutageFetchJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        OutageFetchJob outageFetchJob = new OutageFetchJob(this.fetcher, this.from, this.to, continuation);
        outageFetchJob.scope = scope;
        return outageFetchJob;
    }

    @Override
    public final Object invokeSuspend(Object resumed) {
        // day starts as the end of the range and may be replaced by the date printed on the page;
        // every fallback alert is created with it.
        LocalDate day = this.to;
        LocalDate from = this.from;
        AlertRepository fetcher = this.fetcher;
        // Rethrows if the coroutine was resumed with a failure, before any work starts.
        ResultKt.throwOnFailure(resumed);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Object result;
        try {
            // Any Throwable from loadAlerts is captured as a Result failure instead of
            // propagating, which is what leads to the fallback; a normal return is passed on
            // unchanged.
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
                fetcher.getClass();
                String url = "https://elektrodistribucija.rs/planirana-iskljucenja-beograd/Dan_" + dayIndex + "_Iskljucenja.htm";
                // The page is read as windows-1251, a Cyrillic code page; fetchPage sits outside
                // any try, so a failure while fetching propagates out of invokeSuspend.
                Charset charset = Charset.forName("windows-1251");
                Intrinsics.checkNotNullExpressionValue(charset, "forName(...)");
                String html = fetcher.fetchPage(url, charset);
                String empty = "";
                Document document = Jsoup.parse(html, "");
                // When dateRegex finds a date on the page and dateFormat parses it, that date
                // replaces the range end as the alert date; a missing or unparsable date keeps to.
                MatchResult dateMatch = AlertRepository.dateRegex.find(html, 0);
                LocalDate pageDate;
                if (dateMatch == null) {
                    pageDate = null;
                } else {
                    Object parsed;
                    try {
                        parsed = LocalDate.parse(dateMatch.getGroupValues().get(1), AlertRepository.dateFormat);
                    } catch (Throwable e) {
                        parsed = ResultKt.createFailure(e);
                    }
                    pageDate = (LocalDate) (parsed instanceof Result.Failure ? null : parsed);
                }
                if (pageDate != null) {
                    day = pageDate;
                }
                Intrinsics.checkNotNull(document);
                ArrayList rows = document.select("tr");
                Intrinsics.checkNotNullExpressionValue(rows, "select(...)");
                ArrayList tableAlerts = new ArrayList<>();
                // Table pass: only rows with exactly three td cells count, and only when the first
                // cell names a known municipality; the second cell becomes the normalized time
                // label and the third the normalized details.
                for (Element row : (ArrayList<Element>) rows) {
                    Elements cells = row.select("td");
                    OfficialAlert alert;
                    if (cells.size() == 3) {
                        List municipalities = Municipalities.municipalityNames;
                        String firstCell = cells.get(0).text();
                        Intrinsics.checkNotNullExpressionValue(firstCell, "text(...)");
                        String municipality = Municipalities.findMunicipality(firstCell);
                        if (municipality != null) {
                            String secondCell = cells.get(1).text();
                            Intrinsics.checkNotNullExpressionValue(secondCell, "text(...)");
                            String timeLabel = AlertRepository.normalizeText(secondCell);
                            String thirdCell = cells.get(2).text();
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
                Element body = document.body();
                String bodyText = body.wholeText();
                // Text pass over the whole body text, empty when absent: each line is normalized,
                // kept only if TextMapper(14) accepts it, and dropped if isPowerHeaderLine
                // matches.
                Sequence<String> lines = StringsKt.lineSequence(bodyText != null ? bodyText : empty);
                FunctionAdapter normalizeReference = new FunctionAdapter(1, fetcher, AlertRepository.class, "normalizeText",
                        "normalizeText(Ljava/lang/String;)Ljava/lang/String;", 0, 1);
                Sequence nonEmptyLines = SequencesKt.filter(SequencesKt.map(lines, normalizeReference), new TextMapper(14));
                FunctionAdapter headerReference = new FunctionAdapter(1, fetcher, AlertRepository.class, "isPowerHeaderLine",
                        "isPowerHeaderLine(Ljava/lang/String;)Z", 0, 2);
                Iterable textLines = SequencesKt.toList(SequencesKt.filterNot(nonEmptyLines, headerReference));
                ArrayList lineAlerts = new ArrayList<>();
                for (String line : (Iterable<String>) textLines) {
                    MatchResult timeMatch = AlertRepository.timeRangeRegex.find(line, 0);
                    OfficialAlert alert;
                    if (timeMatch != null) {
                        // The text before the first time range must name a municipality, and the
                        // text after the match's last index becomes the details; for a line of
                        // municipality, time range and street text, the label comes from
                        // formatTimeRange and the details from the street text.
                        String prefix = line.substring(0, timeMatch.getRange().getFirst());
                        Intrinsics.checkNotNullExpressionValue(prefix, "substring(...)");
                        String municipality = Municipalities.findMunicipality(AlertRepository.normalizeText(prefix));
                        if (municipality != null) {
                            String timeLabel = AlertRepository.formatTimeRange(timeMatch);
                            String rest = line.substring(timeMatch.getRange().getLast() + 1);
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
                // Table alerts come first, so when a table row and a text line produce the same
                // id, the table version is kept; later duplicates are dropped in order.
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

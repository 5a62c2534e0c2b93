package app.alerts;

import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.math.MathKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class AlertSources {
    public static final d3.h_2 NULL_WORD = new d3.h_2("\\bnull\\b\\s*[-:\u2013\u2014]?\\s*", 0);
    public static final d3.h_2 LEADING_NULLS = new d3.h_2("^(null\\s*[-:\u2013]?\\s*)+", 0);
    public static final d3.h_2 LEADING_DASHES = new d3.h_2("^[-:\u2013]+\\s*");
    /**
     * The order here has to match the order of sections on the warnings page, because
     * fetchWarnings pairs them by index.
     */
    public static final List WARNING_CATEGORIES = CollectionsKt.listOf(new String[]{"Meteorolosko", "Hidrolosko",
            "Agrometeorolosko", "Vanredne informacije"});
    public static final d3.h_2 WHITESPACE = new d3.h_2("\\s+");
    public static final List MISSING_CHILD_KEYWORDS = CollectionsKt.listOf(new String[]{"nestalo dete", "nestanak deteta",
            "nestanak maloletnog lica", "traga se za", "potraga za", "odmah pozovite", "ako imate informacije",
            "pronadjime alarm je aktiviran"});
    public static final List BELGRADE_LOCATIONS = CollectionsKt.listOf(new String[]{"beograd", "novi beograd", "surcin",
            "surcin jug", "vojvodjanska", "ostruznica", "orlovaca", "jakovo", "zemun", "dobanovci", "bubanj potok",
            "autokomanda", "mostar", "gazela", "sava centar", "pancevacki most", "pancevacki", "brankov most",
            "tosin bunar", "krnjaca", "bogoslovija", "batajnica", "lasta", "petlja beograd", "petlja lasta",
            "petlja aerodrom", "petlja bubanj potok", "obilaznica oko beograda", "glogonj", "jabuka"});
    public static final d3.h_2 LEADING_DATE = new d3.h_2("^\\d{1,2}\\.\\d{1,2}\\.\\d{4}\\.?\\s*");
    public static final d3.h_2 RHMZ_BLOCK = new d3.h_2("RHMZ Srbije\\s+\\d{2}\\.\\d{2}\\.\\d{4}\\s+(.+?)(?=RHMZ Srbije\\s+\\d{2}\\.\\d{2}\\.\\d{4}|Kontakt|Pretraga|\\u00A9|$)");
    public static final d3.h_2 ISSUED_AT = new d3.h_2("[A-Z\u010c\u0106\u017d\u0160\u0110]+,\\s+\\d{2}\\.\\d{2}\\.\\d{4}\\.\\s+u\\s+\\d{2}:\\d{2}\\s+h");
    public static final d3.h_2 LEADING_SRBIJA = new d3.h_2("^Srbija\\s+");
    public static final d3.h_2 FOR_DATE = new d3.h_2("\\(za\\s+(\\d{2}\\.\\d{2}\\.\\d{4}\\.)\\)");
    /**
     * Captures from "OD" and an uppercase word up to " U " followed by a lowercase letter or the
     * first period; "OD SEVERA ka jugu. Dalje" gives "OD SEVERA ka jugu".
     */
    public static final d3.h_2 FROM_REGION = new d3.h_2("(OD\\s+[A-Z\u010c\u0106\u017d\u0160\u0110]+.+?)(?=\\s+U\\s+[a-z\u010d\u0107\u017e\u0161\u0111]|\\.)");
    public static final List SEVERE_WEATHER_KEYWORDS = CollectionsKt.listOf(new String[]{"znacajna promena vremena",
            "obilne padavine", "zahladenje", "osetno hladnije", "sneg", "susnezica", "jako nevreme", "olujni vetar"});
    public final n3.p_2 client;

    public AlertSources() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        this.client = new n3.p_2();
    }

    /** Returns the alert text only when it looks like a missing-child alert; otherwise the "no warning" text. */
    public static final String filterMissingChildAlert(AlertSources sources, String text) {
        String beforeSms = d3.k_2.k0(text, "SMS");
        String collapsed = d3.k_2.m0(WHITESPACE.c(beforeSms, " ")).toString();
        String normalized = AddressNormalizer.normalize(collapsed);
        // Both phrases must be present for a text to count as the generic system notice rather
        // than an actual alert.
        boolean isSystemNotice = d3.k_2.O(normalized, "pronadji me", false)
                && d3.k_2.O(normalized, "sistem za hitno obavestavanje javnosti", false);
        boolean hasKeyword = false;
        Iterator it = MISSING_CHILD_KEYWORDS.iterator();
        while (it.hasNext()) {
            // Keywords are compared against the normalized text, so they must be written in the
            // form AddressNormalizer produces.
            if (d3.k_2.O(normalized, (String) it.next(), false)) {
                hasKeyword = true;
                break;
            }
        }
        // Any of these four conditions gives the no-warning sentence. The returned alert is the
        // collapsed text, not the normalized one.
        return (d3.k_2.W(collapsed) || isSystemNotice || isNoWarningText(collapsed) || !hasKeyword) ? "Trenutno nema upozorenja." : collapsed;
    }

    public static final String earthquakesToJson(AlertSources sources, List earthquakes) {
        String json;
        // An empty list yields an empty string, not "[]", so callers must treat both as no data.
        if (earthquakes.isEmpty()) {
            json = "";
        } else {
            y2.m_2 array = new y2.m_2();
            Iterator iterator = earthquakes.iterator();
            while (iterator.hasNext()) {
                NearbyEarthquake quake = (NearbyEarthquake) iterator.next();
                y2.q_2 object = new y2.q_2();
                object.g("eventId", quake.eventId);
                object.g("magnitude", quake.magnitude);
                object.g("displayRegion", quake.placeLabel());
                object.g("locality", quake.locality);
                object.g("country", quake.country);
                object.g("date", quake.date);
                object.g("utcTime", quake.utcTime);
                object.g("localTime", quake.localTime);
                object.f("depthKm", quake.depthKm);
                double latitude = quake.latitude;
                object.f("latitude", latitude);
                double longitude = quake.longitude;
                object.f("longitude", longitude);
                object.f("distanceKm", quake.distanceKm);
                // Locale.US again fixes the dot, so 44.78661 and 20.44893 give "44.7866 N |
                // 20.4489 E".
                object.g("coordinatesLabel", String.format(Locale.US, "%.4f N | %.4f E", latitude, longitude));
                array.g.add(object);
            }
            json = array.toString();
        }
        return json;
    }

    /** Builds a short one-line summary of a warning, prefixed with its target date when present. */
    public static final String summarizeWarning(AlertSources sources, String category, String text) {
        String normalized = normalizeWarning(text);
        // Both sentinel sentences come back unchanged so they never get a date prefix.
        if (normalized.equals("Trenutno nema upozorenja.")
                || normalized.equals("Trenutno nije bilo mogu\u0107e u\u010ditati ovaj zvani\u010dni izvor.")) {
            return normalized;
        }
        d3.e_2 dateMatch = d3.h_2.a(FOR_DATE, normalized);
        String date = dateMatch != null ? (String) ((d3.d_2) dateMatch.a()).get(1) : null;
        if (date == null) {
            date = "";
        }
        String summary = "";
        // A null category throws NullPointerException, as any switch on a String does.
        switch (category) {
            case "Meteorolosko":
            case "Hitno": {
                String cleaned = collapseSpaces(normalized);
                String firstSentence = d3.k_2.k0(cleaned, ".");
                if (d3.k_2.O(firstSentence, "UPOZORENJE", true)) {
                    summary = d3.k_2.m0(firstSentence).toString();
                } else {
                    summary = d3.k_2.m0(d3.k_2.l0(cleaned, 120)).toString();
                }
                break;
            }
            case "Najava": {
                String forecast = normalizeWarning(normalized);
                d3.e_2 regionMatch = d3.h_2.a(FROM_REGION, forecast);
                String fromPart = regionMatch != null ? regionMatch.a.group() : null;
                if (fromPart != null) {
                    summary = fromPart;
                }
                summary = cleanText(d3.k_2.m0(summary).toString());
                if (d3.k_2.W(summary)) {
                    String firstSentence = d3.k_2.m0(d3.k_2.k0(forecast, ".")).toString();
                    summary = cleanText(d3.k_2.W(firstSentence) ? d3.k_2.m0(d3.k_2.l0(forecast, 120)).toString() : firstSentence);
                }
                break;
            }
            default: {
                c3.e_2 lines = d3.k_2.Y(normalized);
                Iterator iterator = lines.c.iterator();
                String firstLine = (String) (!iterator.hasNext() ? null : lines.b.f(iterator.next()));
                String trimmed = firstLine != null ? d3.k_2.m0(firstLine).toString() : null;
                if (trimmed != null) {
                    summary = trimmed;
                }
                break;
            }
        }
        String body = d3.k_2.W(summary) ? normalized : summary;
        Iterable parts = CollectionsKt.listOf(new String[]{!d3.k_2.W(date) ? date : null, cleanText(body)});
        ArrayList present = new ArrayList<>();
        for (Object part : parts) {
            if (part != null) {
                present.add(part);
            }
        }
        // With a date the result reads "<date> - <text>"; without one only the text remains. The
        // date keeps the trailing dot captured by FOR_DATE.
        String joined = CollectionsKt.joinToString(present, " - ", "", "", -1, "...", null);
        return d3.k_2.W(joined) ? cleanText(normalized) : joined;
    }

    /** Extracts road-work entries from the page and keeps those located in or around Belgrade. */
    public static final List parseRoadWorks(AlertSources sources, F3.h_2 doc) {
        ArrayList titles = doc.K("dl.accordion.radovi > dt");
        ArrayList entries = new ArrayList<>();
        for (F3.l_2 title : (ArrayList<F3.l_2>) titles) {
            F3.l_2 details = title.H();
            String entry = null;
            if (details != null) {
                // Titles whose following element is not a dd tag produce no entry.
                if (!d3.s_2.I(details.j.g, "dd")) {
                    details = null;
                }
                if (details != null) {
                    // LEADING_DATE strips a leading d.m.yyyy stamp, with or without its final dot,
                    // so headings start at the place name.
                    String heading = d3.k_2.m0(LEADING_DATE.c(collapseSpaces(title.M()), "")).toString();
                    String description = collapseSpaces(details.M());
                    if (!d3.k_2.W(heading) && !d3.k_2.W(description)) {
                        String shortDescription = d3.k_2.m0(d3.k_2.l0(d3.k_2.k0(d3.k_2.k0(d3.k_2.k0(description, ". "), "; "), ", \u0430 "), 120)).toString();
                        if (!d3.k_2.W(shortDescription)) {
                            heading = heading + ": " + shortDescription;
                        }
                        entry = heading;
                    }
                }
            }
            if (entry != null) {
                entries.add(entry);
            }
        }
        ArrayList nearby = new ArrayList<>();
        for (Object entry : entries) {
            // Only the text before the first colon, the heading, is checked. BELGRADE_LOCATIONS
            // are substring matches, so a short name such as "lasta" also hits inside longer
            // words, and the Latin names can only match if AddressNormalizer brings the Cyrillic
            // headings into that form.
            String place = AddressNormalizer.normalize(d3.k_2.k0((String) entry, ":"));
            Iterator it = BELGRADE_LOCATIONS.iterator();
            while (it.hasNext()) {
                if (d3.k_2.O(place, (String) it.next(), false)) {
                    nearby.add(entry);
                    break;
                }
            }
        }
        return CollectionsKt.toList(CollectionsKt.take(CollectionsKt.toList(CollectionsKt.toMutableSet(nearby)), 4));
    }

    public static final List fetchEarthquakes(AlertSources sources) {
        n3.k_2 urlBuilder = new n3.k_2();
        urlBuilder.d(null, "https://www.seismicportal.eu/fdsnws/event/1/query");
        n3.k_2 queryBuilder = urlBuilder.b().f();
        queryBuilder.a("format", "json");
        // The window runs from yesterday to tomorrow by the device's local date, so the last day's
        // events are covered whatever offset the service uses.
        queryBuilder.a("starttime", LocalDate.now().minusDays(1L).toString());
        queryBuilder.a("endtime", LocalDate.now().plusDays(1L).toString());
        queryBuilder.a("lat", "44.7866");
        queryBuilder.a("lon", "20.4489");
        // The FDSN event service takes maxradius in degrees, so 8.2 reaches roughly 8.2 x 111 =
        // 910 km around the centre, further than distanceKm values near Belgrade suggest.
        queryBuilder.a("maxradius", "8.2");
        queryBuilder.a("minmag", "0.1");
        queryBuilder.a("limit", "200");
        queryBuilder.a("orderby", "time");
        n3.l_2 url = queryBuilder.b();
        G0.l_2 requestBuilder = new G0.l_2();
        String urlText = url.h;
        requestBuilder.u(urlText);
        requestBuilder.o("Accept", "application/json");
        P0.h_2 request = requestBuilder.g();
        n3.s_2 response = new r3.i(sources.client, request).c();
        y2.q_2 root;
        try {
            if (!response.b()) {
                throw new IllegalStateException(("source_failed_" + response.j + "_" + urlText).toString());
            }
            n3.t_2 responseBody = response.m;
            String content = responseBody != null ? responseBody.e() : null;
            root = J2.l_2.B(content == null ? "" : content).d();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(response, e);
            }
        }
        CloseableKt.closeFinally(response, null);
        y2.m_2 features = (y2.m_2) root.g.get("features");
        if (features == null) {
            return CollectionsKt.emptyList();
        }
        ArrayList earthquakes = new ArrayList<>();
        for (y2.n_2 feature : (ArrayList<y2.n_2>) features.g) {
            y2.q_2 featureObject = feature.d();
            A2.n_2 members = featureObject.g;
            y2.q_2 properties = (y2.q_2) members.get("properties");
            NearbyEarthquake nearbyEarthquake = null;
            y2.q_2 geometry;
            y2.m_2 coordinatesArray;
            ArrayList coordinates;
            if (properties != null && (geometry = (y2.q_2) members.get("geometry")) != null
                    && (coordinatesArray = (y2.m_2) geometry.g.get("coordinates")) != null
                    && (coordinates = coordinatesArray.g).size() >= 2) {
                // GeoJSON orders coordinates as longitude, latitude, then depth, so index 0 is
                // longitude and index 1 is latitude; swapping them would place every event
                // wrongly.
                double longitude = ((y2.n_2) coordinates.get(0)).a();
                double latitude = ((y2.n_2) coordinates.get(1)).a();
                y2.n_2 regionElement = properties.h("flynn_region");
                // An element of type y2.p_2 is handled exactly like a missing key here and for
                // time, mag, depth and id.
                if (regionElement instanceof y2.p_2) {
                    regionElement = null;
                }
                String region = regionElement != null ? regionElement.e() : null;
                if (region == null) {
                    region = "";
                }
                String regionText = collapseSpaces(region);
                y2.n_2 timeElement = properties.h("time");
                if (timeElement instanceof y2.p_2) {
                    timeElement = null;
                }
                String time = timeElement != null ? timeElement.e() : null;
                y2.n_2 magElement = properties.h("mag");
                if (magElement instanceof y2.p_2) {
                    magElement = null;
                }
                // Features without both a time and a magnitude are dropped, as are those lacking
                // properties, geometry or at least two coordinates.
                if (time != null && magElement != null) {
                    double magnitude = magElement.a();
                    y2.n_2 depthElement = properties.h("depth");
                    if (depthElement instanceof y2.p_2) {
                        depthElement = null;
                    }
                    double depth;
                    if (depthElement != null) {
                        depth = depthElement.a();
                    } else {
                        // Depth comes from the "depth" property when present, otherwise from the
                        // optional third coordinate, otherwise 0.0.
                        depth = coordinates.size() > 2 ? ((y2.n_2) coordinates.get(2)).a() : 0.0;
                    }
                    // A time string without an offset makes OffsetDateTime.parse throw, which ends
                    // the whole call rather than skipping this one feature.
                    OffsetDateTime offsetDateTimeParse = OffsetDateTime.parse(time);
                    ZonedDateTime zonedDateTimeAtZoneSameInstant = offsetDateTimeParse.atZoneSameInstant(ZoneId.of("Europe/Belgrade"));
                    y2.n_2 idElement = featureObject.h("id");
                    if (idElement instanceof y2.p_2) {
                        idElement = null;
                    }
                    String eventId = idElement != null ? idElement.e() : null;
                    if (eventId == null) {
                        eventId = "";
                    }
                    // Locale.US keeps a dot as decimal separator whatever the device locale, so
                    // 3.46 becomes "3.5".
                    String magnitudeText = String.format(Locale.US, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(magnitude)}, 1));
                    // All comma-separated region parts except the last one
                    String locality;
                    String localityRegion = collapseSpaces(regionText);
                    if (d3.k_2.W(localityRegion)) {
                        locality = "";
                    } else {
                        Iterable pieces = d3.k_2.f0(localityRegion, new String[]{","}, 0, 6);
                        ArrayList trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pieces, 10));
                        for (String piece : (Iterable<String>) pieces) {
                            trimmed.add(d3.k_2.m0(piece).toString());
                        }
                        ArrayList parts = new ArrayList<>();
                        for (Object obj : trimmed) {
                            String part = (String) obj;
                            // Pieces spelled "null" in any letter case are dropped before
                            // counting, so a region with only one usable piece gives an empty
                            // locality.
                            if (!d3.k_2.W(part) && !part.equalsIgnoreCase("null")) {
                                parts.add(obj);
                            }
                        }
                        locality = parts.size() >= 2 ? CollectionsKt.joinToString(CollectionsKt.dropLast(parts, 1), ", ", "", "", -1, "...", null) : "";
                    }
                    // The last comma-separated region part
                    String country = collapseSpaces(regionText);
                    if (d3.k_2.W(country)) {
                        country = "";
                    } else {
                        Iterable pieces = d3.k_2.f0(country, new String[]{","}, 0, 6);
                        ArrayList trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pieces, 10));
                        for (String piece : (Iterable<String>) pieces) {
                            trimmed.add(d3.k_2.m0(piece).toString());
                        }
                        ArrayList parts = new ArrayList<>();
                        for (Object obj : trimmed) {
                            String part = (String) obj;
                            if (!d3.k_2.W(part) && !part.equalsIgnoreCase("null")) {
                                parts.add(obj);
                            }
                        }
                        String lastPart = (String) (parts.isEmpty() ? null : parts.get(parts.size() - 1));
                        if (lastPart == null) {
                            lastPart = "";
                        }
                        // When no piece survives the filter, country keeps the whole collapsed
                        // region text instead of becoming empty.
                        if (!d3.k_2.W(lastPart)) {
                            country = lastPart;
                        }
                    }
                    // The date and UTC time use the event's own offset while localTime uses
                    // Europe/Belgrade, so close to midnight the date can belong to a different day
                    // than localTime.
                    String strFormat = offsetDateTimeParse.toLocalDate().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
                    String utcTime = F.e_2.i(offsetDateTimeParse.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm:ss")), " UTC");
                    String localTime = F.e_2.i(zonedDateTimeAtZoneSameInstant.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm:ss")), " lokalno");
                    int depthKm = MathKt.roundToInt(depth);
                    // Haversine distance in km from the query centre
                    double dRadians = Math.toRadians(latitude - 44.7866);
                    double dRadians2 = Math.toRadians(longitude - 20.4489);
                    double dRadians3 = Math.toRadians(44.7866);
                    double dRadians4 = Math.toRadians(latitude);
                    double dSin = (Math.sin(dRadians / 2.0d) * Math.sin(dRadians / 2.0d)) + (Math.cos(dRadians3) * Math.cos(dRadians4) * Math.sin(dRadians2 / 2.0d) * Math.sin(dRadians2 / 2.0d));
                    int distanceKm = MathKt.roundToInt(Math.atan2(Math.sqrt(dSin), Math.sqrt(1 - dSin)) * 2.0d * 6371.0d);
                    nearbyEarthquake = new NearbyEarthquake(eventId, magnitudeText, locality, country, strFormat, utcTime, localTime, depthKm, latitude, longitude, distanceKm);
                }
            }
            if (nearbyEarthquake != null) {
                earthquakes.add(nearbyEarthquake);
            }
        }
        return earthquakes;
    }

    public static final String fetchForecast(AlertSources sources) {
        String text = d3.k_2.k0(d3.k_2.i0(sources.fetchPageText("https://www.hidmet.gov.rs/latin/upozorenja/najava.php", d3.a_2.a),
                "Meteorolo\u0161ka najava", ""), "Najava je za period");
        // Removes a stamp made of an uppercase word, a comma, a date and "u HH:mm h" before the
        // leading "Srbija" is stripped.
        String withoutIssued = ISSUED_AT.c(text, " ");
        return normalizeWarning(collapseSpaces(LEADING_SRBIJA.c(withoutIssued, " ")));
    }

    /** Returns one (category, text) pair per warning category. */
    public static final ArrayList fetchWarnings(AlertSources sources) {
        String page = sources.fetchPageText("https://www.hidmet.gov.rs/latin/upozorenja/index.php", d3.a_2.a);
        List texts = CollectionsKt.createListBuilder();
        String general = d3.k_2.k0(d3.k_2.i0(page, "Meteorolo\u0161ko upozorenje", ""), "RHMZ Srbije");
        String withoutIssued = ISSUED_AT.c(general, " ");
        String cleaned = collapseSpaces(LEADING_SRBIJA.c(withoutIssued, " "));
        texts.add(d3.k_2.W(cleaned) ? "Trenutno nema upozorenja." : cleaned);
        Sequence blocks = d3.h_2.b(RHMZ_BLOCK, page);
        AlertFunction mapper = new AlertFunction(0, sources);
        texts.addAll(SequencesKt.toList(SequencesKt.map(blocks, mapper)));
        List warningTexts = CollectionsKt.build(texts);
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(WARNING_CATEGORIES, 10));
        int index = 0;
        // Texts are paired with categories by position: the general section first, then the RHMZ
        // blocks in page order. Texts beyond the fourth are ignored, and a missing or empty one
        // becomes the no-warning sentence.
        for (Object category : WARNING_CATEGORIES) {
            String str = (String) CollectionsKt.getOrNull(warningTexts, index);
            if (str == null) {
                str = "";
            }
            if (d3.k_2.W(str)) {
                str = "Trenutno nema upozorenja.";
            }
            arrayList.add(new Pair((String) category, str));
            index++;
        }
        return arrayList;
    }

    public static final F3.h_2 fetchRoadWorksDocument(AlertSources sources) {
        G0.l_2 l_2Var = new G0.l_2();
        l_2Var.u("https://www.putevi-srbije.rs/stanje/radovi-sajt-cir.php");
        l_2Var.o("Accept", "text/html,application/xhtml+xml");
        l_2Var.o("User-Agent", "BGAlarmiAndroid");
        P0.h_2 request = l_2Var.g();
        n3.s_2 response = new r3.i(sources.client, request).c();
        F3.h_2 parse;
        try {
            if (!response.b()) {
                throw new IllegalStateException(("source_failed_" + response.j + "_https://www.putevi-srbije.rs/stanje/radovi-sajt-cir.php").toString());
            }
            n3.t_2 responseBody = response.m;
            String content = responseBody != null ? responseBody.e() : null;
            if (content == null) {
                content = "";
            }
            parse = w2.c_2.u(content, "https://www.putevi-srbije.rs/stanje/radovi-sajt-cir.php");
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(response, e);
            }
        }
        CloseableKt.closeFinally(response, null);
        return parse;
    }

    public static String alertKey(LocalDate date, String first, String second) {
        String[] parts = new String[3];
        // The key looks like "yyyy-MM-dd|first|second", so two alerts that are equal after
        // normalization on the same day share a key; a null date throws here.
        parts[0] = date.toString();
        parts[1] = AddressNormalizer.normalize(first);
        parts[2] = AddressNormalizer.normalize(second);
        return CollectionsKt.joinToString(CollectionsKt.listOf(parts), "|", "", "", -1, "...", null);
    }

    public static boolean isNoWarningText(String str) {
        String normalized = AddressNormalizer.normalize(str);
        // These are substring tests, so a longer text that merely contains "nema aktuelnog" also
        // counts as no warning.
        return d3.k_2.O(normalized, "trenutno nema", false) || d3.k_2.O(normalized, "nema aktuelnog", false);
    }

    public static String normalizeWarning(String str) {
        String clean = cleanText(str);
        if (!d3.k_2.W(clean)) {
            // The load-failure sentence is passed through so callers can tell a failed source
            // apart from a source with no warnings.
            if (clean.equals("Trenutno nije bilo mogu\u0107e u\u010ditati ovaj zvani\u010dni izvor.")) {
                return "Trenutno nije bilo mogu\u0107e u\u010ditati ovaj zvani\u010dni izvor.";
            }
            if (!isNoWarningText(clean)) {
                return clean;
            }
        }
        return "Trenutno nema upozorenja.";
    }

    public static String collapseSpaces(String str) {
        // U+00A0 becomes a plain space first so the whitespace pattern collapses it with the rest.
        String withSpaces = d3.s_2.K(str, '\u00a0', ' ');
        return d3.k_2.m0(WHITESPACE.c(withSpaces, " ")).toString();
    }

    /** Removes "null" placeholders and leading dashes, then collapses whitespace. */
    public static String cleanText(String str) {
        // A standalone "null" and the separator after it are removed anywhere in the text, so
        // "null - Upozorenje" ends as "Upozorenje".
        String withoutNullWords = NULL_WORD.c(str, " ");
        String withoutLeadingNulls = LEADING_NULLS.c(withoutNullWords, " ");
        return collapseSpaces(LEADING_DASHES.c(withoutLeadingNulls, " "));
    }

    /** Downloads a page and returns its body text with collapsed whitespace. */
    public final String fetchPageText(String str, Charset charset) {
        G0.l_2 l_2Var = new G0.l_2();
        l_2Var.u(str);
        l_2Var.o("Accept", "text/html,application/xhtml+xml");
        P0.h_2 request = l_2Var.g();
        n3.s_2 response = new r3.i(this.client, request).c();
        String text;
        try {
            if (!response.b()) {
                throw new IllegalStateException(("source_failed_" + response.j + "_" + str).toString());
            }
            n3.t_2 responseBody = response.m;
            byte[] bytes = responseBody != null ? responseBody.a() : new byte[0];
            // The body is decoded with the given charset, not one declared by the server; a
            // missing body gives an empty string.
            String bodyText = w2.c_2.u(new String(bytes, charset), "").N().M();
            text = collapseSpaces(bodyText != null ? bodyText : "");
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(response, e);
            }
        }
        CloseableKt.closeFinally(response, null);
        return text;
    }
}

/*
 * Gathers public alert data from several web sources and turns it into short display strings. Road
 * works, a weather forecast, categorised weather warnings and nearby earthquakes are each
 * downloaded over one shared HTTP client, with HTML read through Jsoup and JSON through Gson. The
 * text is then reduced with the shared cleanup helpers (cleanText, collapseSpaces,
 * normalizeWarning) and the regex constants. Empty or unusable text becomes the fixed "Trenutno
 * nema upozorenja." string. Every fetch throws IllegalStateException with the status code and
 * address when the response is not successful. Earthquakes leave as a JSON array built by
 * earthquakesToJson.
 */
package app.alerts;

import java.io.IOException;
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
import java.util.Map;
import java.util.Locale;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.math.MathKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import http.SiteOverride;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import kotlin.text.Charsets;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

/**
 * The static helpers receive an AlertSources as a parameter, so that they can use its client
 * instead of each building their own.
 */
public final class AlertSources {
    /**
     * Matches the whole word "null" in any case, plus an optional following dash, colon or long
     * dash and spaces, so "null: text" is reduced to " text".
     */
    public static final Regex NULL_WORD = new Regex("\\bnull\\b\\s*[-:\u2013\u2014]?\\s*", RegexOption.IGNORE_CASE);
    public static final Regex LEADING_NULLS = new Regex("^(null\\s*[-:\u2013]?\\s*)+", RegexOption.IGNORE_CASE);
    /**
     * Anchored at the start only: "- text" loses the dash, but a dash after a leading space stays.
     */
    public static final Regex LEADING_DASHES = new Regex("^[-:\u2013]+\\s*");
    /**
     * The order matters: fetchWarnings gives the n-th warning text to the n-th entry here.
     */
    public static final List WARNING_CATEGORIES = CollectionsKt.listOf(new String[]{"Meteorolosko", "Hidrolosko",
            "Agrometeorolosko", "Vanredne informacije"});
    public static final Regex WHITESPACE = new Regex("\\s+");
    /**
     * Compared by case-sensitive substring search against AddressNormalizer output, so a keyword
     * only matches if it is in the form that normalize produces.
     */
    public static final List MISSING_CHILD_KEYWORDS = CollectionsKt.listOf(new String[]{"nestalo dete", "nestanak deteta",
            "nestanak maloletnog lica", "traga se za", "potraga za", "odmah pozovite", "ako imate informacije",
            "pronadjime alarm je aktiviran"});
    /**
     * Tested as substrings, so "novi beograd" would match through "beograd" alone, and the order
     * of the list has no effect.
     */
    public static final List BELGRADE_LOCATIONS = CollectionsKt.listOf(new String[]{"beograd", "novi beograd", "surcin",
            "surcin jug", "vojvodjanska", "ostruznica", "orlovaca", "jakovo", "zemun", "dobanovci", "bubanj potok",
            "autokomanda", "mostar", "gazela", "sava centar", "pancevacki most", "pancevacki", "brankov most",
            "tosin bunar", "krnjaca", "bogoslovija", "batajnica", "lasta", "petlja beograd", "petlja lasta",
            "petlja aerodrom", "petlja bubanj potok", "obilaznica oko beograda", "glogonj", "jabuka"});
    /**
     * Strips a leading day.month.year stamp of one or two digits for the day and month, with an
     * optional trailing dot, from road-work titles.
     */
    public static final Regex LEADING_DATE = new Regex("^\\d{1,2}\\.\\d{1,2}\\.\\d{4}\\.?\\s*");
    /**
     * Group 1 lazily captures each warning that follows an "RHMZ Srbije dd.mm.yyyy" header, up to
     * the next such header, "Kontakt", "Pretraga", the escaped footer character or the end of the
     * text.
     */
    public static final Regex RHMZ_BLOCK = new Regex("RHMZ Srbije\\s+\\d{2}\\.\\d{2}\\.\\d{4}\\s+(.+?)(?=RHMZ Srbije\\s+\\d{2}\\.\\d{2}\\.\\d{4}|Kontakt|Pretraga|\\u00A9|$)");
    /**
     * Matches issue stamps made of an upper-case word, a comma, a dd.mm.yyyy. date and "u HH:MM
     * h". The callers replace them with a space.
     */
    public static final Regex ISSUED_AT = new Regex("[A-Z\u010c\u0106\u017d\u0160\u0110]+,\\s+\\d{2}\\.\\d{2}\\.\\d{4}\\.\\s+u\\s+\\d{2}:\\d{2}\\s+h");
    public static final Regex LEADING_SRBIJA = new Regex("^Srbija\\s+");
    /**
     * Group 1 keeps the trailing dot of the date, so summaries are prefixed with a date of the
     * form dd.mm.yyyy.
     */
    public static final Regex FOR_DATE = new Regex("\\(za\\s+(\\d{2}\\.\\d{2}\\.\\d{4}\\.)\\)");
    /**
     * Captures from "OD" and an upper-case word lazily up to just before the first period, or the
     * first " U " followed by a lower-case letter.
     */
    public static final Regex FROM_REGION = new Regex("(OD\\s+[A-Z\u010c\u0106\u017d\u0160\u0110]+.+?)(?=\\s+U\\s+[a-z\u010d\u0107\u017e\u0161\u0111]|\\.)");
    public static final List SEVERE_WEATHER_KEYWORDS = CollectionsKt.listOf(new String[]{"znacajna promena vremena",
            "obilne padavine", "zahladenje", "osetno hladnije", "sneg", "susnezica", "jako nevreme", "olujni vetar"});
    /**
     * A single client, configured by SiteOverride, that all of the fetch methods share.
     */
    public final OkHttpClient client;

    public AlertSources() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        // The checked security exceptions are declared here, so that any failure in the client
        // setup surfaces at construction.
        this.client = SiteOverride.apply(new OkHttpClient.Builder()).build();
    }

    /** Returns the alert text only when it looks like a missing-child alert; otherwise the "no warning" text. */
    public static final String filterMissingChildAlert(AlertSources sources, String text) {
        // Cuts away everything from the first "SMS" onward. If "SMS" is absent, the whole text is
        // kept.
        String beforeSms = StringsKt.substringBefore(text, "SMS", text);
        String collapsed = StringsKt.trim(WHITESPACE.replace(beforeSms, " ")).toString();
        String normalized = AddressNormalizer.normalize(collapsed);
        // Matches only when both phrases appear, which marks the system notice itself rather than
        // an alert.
        boolean isSystemNotice = StringsKt.contains(normalized, "pronadji me", false)
                && StringsKt.contains(normalized, "sistem za hitno obavestavanje javnosti", false);
        boolean hasKeyword = false;
        Iterator it = MISSING_CHILD_KEYWORDS.iterator();
        while (it.hasNext()) {
            if (StringsKt.contains(normalized, (String) it.next(), false)) {
                hasKeyword = true;
                break;
            }
        }
        // The alert text passes only if it is non-blank, is not the system notice, is not already
        // a no-warning text and contains at least one keyword. Otherwise the fixed no-warning
        // string comes back.
        return (StringsKt.isBlank(collapsed) || isSystemNotice || isNoWarningText(collapsed) || !hasKeyword) ? "Trenutno nema upozorenja." : collapsed;
    }

    public static final String earthquakesToJson(AlertSources sources, List earthquakes) {
        String json;
        // An empty list produces an empty string, not "[]", so callers must handle "" as the case
        // with no data.
        if (earthquakes.isEmpty()) {
            json = "";
        } else {
            JsonArray array = new JsonArray();
            Iterator iterator = earthquakes.iterator();
            while (iterator.hasNext()) {
                NearbyEarthquake quake = (NearbyEarthquake) iterator.next();
                JsonObject object = new JsonObject();
                object.addProperty("eventId", quake.eventId);
                object.addProperty("magnitude", quake.magnitude);
                object.addProperty("displayRegion", quake.placeLabel());
                object.addProperty("locality", quake.locality);
                object.addProperty("country", quake.country);
                object.addProperty("date", quake.date);
                object.addProperty("utcTime", quake.utcTime);
                object.addProperty("localTime", quake.localTime);
                object.addProperty("depthKm", quake.depthKm);
                double latitude = quake.latitude;
                object.addProperty("latitude", latitude);
                double longitude = quake.longitude;
                object.addProperty("longitude", longitude);
                object.addProperty("distanceKm", quake.distanceKm);
                // Locale.US keeps a dot as the decimal mark. A latitude of 44.78661 and a
                // longitude of 20.4489 give "44.7866 N | 20.4489 E".
                object.addProperty("coordinatesLabel", String.format(Locale.US, "%.4f N | %.4f E", latitude, longitude));
                array.add(object);
            }
            json = array.toString();
        }
        return json;
    }

    /** Builds a short one-line summary of a warning, prefixed with its target date when present. */
    public static final String summarizeWarning(AlertSources sources, String category, String text) {
        // Runs first so that the two fixed status messages pass through unchanged, without a date
        // or summary being added.
        String normalized = normalizeWarning(text);
        if (normalized.equals("Trenutno nema upozorenja.")
                || normalized.equals("Trenutno nije bilo mogu\u0107e u\u010ditati ovaj zvani\u010dni izvor.")) {
            return normalized;
        }
        // Only the first "(za date)" occurrence is used. Without one, date is "" and the summary
        // has no prefix.
        MatchResult dateMatch = FOR_DATE.find(normalized, 0);
        String date = dateMatch != null ? dateMatch.getGroupValues().get(1) : null;
        if (date == null) {
            date = "";
        }
        String summary = "";
        switch (category) {
            case "Meteorolosko":
            case "Hitno": {
                String cleaned = collapseSpaces(normalized);
                // Takes the text up to the first period. If that sentence contains "UPOZORENJE" in
                // any case, it becomes the summary, otherwise the first 120 characters of the
                // whole text do.
                String firstSentence = StringsKt.substringBefore(cleaned, ".", cleaned);
                if (StringsKt.contains(firstSentence, "UPOZORENJE", true)) {
                    summary = StringsKt.trim(firstSentence).toString();
                } else {
                    summary = StringsKt.trim(StringsKt.take(cleaned, 120)).toString();
                }
                break;
            }
            case "Najava": {
                String forecast = normalizeWarning(normalized);
                // For input such as "OD ABC def ghi. Rest", the match is "OD ABC def ghi", which
                // becomes the summary.
                MatchResult regionMatch = FROM_REGION.find(forecast, 0);
                String fromPart = regionMatch != null ? regionMatch.getValue() : null;
                if (fromPart != null) {
                    summary = fromPart;
                }
                summary = cleanText(StringsKt.trim(summary).toString());
                // With no region match, the first sentence is used instead, and the first 120
                // characters only if that sentence is blank.
                if (StringsKt.isBlank(summary)) {
                    String firstSentence = StringsKt.trim(StringsKt.substringBefore(forecast, ".", forecast)).toString();
                    summary = cleanText(StringsKt.isBlank(firstSentence) ? StringsKt.trim(StringsKt.take(forecast, 120)).toString() : firstSentence);
                }
                break;
            }
            default: {
                // normalizeWarning has already collapsed all whitespace, so there is only one line
                // here, and the whole normalized text becomes the summary.
                Sequence lines = StringsKt.lineSequence(normalized);
                Iterator iterator = lines.iterator();
                String firstLine = (String) (!iterator.hasNext() ? null : iterator.next());
                String trimmed = firstLine != null ? StringsKt.trim(firstLine).toString() : null;
                if (trimmed != null) {
                    summary = trimmed;
                }
                break;
            }
        }
        // A blank summary falls back to the full normalized text.
        String body = StringsKt.isBlank(summary) ? normalized : summary;
        // A blank date becomes null and is filtered out below. Date "D" and body "B" join as "D -
        // B", and without a date the result is just "B".
        Iterable parts = CollectionsKt.listOf(new String[]{!StringsKt.isBlank(date) ? date : null, cleanText(body)});
        ArrayList present = new ArrayList<>();
        for (Object part : parts) {
            if (part != null) {
                present.add(part);
            }
        }
        String joined = CollectionsKt.joinToString(present, " - ", "", "", -1, "...", null);
        return StringsKt.isBlank(joined) ? cleanText(normalized) : joined;
    }

    /** Extracts road-work entries from the page and keeps those located in or around Belgrade. */
    public static final List parseRoadWorks(AlertSources sources, Document doc) {
        // Each dt title is expected to be followed directly by its dd details. A title whose next
        // sibling is missing or is not a dd is skipped.
        ArrayList titles = doc.select("dl.accordion.radovi > dt");
        ArrayList entries = new ArrayList<>();
        for (Element title : (ArrayList<Element>) titles) {
            Element details = title.nextElementSibling();
            String entry = null;
            if (details != null) {
                if (!StringsKt.equals(details.normalName(), "dd", true)) {
                    details = null;
                }
                if (details != null) {
                    // Whitespace is collapsed before the leading date is removed, so that the
                    // anchored LEADING_DATE sees the stamp at position 0.
                    String heading = StringsKt.trim(LEADING_DATE.replace(collapseSpaces(title.text()), "")).toString();
                    String description = collapseSpaces(details.text());
                    if (!StringsKt.isBlank(heading) && !StringsKt.isBlank(description)) {
                        // The description is cut at the first ". ", then at "; ", then at the
                        // third separator, and kept to at most 120 characters. The entry reads
                        // "title: clause", or just the title if the clause is blank.
                        String firstClause = StringsKt.substringBefore(description, ". ", description);
                        firstClause = StringsKt.substringBefore(firstClause, "; ", firstClause);
                        firstClause = StringsKt.substringBefore(firstClause, ", \u0430 ", firstClause);
                        String shortDescription = StringsKt.trim(StringsKt.take(firstClause, 120)).toString();
                        if (!StringsKt.isBlank(shortDescription)) {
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
            // Only the part before the first colon, the title, is checked against the locations,
            // so a place named only in the description does not select the entry.
            String place = AddressNormalizer.normalize(StringsKt.substringBefore((String) entry, ":", (String) entry));
            Iterator it = BELGRADE_LOCATIONS.iterator();
            while (it.hasNext()) {
                if (StringsKt.contains(place, (String) it.next(), false)) {
                    nearby.add(entry);
                    break;
                }
            }
        }
        // toMutableSet removes duplicates and keeps the first-seen order. For example, six
        // matching entries with one repeat give five unique ones, and the first four are returned.
        return CollectionsKt.toList(CollectionsKt.take(CollectionsKt.toList(CollectionsKt.toMutableSet(nearby)), 4));
    }

    public static final List fetchEarthquakes(AlertSources sources) throws IOException {
        HttpUrl.Builder queryBuilder = HttpUrl.get("https://www.seismicportal.eu/fdsnws/event/1/query").newBuilder();
        queryBuilder.addQueryParameter("format", "json");
        // The window runs from yesterday to tomorrow by the device's local date, which covers
        // events of the last day or so in any time zone.
        queryBuilder.addQueryParameter("starttime", LocalDate.now().minusDays(1L).toString());
        queryBuilder.addQueryParameter("endtime", LocalDate.now().plusDays(1L).toString());
        // The centre sent here must match the constants in the distance calculation below, or
        // distanceKm will not be measured from the point that was searched around.
        queryBuilder.addQueryParameter("lat", "44.7866");
        queryBuilder.addQueryParameter("lon", "20.4489");
        queryBuilder.addQueryParameter("maxradius", "8.2");
        queryBuilder.addQueryParameter("minmag", "0.1");
        queryBuilder.addQueryParameter("limit", "200");
        queryBuilder.addQueryParameter("orderby", "time");
        HttpUrl url = queryBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        String urlText = url.toString();
        requestBuilder.url(urlText);
        requestBuilder.header("Accept", "application/json");
        Request request = requestBuilder.build();
        // The response is closed in both paths: with the exception, which is rethrown, if reading
        // fails, and normally after parsing.
        Response response = sources.client.newCall(request).execute();
        JsonObject root;
        try {
            if (!response.isSuccessful()) {
                throw new IllegalStateException(("source_failed_" + response.code() + "_" + urlText).toString());
            }
            ResponseBody responseBody = response.body();
            String content = responseBody != null ? responseBody.string() : null;
            // A null body becomes "". A body that does not parse to a JSON object makes
            // getAsJsonObject throw, which aborts the whole fetch.
            root = JsonParser.parseString(content == null ? "" : content).getAsJsonObject();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(response, e);
            }
        }
        CloseableKt.closeFinally(response, null);
        // A missing "features" key gives an empty list rather than an error.
        JsonArray features = (JsonArray) root.get("features");
        if (features == null) {
            return CollectionsKt.emptyList();
        }
        ArrayList earthquakes = new ArrayList<>();
        for (JsonElement feature : features) {
            JsonObject featureObject = feature.getAsJsonObject();
            Map<String, JsonElement> members = featureObject.asMap();
            JsonObject properties = (JsonObject) members.get("properties");
            NearbyEarthquake nearbyEarthquake = null;
            JsonObject geometry;
            JsonArray coordinatesArray;
            List<JsonElement> coordinates;
            // A feature is skipped unless it has properties, geometry and at least two
            // coordinates.
            if (properties != null && (geometry = (JsonObject) members.get("geometry")) != null
                    && (coordinatesArray = (JsonArray) geometry.get("coordinates")) != null
                    && (coordinates = coordinatesArray.asList()).size() >= 2) {
                // GeoJSON order is longitude, latitude, then an optional depth.
                double longitude = coordinates.get(0).getAsDouble();
                double latitude = coordinates.get(1).getAsDouble();
                JsonElement regionElement = properties.get("flynn_region");
                // An element of type JsonNull is handled exactly like a missing key here and for
                // time, mag, depth and id.
                if (regionElement instanceof JsonNull) {
                    regionElement = null;
                }
                String region = regionElement != null ? regionElement.getAsString() : null;
                if (region == null) {
                    region = "";
                }
                String regionText = collapseSpaces(region);
                JsonElement timeElement = properties.get("time");
                if (timeElement instanceof JsonNull) {
                    timeElement = null;
                }
                String time = timeElement != null ? timeElement.getAsString() : null;
                JsonElement magElement = properties.get("mag");
                if (magElement instanceof JsonNull) {
                    magElement = null;
                }
                // Events with no time or magnitude are dropped, while a missing region or id only
                // leaves an empty string.
                if (time != null && magElement != null) {
                    double magnitude = magElement.getAsDouble();
                    JsonElement depthElement = properties.get("depth");
                    if (depthElement instanceof JsonNull) {
                        depthElement = null;
                    }
                    double depth;
                    if (depthElement != null) {
                        depth = depthElement.getAsDouble();
                    } else {
                        // The depth property takes precedence. Otherwise the third coordinate is
                        // used, and 0.0 if there is none.
                        depth = coordinates.size() > 2 ? coordinates.get(2).getAsDouble() : 0.0;
                    }
                    // The time must carry an offset. A string that does not parse throws
                    // DateTimeParseException and ends the whole fetch, not just this feature.
                    OffsetDateTime eventTime = OffsetDateTime.parse(time);
                    // The same instant is moved to the Europe/Belgrade zone for the local-time
                    // field. The date and the "UTC" time keep the offset from the parsed string.
                    ZonedDateTime belgradeTime = eventTime.atZoneSameInstant(ZoneId.of("Europe/Belgrade"));
                    JsonElement idElement = featureObject.get("id");
                    if (idElement instanceof JsonNull) {
                        idElement = null;
                    }
                    String eventId = idElement != null ? idElement.getAsString() : null;
                    if (eventId == null) {
                        eventId = "";
                    }
                    // One decimal place with Locale.US: a magnitude of 4.26 gives "4.3".
                    String magnitudeText = String.format(Locale.US, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(magnitude)}, 1));
                    // All comma-separated region parts except the last one
                    String locality;
                    String localityRegion = collapseSpaces(regionText);
                    if (StringsKt.isBlank(localityRegion)) {
                        locality = "";
                    } else {
                        Iterable pieces = StringsKt.split(localityRegion, new String[]{","}, false, 0);
                        ArrayList trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pieces, 10));
                        for (String piece : (Iterable<String>) pieces) {
                            trimmed.add(StringsKt.trim(piece).toString());
                        }
                        ArrayList parts = new ArrayList<>();
                        for (Object item : trimmed) {
                            String part = (String) item;
                            if (!StringsKt.isBlank(part) && !part.equalsIgnoreCase("null")) {
                                parts.add(item);
                            }
                        }
                        // The region is split on commas and the pieces are trimmed, with blank
                        // pieces and "null" in any case removed. For "A, B, C", locality is "A,
                        // B". With a single piece, locality is "".
                        locality = parts.size() >= 2 ? CollectionsKt.joinToString(CollectionsKt.dropLast(parts, 1), ", ", "", "", -1, "...", null) : "";
                    }
                    // The last comma-separated region part
                    String country = collapseSpaces(regionText);
                    if (StringsKt.isBlank(country)) {
                        country = "";
                    } else {
                        Iterable pieces = StringsKt.split(country, new String[]{","}, false, 0);
                        ArrayList trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pieces, 10));
                        for (String piece : (Iterable<String>) pieces) {
                            trimmed.add(StringsKt.trim(piece).toString());
                        }
                        ArrayList parts = new ArrayList<>();
                        for (Object item : trimmed) {
                            String part = (String) item;
                            if (!StringsKt.isBlank(part) && !part.equalsIgnoreCase("null")) {
                                parts.add(item);
                            }
                        }
                        // The last remaining piece becomes the country, so "A, B, C" gives "C". If
                        // every piece is blank or "null", country keeps the whole collapsed region
                        // text.
                        String lastPart = (String) (parts.isEmpty() ? null : parts.get(parts.size() - 1));
                        if (lastPart == null) {
                            lastPart = "";
                        }
                        if (!StringsKt.isBlank(lastPart)) {
                            country = lastPart;
                        }
                    }
                    String date = eventTime.toLocalDate().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
                    String utcTime = eventTime.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm:ss")) + " UTC";
                    String localTime = belgradeTime.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm:ss")) + " lokalno";
                    // roundToInt rounds halves upward, so a depth of 10.5 becomes 11.
                    int depthKm = MathKt.roundToInt(depth);
                    // Haversine distance in km from the query centre
                    double deltaLat = Math.toRadians(latitude - 44.7866);
                    double deltaLon = Math.toRadians(longitude - 20.4489);
                    double centreLatRadians = Math.toRadians(44.7866);
                    double latRadians = Math.toRadians(latitude);
                    double h = (Math.sin(deltaLat / 2.0d) * Math.sin(deltaLat / 2.0d)) + (Math.cos(centreLatRadians) * Math.cos(latRadians) * Math.sin(deltaLon / 2.0d) * Math.sin(deltaLon / 2.0d));
                    // Haversine formula with an Earth radius of 6371 km. A point exactly one
                    // degree of latitude north of the centre gives h of about 7.6e-5 and a
                    // distance of about 111 km.
                    int distanceKm = MathKt.roundToInt(Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)) * 2.0d * 6371.0d);
                    nearbyEarthquake = new NearbyEarthquake(eventId, magnitudeText, locality, country, date, utcTime, localTime, depthKm, latitude, longitude, distanceKm);
                }
            }
            if (nearbyEarthquake != null) {
                earthquakes.add(nearbyEarthquake);
            }
        }
        return earthquakes;
    }

    public static final String fetchForecast(AlertSources sources) throws IOException {
        // Everything after the forecast heading is kept. If the heading is missing, the result is
        // "", which normalizeWarning turns into the no-warning text.
        String forecast = StringsKt.substringAfter(sources.fetchPageText("https://www.hidmet.gov.rs/latin/upozorenja/najava.php", Charsets.UTF_8),
                "Meteorolo\u0161ka najava", "");
        // The text is cut before the period note. If the note is absent, the full text after the
        // heading is kept.
        String text = StringsKt.substringBefore(forecast, "Najava je za period", forecast);
        // Issue stamps are replaced with a space rather than an empty string, so that the words
        // around them stay apart. collapseSpaces removes the extra spaces afterward.
        String withoutIssued = ISSUED_AT.replace(text, " ");
        return normalizeWarning(collapseSpaces(LEADING_SRBIJA.replace(withoutIssued, " ")));
    }

    /** Returns one (category, text) pair per warning category. */
    public static final ArrayList fetchWarnings(AlertSources sources) throws IOException {
        // fetchPageText has already collapsed whitespace, so the regexes below work on
        // single-spaced text.
        String page = sources.fetchPageText("https://www.hidmet.gov.rs/latin/upozorenja/index.php", Charsets.UTF_8);
        List texts = CollectionsKt.createListBuilder();
        String warning = StringsKt.substringAfter(page, "Meteorolo\u0161ko upozorenje", "");
        // The general warning is the text between its heading and the first "RHMZ Srbije" header.
        // It always takes the first slot.
        String general = StringsKt.substringBefore(warning, "RHMZ Srbije", warning);
        String withoutIssued = ISSUED_AT.replace(general, " ");
        String cleaned = collapseSpaces(LEADING_SRBIJA.replace(withoutIssued, " "));
        texts.add(StringsKt.isBlank(cleaned) ? "Trenutno nema upozorenja." : cleaned);
        // Each later block becomes one more text, mapped by AlertFunction with this instance.
        Sequence<MatchResult> blocks = RHMZ_BLOCK.findAll(page, 0);
        AlertFunction mapper = new AlertFunction(0, sources);
        texts.addAll(SequencesKt.toList(SequencesKt.map(blocks, mapper)));
        List warningTexts = CollectionsKt.build(texts);
        ArrayList categoryWarnings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(WARNING_CATEGORIES, 10));
        int index = 0;
        // Texts are paired with the categories by position. For example, a page with one block
        // gives two texts, so the third and fourth categories get the no-warning text, and any
        // block beyond the third is dropped.
        for (Object category : WARNING_CATEGORIES) {
            String text = (String) CollectionsKt.getOrNull(warningTexts, index);
            if (text == null) {
                text = "";
            }
            if (StringsKt.isBlank(text)) {
                text = "Trenutno nema upozorenja.";
            }
            categoryWarnings.add(new Pair((String) category, text));
            index++;
        }
        return categoryWarnings;
    }

    public static final Document fetchRoadWorksDocument(AlertSources sources) throws IOException {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://www.putevi-srbije.rs/stanje/radovi-sajt-cir.php");
        requestBuilder.header("Accept", "text/html,application/xhtml+xml");
        // Unlike fetchPageText, this request adds a fixed User-Agent header.
        requestBuilder.header("User-Agent", "BGAlarmiAndroid");
        Request request = requestBuilder.build();
        Response response = sources.client.newCall(request).execute();
        Document parse;
        try {
            if (!response.isSuccessful()) {
                throw new IllegalStateException(("source_failed_" + response.code() + "_https://www.putevi-srbije.rs/stanje/radovi-sajt-cir.php").toString());
            }
            ResponseBody responseBody = response.body();
            String content = responseBody != null ? responseBody.string() : null;
            if (content == null) {
                content = "";
            }
            // The base address is passed to Jsoup so that relative links in the parsed document
            // resolve against the page.
            parse = Jsoup.parse(content, "https://www.putevi-srbije.rs/stanje/radovi-sajt-cir.php");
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

    /**
     * Both strings are passed through AddressNormalizer, so texts that differ only in ways that
     * normalize removes give the same key.
     */
    public static String alertKey(LocalDate date, String first, String second) {
        String[] parts = new String[3];
        parts[0] = date.toString();
        parts[1] = AddressNormalizer.normalize(first);
        parts[2] = AddressNormalizer.normalize(second);
        // The result has the form "yyyy-MM-dd|first|second", since LocalDate.toString is ISO-8601.
        return CollectionsKt.joinToString(CollectionsKt.listOf(parts), "|", "", "", -1, "...", null);
    }

    public static boolean isNoWarningText(String text) {
        String normalized = AddressNormalizer.normalize(text);
        // Both checks are case-sensitive substring tests on the normalized text.
        return StringsKt.contains(normalized, "trenutno nema", false) || StringsKt.contains(normalized, "nema aktuelnog", false);
    }

    public static String normalizeWarning(String text) {
        // Three outcomes: the fixed load-failure message passes unchanged, blank or no-warning
        // text becomes "Trenutno nema upozorenja.", and any other text is returned cleaned.
        String clean = cleanText(text);
        if (!StringsKt.isBlank(clean)) {
            if (clean.equals("Trenutno nije bilo mogu\u0107e u\u010ditati ovaj zvani\u010dni izvor.")) {
                return "Trenutno nije bilo mogu\u0107e u\u010ditati ovaj zvani\u010dni izvor.";
            }
            if (!isNoWarningText(clean)) {
                return clean;
            }
        }
        return "Trenutno nema upozorenja.";
    }

    public static String collapseSpaces(String text) {
        // Java regex \s does not match a non-breaking space, so it is turned into an ordinary
        // space first. For example, "a", a non-breaking space, a space, a newline and "b" become
        // "a b".
        String withSpaces = StringsKt.replace(text, '\u00a0', ' ', false);
        return StringsKt.trim(WHITESPACE.replace(withSpaces, " ")).toString();
    }

    /** Removes "null" placeholders and leading dashes, then collapses whitespace. */
    public static String cleanText(String text) {
        // The steps run in a fixed order: whole-word nulls, then runs of nulls at the start, then
        // leading dashes, with whitespace collapsed only at the end.
        String withoutNullWords = NULL_WORD.replace(text, " ");
        String withoutLeadingNulls = LEADING_NULLS.replace(withoutNullWords, " ");
        return collapseSpaces(LEADING_DASHES.replace(withoutLeadingNulls, " "));
    }

    /** Downloads a page and returns its body text with collapsed whitespace. */
    public final String fetchPageText(String url, Charset charset) throws IOException {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.header("Accept", "text/html,application/xhtml+xml");
        Request request = requestBuilder.build();
        Response response = this.client.newCall(request).execute();
        String text;
        try {
            if (!response.isSuccessful()) {
                throw new IllegalStateException(("source_failed_" + response.code() + "_" + url).toString());
            }
            ResponseBody responseBody = response.body();
            // A missing body is read as zero bytes and yields "". The bytes are decoded with the
            // charset the caller gives, not the one in the response header.
            byte[] bytes = responseBody != null ? responseBody.bytes() : new byte[0];
            // Only the visible text of the body is kept, with markup removed, and its whitespace
            // is collapsed on the next line.
            String bodyText = Jsoup.parse(new String(bytes, charset), "").body().text();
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

/*
 * Builds a current-conditions summary for a watched address. fetchWeather reads a JSON forecast
 * and then asks the geocoder to resolve the address. It then calls fetchAirQuality, which
 * downloads an HTML page, extracts the station array embedded in it with parseStations, picks one
 * station with selectStation and adds a timestamp and health advice. Forecast failures propagate
 * to the caller, while geocoding and air-quality failures are caught and leave those parts null.
 * One OkHttpClient, built in the constructor, serves both the forecast and air-quality requests
 * and is also handed to the geocoder.
 */
package app.alerts;

import alerts.AlertUtils;
import alerts.LocalityEntry;
import app.core.ServiceHelper;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.regex.Pattern;
import http.SiteOverride;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public final class WeatherRepository {
    /**
     * Lower-case place names used only by parseStations: a station survives filtering when its
     * normalised name contains any of them as a substring. Because "beograd" comes first, every
     * name that normalises to something containing "beograd" passes on the first check.
     */
    public static final List municipalities = CollectionsKt.listOf(new String[]{"beograd", "obrenovac", "mladenovac", "lazarevac",
            "barajevo", "surcin", "sopot"});
    /**
     * Finds the script assignment of the station array. Group 1 captures the bracketed JSON from
     * the first "[" after the equals sign up to the first "]" that is directly followed by ";".
     */
    public static final Regex stationsPattern;
    /**
     * Matches a date of the form dd.mm.yyyy. with a trailing dot, then whitespace and a time range
     * hh:mm - hh:mm. Group 1 holds the date and group 2 holds the range.
     */
    public static final Regex datePattern;
    /**
     * Created once per repository and reused for every request, so any configuration applied
     * through SiteOverride covers the forecast and air-quality calls and is passed on to the
     * geocoder.
     */
    public final OkHttpClient httpClient;
    public final ServiceHelper geocoder;

    static {
        // The station list spans several lines, so the pattern is compiled with DOT_MATCHES_ALL.
        Iterator iterator = SetsKt.setOf(RegexOption.DOT_MATCHES_ALL).iterator();
        // Folds the option set into java.util.regex flag bits so the pattern can be compiled with
        // Pattern.compile; with the single option here the result is just the DOT_MATCHES_ALL bit.
        int flags = 0;
        while (iterator.hasNext()) {
            flags |= ((RegexOption) iterator.next()).getValue();
        }
        // For page text such as window.STATIONS_FOR_MAP = [{"name":"x"}]; the lazy .*? stops at
        // the first "];", so group 1 is [{"name":"x"}].
        Pattern stationsRegex = Pattern.compile("window\\.STATIONS_FOR_MAP\\s*=\\s*(\\[.*?]);", flags);
        stationsPattern = new Regex(stationsRegex);
        datePattern = new Regex("(\\d{2}\\.\\d{2}\\.\\d{4}\\.)\\s+(\\d{2}:\\d{2}\\s+-\\s+\\d{2}:\\d{2})");
    }

    /**
     * Builds the shared HTTP client and the geocoder that uses it; the declared checked exceptions
     * are whatever building the client can raise, and they propagate to the caller unchanged.
     */
    public WeatherRepository() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException,
            NoSuchProviderException {
        OkHttpClient httpClient = SiteOverride.apply(new OkHttpClient.Builder()).build();
        this.httpClient = httpClient;
        this.geocoder = new ServiceHelper(this.httpClient);
    }

    /**
     * Blocking call that returns weather, location label and optional air quality. It throws when
     * the forecast request fails or lacks a "current" object, but never because of geocoding or
     * air quality, whose exceptions are caught below.
     */
    public final CurrentConditions fetchWeather(WatchAddress address) throws IOException {
        Request.Builder builder = new Request.Builder();
        // The query carries fixed latitude and longitude, so the forecast does not depend on the
        // address argument; the address affects only the location label and the air-quality
        // station.
        builder.url("https://api.open-meteo.com/v1/forecast?latitude=44.7866&longitude=20.4489&current=temperature_2m,relative_humidity_2m,apparent_temperature,weather_code,wind_speed_10m&timezone=Europe%2FBelgrade&forecast_days=1");
        builder.header("Accept", "application/json");
        Request request = builder.build();
        Response response = this.httpClient.newCall(request).execute();
        String icon;
        String description;
        Double temperature;
        Double apparentTemperature;
        Double windSpeed;
        Integer humidity;
        try {
            // A non-2xx status aborts with the status code in the message, for example
            // weather_source_failed_503; the catch block below still closes the response.
            if (!response.isSuccessful()) {
                throw new IllegalStateException("weather_source_failed_" + response.code());
            }
            ResponseBody body = response.body();
            String bodyText = body != null ? body.string() : null;
            // A missing body is treated as empty text. The "current" member is cast straight to
            // JsonObject and is null only when the key is absent.
            JsonObject current = (JsonObject) JsonParser.parseString(bodyText == null ? "" : bodyText).getAsJsonObject().get("current");
            if (current == null) {
                throw new IllegalStateException("weather_missing_current");
            }
            // Icon and description are both derived from the same weather_code value. When the
            // code is absent, both helpers receive null and fall back to their defaults.
            JsonElement iconCode = current.get("weather_code");
            icon = weatherIcon(iconCode != null ? Integer.valueOf(iconCode.getAsInt()) : null);
            JsonElement descriptionCode = current.get("weather_code");
            description = describeWeatherCode(descriptionCode != null ? Integer.valueOf(descriptionCode.getAsInt()) : null);
            JsonElement temperatureValue = current.get("temperature_2m");
            // Each numeric field is independently nullable: an absent key yields null rather than
            // zero, so callers can tell "not reported" from a real 0.
            temperature = temperatureValue != null ? Double.valueOf(temperatureValue.getAsDouble()) : null;
            JsonElement apparentValue = current.get("apparent_temperature");
            apparentTemperature = apparentValue != null ? Double.valueOf(apparentValue.getAsDouble()) : null;
            JsonElement windValue = current.get("wind_speed_10m");
            windSpeed = windValue != null ? Double.valueOf(windValue.getAsDouble()) : null;
            JsonElement humidityValue = current.get("relative_humidity_2m");
            humidity = humidityValue != null ? Integer.valueOf(humidityValue.getAsInt()) : null;
        } catch (Throwable error) {
            // Closes the response and attaches any exception thrown by close to the original error
            // as suppressed, then rethrows the original.
            CloseableKt.closeFinally(response, error);
            throw error;
        }
        // The forecast response is closed before the geocoding and air-quality requests start, so
        // its connection is released before the shared client is used again.
        CloseableKt.closeFinally(response, null);
        Object geocoded;
        // Geocoding errors are caught so the weather is still returned. The result is kept only
        // when it is not a Result.Failure, otherwise resolved stays null.
        try {
            // Any Throwable from resolveAddress is turned into a Result failure object instead of
            // escaping, so the branch below can treat it like a missing result.
            geocoded = this.geocoder.resolveAddress(address);
        } catch (Throwable error) {
            geocoded = ResultKt.createFailure(error);
        }
        // Both a failure object and a plain null return end up as resolved == null, which makes
        // fetchAirQuality and selectStation skip coordinate-based selection.
        ResolvedAddress resolved = (ResolvedAddress) (geocoded instanceof Result.Failure ? null : geocoded);
        Object air;
        try {
            // The air-quality request gets the possibly null geocoding result; if it throws, for
            // example on a non-2xx page or when no station matches, the error is swallowed and
            // airDetails becomes null.
            air = fetchAirQuality(address, resolved);
        } catch (Throwable error) {
            air = ResultKt.createFailure(error);
        }
        AirQualitySnapshot airDetails = (AirQualitySnapshot) (air instanceof Result.Failure ? null : air);
        String municipalityName = null;
        if (address != null) {
            // The copy made by WatchAddress.copy with the arguments shown is looked up without
            // hints; a null result leaves municipalityName null, and the next branch in the label
            // chain is tried.
            LocalityEntry resolution =
                    AlertUtils.resolveLocationWithoutHints(WatchAddress.copy(address, "", "", 15));
            if (resolution != null) {
                municipalityName = resolution.locality;
            }
        }
        // The neighbourhood of the address wins, then the resolved area, then the geocoded locality.
        String location;
        if (address != null && !StringsKt.isBlank(address.locality)) {
            location = AddressNormalizer.displayName(address.locality);
        } else if (municipalityName != null && !StringsKt.isBlank(municipalityName)) {
            location = AddressNormalizer.displayName(municipalityName);
        } else {
            String locality;
            // A blank or null geocoded locality counts as absent, so a geocoder returning "" does
            // not produce an empty label.
            if (resolved != null && resolved.locality != null && !StringsKt.isBlank(resolved.locality)) {
                locality = AddressNormalizer.displayName(resolved.locality);
            } else {
                locality = null;
            }
            // When no neighbourhood, area or locality name is available, locationLabel builds the label
            // from the address and the station name. The station name is null if air quality
            // failed.
            location = locality == null
                    ? locationLabel(address, airDetails != null ? airDetails.station : null)
                    : locality;
        }
        // Every numeric field and airDetails may be null here, but location is never null because
        // locationLabel ends with a fixed default.
        return new CurrentConditions(icon, description, temperature, apparentTemperature, windSpeed, humidity, location, airDetails);
    }

    /**
     * Fetches the air-quality page, extracts the station list, selects one station and wraps it
     * with timestamp and advice. Callers in this class catch its exceptions; direct callers
     * receive them.
     */
    public final AirQualitySnapshot fetchAirQuality(WatchAddress address, ResolvedAddress resolved) throws IOException {
        Request.Builder builder = new Request.Builder();
        builder.url("https://air-quality.example/");
        builder.header("Accept", "text/html,application/xhtml+xml");
        Request request = builder.build();
        Response response = this.httpClient.newCall(request).execute();
        AirQualitySnapshot airDetails;
        try {
            if (!response.isSuccessful()) {
                // Mirrors the forecast check: a non-2xx status becomes an exception carrying the
                // code, and the catch block closes the response.
                throw new IllegalStateException("air_quality_source_failed_" + response.code());
            }
            ResponseBody body = response.body();
            String bodyText = body != null ? body.string() : null;
            if (bodyText == null) {
                bodyText = "";
            }
            // The timestamp is read from the visible text of the page, not from the raw markup.
            Document document = Jsoup.parse(bodyText, "");
            String pageText = document.wholeText();
            String timestamp = extractTimestamp(pageText);
            // Stations are parsed from the raw body, not from document text, because the array
            // sits in a script assignment that the regex matches in the markup.
            List stations = parseStations(bodyText);
            AirQualityStation station = selectStation(stations, address, resolved);
            // Reached only when the filtered station list is empty, since selectStation's last
            // fallback is the first station of a non-empty list.
            if (station == null) {
                throw new IllegalStateException("air_quality_station_missing");
            }
            String stationName = station.station;
            String quality = station.status;
            // The health advice is derived from the same quality label shown to the user, so
            // unknown labels produce an empty advice string; the boolean records whether the
            // address carried a non-blank municipality.
            airDetails = new AirQualitySnapshot(quality, stationName, timestamp, healthAdvice(quality),
                    address != null && !StringsKt.isBlank(address.municipality),
                    "Izvor vazduha: SEPA (" + stationName + ")");
        } catch (Throwable error) {
            CloseableKt.closeFinally(response, error);
            throw error;
        }
        // Closed on success only after all parsing is done, because body.string() has already
        // consumed the stream.
        CloseableKt.closeFinally(response, null);
        return airDetails;
    }

    /**
     * Turns the embedded station array into AirQualityStation objects and keeps only those whose
     * normalised name contains one of the municipalities entries. A page without a match, or with
     * a blank capture, gives an empty list. Gson exceptions from malformed JSON or non-numeric
     * fields propagate to the caller.
     */
    public static List parseStations(String html) {
        // Only the first occurrence of the assignment is used; later assignments in the same page
        // are ignored.
        MatchResult stationsMatch = stationsPattern.find(html, 0);
        String stationsJson = stationsMatch != null ? stationsMatch.getGroupValues().get(1) : null;
        if (stationsJson == null) {
            stationsJson = "";
        }
        if (StringsKt.isBlank(stationsJson)) {
            return CollectionsKt.emptyList();
        }
        // Parsing assumes the capture is a JSON array; getAsJsonArray throws when it is not, and
        // fetchAirQuality then fails.
        JsonArray array = JsonParser.parseString(stationsJson).getAsJsonArray();
        ArrayList destination = new ArrayList<>();
        Iterator it = array.iterator();
        while (it.hasNext()) {
            JsonElement element = (JsonElement) it.next();
            AirQualityStation airQualityStation = null;
            // Elements that are not objects, such as numbers or nested arrays, are skipped without
            // error.
            if (element instanceof JsonObject) {
                JsonObject station = element.getAsJsonObject();
                JsonElement nameElement = station.get("name");
                String rawName;
                String stationName;
                // The name is trimmed so padding in the page does not affect the blank check or
                // the later substring matching.
                if (nameElement != null && (rawName = nameElement.getAsString()) != null) {
                    stationName = StringsKt.trim(rawName).toString();
                } else {
                    stationName = null;
                }
                if (stationName == null) {
                    stationName = "";
                }
                JsonElement indexElement = station.get("index");
                // A missing index defaults to 0, which fails the airIndex > 0 test below, so
                // stations without an index are dropped.
                int airIndex = 0;
                if (indexElement != null) {
                    airIndex = indexElement.getAsInt();
                }
                // Keeps only named stations with a positive index; a name made only of spaces is
                // blank after trimming and is rejected.
                if (!StringsKt.isBlank(stationName) && airIndex > 0) {
                    String quality;
                    // Indices 1 to 6 map to quality labels in rising order of pollution; any
                    // larger index, for example 7, is kept with the label "Nepoznato" rather than
                    // discarded.
                    switch (airIndex) {
                        case 1:
                            quality = "Dobar";
                            break;
                        case 2:
                            quality = "Prihvatljiv";
                            break;
                        case 3:
                            quality = "Umeren";
                            break;
                        case 4:
                            quality = "Zaga\u0111en";
                            break;
                        case 5:
                            quality = "Veoma zaga\u0111en";
                            break;
                        case 6:
                            quality = "Izuzetno zaga\u0111en";
                            break;
                        default:
                            quality = "Nepoznato";
                            break;
                    }
                    JsonElement networkElement = station.get("net");
                    String rawNetwork;
                    String network;
                    if (networkElement != null && (rawNetwork = networkElement.getAsString()) != null) {
                        network = StringsKt.trim(rawNetwork).toString();
                    } else {
                        network = null;
                    }
                    JsonElement latElement = station.get("lat");
                    // Coordinates stay null when absent; selectStation treats a station with
                    // either coordinate null as unlocated and excludes it from the distance
                    // search.
                    Double latitude = latElement != null ? Double.valueOf(latElement.getAsDouble()) : null;
                    JsonElement lngElement = station.get("lng");
                    Double longitude = lngElement != null ? Double.valueOf(lngElement.getAsDouble()) : null;
                    // A missing net field is stored as an empty string rather than null.
                    airQualityStation = new AirQualityStation(quality, stationName, network == null ? "" : network,
                            latitude, longitude, airIndex);
                }
            }
            if (airQualityStation != null) {
                destination.add(airQualityStation);
            }
        }
        // Only stations in Belgrade and its municipalities are kept.
        ArrayList filtered = new ArrayList<>();
        // Each station is added at most once, on the first municipality name that StringsKt.contains accepts
        // for its canonical name.
        for (Object item : destination) {
            AirQualityStation airQualityStation = (AirQualityStation) item;
            String canonicalName = AddressNormalizer.normalize(airQualityStation.station);
            // The inner loop breaks on the first hit, so a name containing several municipality
            // names, for example both beograd and surcin, is added once.
            for (Object place : municipalities) {
                if (StringsKt.contains(canonicalName, (String) place, false)) {
                    filtered.add(airQualityStation);
                    break;
                }
            }
        }
        // Order of the returned list follows the page's array order, which matters because
        // selectStation's last fallback takes the first element.
        return filtered;
    }

    /**
     * Picks the nearest station when coordinates are known; otherwise matches station names
     * by postal code, neighbourhood, street and municipality, in that order.
     */
    public static AirQualityStation selectStation(List stations, WatchAddress address, ResolvedAddress resolved) {
        // Coordinate phase: runs only when the geocoding result has both latitude and longitude.
        // It scans the stations with coordinates and keeps the one with the smallest haversine
        // distance.
        AirQualityStation airQualityStation = null;
        if (resolved != null) {
            Double boxedLatitude = resolved.latitude;
            if (boxedLatitude != null) {
                double latitude = boxedLatitude;
                Double boxedLongitude = resolved.longitude;
                if (boxedLongitude != null) {
                    double longitude = boxedLongitude;
                    // Stations with a missing coordinate are filtered out first so haversineKm is
                    // never called with a null unboxed to double.
                    ArrayList located = new ArrayList<>();
                    for (Object item : stations) {
                        AirQualityStation candidate = (AirQualityStation) item;
                        if (candidate.latitude != null && candidate.longitude != null) {
                            located.add(candidate);
                        }
                    }
                    Iterator it = located.iterator();
                    Object next;
                    // No located station leaves next null, and control falls through to the
                    // name-matching rules below.
                    if (!it.hasNext()) {
                        next = null;
                    } else {
                        next = it.next();
                        // With exactly one located station it is returned without computing any
                        // distance.
                        if (it.hasNext()) {
                            AirQualityStation nearestStation = (AirQualityStation) next;
                            double nearestKm = haversineKm(latitude, longitude, nearestStation.latitude,
                                    nearestStation.longitude);
                            do {
                                Object other = it.next();
                                AirQualityStation otherStation = (AirQualityStation) other;
                                double otherKm = haversineKm(latitude, longitude, otherStation.latitude,
                                        otherStation.longitude);
                                // Strictly greater: on equal distances the earlier station in list
                                // order is kept. For distances of 3.0, 2.5 and 2.5 km, the second
                                // station wins.
                                if (Double.compare(nearestKm, otherKm) > 0) {
                                    next = other;
                                    nearestKm = otherKm;
                                }
                            } while (it.hasNext());
                        }
                    }
                    airQualityStation = (AirQualityStation) next;
                }
            }
        }
        if (airQualityStation != null) {
            return airQualityStation;
        }
        // The municipality is normalised through findMunicipality before canonicalisation, so an
        // unrecognised municipality leaves municipalityKey null.
        String municipalityName = address != null ? Municipalities.findMunicipality(address.municipality) : null;
        // municipalityKey is compared against lower-case keys in the last fallback switch, so it
        // only hits there if normalize yields those forms.
        String municipalityKey = municipalityName != null ? AddressNormalizer.normalize(municipalityName) : null;
        String street = address != null ? address.street : null;
        // A null street becomes an empty key, and no street substring test below can match an
        // empty key.
        String streetKey = AddressNormalizer.normalize(street == null ? "" : street);
        String areaName = null;
        if (address != null) {
            // Same hint-free lookup as in fetchWeather, repeated here because selectStation is
            // static and receives only the address.
            LocalityEntry resolution =
                    AlertUtils.resolveLocationWithoutHints(WatchAddress.copy(address, "", "", 15));
            if (resolution != null) {
                areaName = resolution.locality;
            }
        }
        if (areaName == null) {
            areaName = "";
        }
        // The neighbourhood falls back to the area name resolved without hints, then to the
        // geocoded locality, and finally to "". This way neighborhoodKey always receives a non-null
        // string.
        String neighborhood = null;
        if (address != null && !StringsKt.isBlank(address.locality)) {
            neighborhood = address.locality;
        }
        if (neighborhood == null) {
            if (!StringsKt.isBlank(areaName)) {
                neighborhood = areaName;
            } else {
                neighborhood = resolved != null ? resolved.locality : null;
                if (neighborhood == null) {
                    neighborhood = "";
                }
            }
        }
        String neighborhoodKey = AddressNormalizer.normalize(neighborhood);
        // The postal code from geocoding is preferred when non-blank; otherwise the address's own
        // code is trimmed, so " 11500 " still selects the table entry.
        String postalCode = "";
        if (resolved != null && resolved.postalCode != null && !StringsKt.isBlank(resolved.postalCode)) {
            postalCode = resolved.postalCode;
        } else {
            String addressPostalCode = address != null ? StringsKt.trim(address.postalCode).toString() : null;
            if (addressPostalCode != null) {
                postalCode = addressPostalCode;
            }
        }
        List wantedNames;
        // Exact postal codes pick candidate station names in priority order; any other code,
        // including "", leaves the list empty and defers to the neighbourhood rules.
        switch (postalCode) {
            case "11210":
                wantedNames = CollectionsKt.listOf(new String[]{"beograd krnjaca", "beograd borca"});
                break;
            case "11211":
                wantedNames = CollectionsKt.listOf(new String[]{"beograd borca", "beograd krnjaca"});
                break;
            case "11212":
                wantedNames = CollectionsKt.listOf(new String[]{"beograd borca", "beograd krnjaca"});
                break;
            case "11216":
                wantedNames = CollectionsKt.listOf(new String[]{"beograd borca", "beograd krnjaca"});
                break;
            case "11271":
                wantedNames = CollectionsKt.listOf("beograd surcin");
                break;
            case "11500":
                wantedNames = CollectionsKt.listOf(new String[]{"beograd obrenovac", "beograd obrenovac usce", "obrenovac centar"});
                break;
            default:
                wantedNames = CollectionsKt.emptyList();
                break;
        }
        // Neighbourhood rules are tested top to bottom and the first substring hit wins, so a key
        // containing several place names follows the earliest branch.
        if (wantedNames.isEmpty()) {
            if (StringsKt.contains(neighborhoodKey, "borca", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd borca", "beograd krnjaca"});
            } else if (StringsKt.contains(neighborhoodKey, "kotez", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd borca", "beograd krnjaca"});
            } else if (StringsKt.contains(neighborhoodKey, "krnjaca", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd krnjaca", "beograd borca"});
            } else if (StringsKt.contains(neighborhoodKey, "ovca", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd borca", "beograd krnjaca"});
            } else if (StringsKt.contains(neighborhoodKey, "padinska skela", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd borca", "beograd krnjaca"});
            } else if (StringsKt.contains(neighborhoodKey, "visnjicka banja", false) || StringsKt.contains(neighborhoodKey, "visnjica", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd visnjicka banja", "beograd bulevar despota stefana"});
            } else if (StringsKt.contains(neighborhoodKey, "karaburma", false) || StringsKt.contains(neighborhoodKey, "ada huja", false) || StringsKt.contains(neighborhoodKey, "rospi cuprija", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd bulevar despota stefana", "beograd stari grad"});
            } else if (StringsKt.contains(neighborhoodKey, "bogoslovija", false) || StringsKt.contains(neighborhoodKey, "hadzipopovac", false) || StringsKt.contains(neighborhoodKey, "profesorska kolonija", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd bulevar despota stefana", "beograd stari grad"});
            } else if (StringsKt.contains(neighborhoodKey, "palilulska pijaca", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd bulevar despota stefana", "beograd stari grad"});
            } else if (StringsKt.contains(neighborhoodKey, "tasmajdan", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd bulevar despota stefana", "beograd stari grad"});
            } else if (StringsKt.contains(neighborhoodKey, "obrenovac", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd obrenovac", "beograd obrenovac usce", "obrenovac centar"});
            } else if (StringsKt.contains(neighborhoodKey, "baric", false) || StringsKt.contains(neighborhoodKey, "drazevac", false) || StringsKt.contains(neighborhoodKey, "grabovac", false) || StringsKt.contains(neighborhoodKey, "stubline", false) || StringsKt.contains(neighborhoodKey, "zvecka", false) || StringsKt.contains(neighborhoodKey, "skela", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd obrenovac", "beograd obrenovac usce", "obrenovac centar"});
            } else if (StringsKt.contains(neighborhoodKey, "novi beograd", false) || StringsKt.contains(neighborhoodKey, "blok ", false) || StringsKt.contains(neighborhoodKey, "a blok", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd omladinskih brigada", "beograd bezanijska kosa", "beograd ada ciganlija"});
            } else if (StringsKt.contains(neighborhoodKey, "savada", false) || StringsKt.contains(neighborhoodKey, "belvil", false) || StringsKt.contains(neighborhoodKey, "fontana", false) || StringsKt.contains(neighborhoodKey, "stari merkator", false) || StringsKt.contains(neighborhoodKey, "studentski grad", false) || StringsKt.contains(neighborhoodKey, "tosin bunar", false) || StringsKt.contains(neighborhoodKey, "paviljoni", false) || StringsKt.contains(neighborhoodKey, "arena", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd omladinskih brigada", "beograd bezanijska kosa", "beograd ada ciganlija"});
            } else if (StringsKt.contains(neighborhoodKey, "hotel jugoslavija", false) || StringsKt.contains(neighborhoodKey, "west 65", false) || StringsKt.contains(neighborhoodKey, "airport city", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd omladinskih brigada", "beograd bezanijska kosa", "beograd ada ciganlija"});
            } else if (StringsKt.contains(neighborhoodKey, "bezanija", false) || StringsKt.contains(neighborhoodKey, "ledine", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd bezanijska kosa", "beograd omladinskih brigada", "beograd surcin"});
            } else if (StringsKt.contains(neighborhoodKey, "vracar", false) || StringsKt.contains(neighborhoodKey, "neimar", false) || StringsKt.contains(neighborhoodKey, "crveni krst", false) || StringsKt.contains(neighborhoodKey, "cvetni trg", false) || StringsKt.contains(neighborhoodKey, "hram svetog save", false) || StringsKt.contains(neighborhoodKey, "kalenic", false) || StringsKt.contains(neighborhoodKey, "cubura", false) || StringsKt.contains(neighborhoodKey, "slavija", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd vracar dom zdravlja", "beograd vracar"});
            } else if (StringsKt.contains(neighborhoodKey, "zemun", false) || StringsKt.contains(neighborhoodKey, "gardos", false) || StringsKt.contains(neighborhoodKey, "pregrevica", false) || StringsKt.contains(neighborhoodKey, "retenzija", false) || StringsKt.contains(neighborhoodKey, "gornji grad", false) || StringsKt.contains(neighborhoodKey, "donji grad", false) || StringsKt.contains(neighborhoodKey, "sava kovacevic", false) || StringsKt.contains(neighborhoodKey, "cara dusana", false) || StringsKt.contains(neighborhoodKey, "kalvarija", false) || StringsKt.contains(neighborhoodKey, "cukovac", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd zemun ugrinovacka", "beograd zemun tb"});
            } else if (StringsKt.contains(neighborhoodKey, "batajnica", false) || StringsKt.contains(neighborhoodKey, "busije", false) || StringsKt.contains(neighborhoodKey, "zemun polje", false) || StringsKt.contains(neighborhoodKey, "altina", false) || StringsKt.contains(neighborhoodKey, "galenika", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd zemun ugrinovacka", "beograd zemun tb"});
            } else if (StringsKt.contains(neighborhoodKey, "surcin", false)) {
                wantedNames = CollectionsKt.listOf("beograd surcin");
            } else if (StringsKt.contains(neighborhoodKey, "jakovo", false) || StringsKt.contains(neighborhoodKey, "boljevci", false) || StringsKt.contains(neighborhoodKey, "becmen", false) || StringsKt.contains(neighborhoodKey, "progar", false) || StringsKt.contains(neighborhoodKey, "petrovcic", false) || StringsKt.contains(neighborhoodKey, "dobanovci", false)) {
                wantedNames = CollectionsKt.listOf("beograd surcin");
            } else if (StringsKt.contains(neighborhoodKey, "mirijevo", false) || StringsKt.contains(neighborhoodKey, "zeleno brdo", false) || StringsKt.contains(neighborhoodKey, "lion", false) || StringsKt.contains(neighborhoodKey, "bulbulder", false) || StringsKt.contains(neighborhoodKey, "cvetanova cuprija", false) || StringsKt.contains(neighborhoodKey, "cvetkova pijaca", false) || StringsKt.contains(neighborhoodKey, "uciteljsko naselje", false) || StringsKt.contains(neighborhoodKey, "denkova basta", false) || StringsKt.contains(neighborhoodKey, "vukov spomenik", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd mirijevo", "beograd zeleno brdo", "beograd bulevar despota stefana"});
            } else if (StringsKt.contains(neighborhoodKey, "banjica", false) || StringsKt.contains(neighborhoodKey, "medakovic", false) || StringsKt.contains(neighborhoodKey, "medak ", false) || StringsKt.contains(neighborhoodKey, "brace jerkovic", false) || StringsKt.contains(neighborhoodKey, "brace jerkovic 1", false) || StringsKt.contains(neighborhoodKey, "brace jerkovic 2", false) || StringsKt.contains(neighborhoodKey, "brace jerkovic 3", false) || StringsKt.contains(neighborhoodKey, "kumodraz", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd jajinci", "beograd vracar dom zdravlja", "beograd topciderska zvezda"});
            } else if (StringsKt.contains(neighborhoodKey, "jajinci", false) || StringsKt.contains(neighborhoodKey, "autokomanda", false) || StringsKt.contains(neighborhoodKey, "vojvode stepe", false) || StringsKt.contains(neighborhoodKey, "lekino brdo", false) || StringsKt.contains(neighborhoodKey, "trosarina", false) || StringsKt.contains(neighborhoodKey, "dusanovac", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd jajinci", "beograd vracar dom zdravlja", "beograd topciderska zvezda"});
            } else if (StringsKt.contains(neighborhoodKey, "resnik", false) || StringsKt.contains(neighborhoodKey, "miljakovac", false) || StringsKt.contains(neighborhoodKey, "miljak ", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd rakovica", "beograd topciderska zvezda"});
            } else if (StringsKt.contains(neighborhoodKey, "vidikovac", false) || StringsKt.contains(neighborhoodKey, "petlovo brdo", false) || StringsKt.contains(neighborhoodKey, "kanarevo brdo", false) || StringsKt.contains(neighborhoodKey, "labudovo brdo", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd rakovica", "beograd topciderska zvezda"});
            } else if (StringsKt.contains(neighborhoodKey, "stari kosutnjak", false) || StringsKt.contains(neighborhoodKey, "miljakovacke staze", false) || StringsKt.contains(neighborhoodKey, "skojevsko naselje", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd rakovica", "beograd topciderska zvezda"});
            } else if (StringsKt.contains(neighborhoodKey, "banovo brdo", false) || StringsKt.contains(neighborhoodKey, "zarkovo", false) || StringsKt.contains(neighborhoodKey, "cerak", false) || StringsKt.contains(neighborhoodKey, "bele vode", false) || StringsKt.contains(neighborhoodKey, "zeleznik", false) || StringsKt.contains(neighborhoodKey, "julino brdo", false) || StringsKt.contains(neighborhoodKey, "golf naselje", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd banovo brdo", "beograd ada ciganlija", "beograd ada petlja"});
            } else if (StringsKt.contains(neighborhoodKey, "suncana padina", false) || StringsKt.contains(neighborhoodKey, "cukaricka padina", false) || StringsKt.contains(neighborhoodKey, "filmski grad", false) || StringsKt.contains(neighborhoodKey, "kosutnjak", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd banovo brdo", "beograd ada ciganlija", "beograd ada petlja"});
            } else if (StringsKt.contains(neighborhoodKey, "senjak", false) || StringsKt.contains(neighborhoodKey, "dedinje", false) || StringsKt.contains(neighborhoodKey, "topcidersko brdo", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd mostar", "beograd na vodi", "beograd dragisa misovic"});
            } else if (StringsKt.contains(neighborhoodKey, "savamala", false) || StringsKt.contains(neighborhoodKey, "beograd na vodi", false) || StringsKt.contains(neighborhoodKey, "mostar", false) || StringsKt.contains(neighborhoodKey, "sajam", false) || StringsKt.contains(neighborhoodKey, "topcider", false) || StringsKt.contains(neighborhoodKey, "klinicki centar", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd mostar", "beograd na vodi", "beograd dragisa misovic"});
            } else if (StringsKt.contains(neighborhoodKey, "dorcol", false) || StringsKt.contains(neighborhoodKey, "skadarlija", false) || StringsKt.contains(neighborhoodKey, "kosancicev venac", false) || StringsKt.contains(neighborhoodKey, "terazije", false) || StringsKt.contains(neighborhoodKey, "studentski trg", false) || StringsKt.contains(neighborhoodKey, "kalemegdan", false) || StringsKt.contains(neighborhoodKey, "republika", false) || StringsKt.contains(neighborhoodKey, "obilicev venac", false) || StringsKt.contains(neighborhoodKey, "zeleni venac", false) || StringsKt.contains(neighborhoodKey, "knez mihailova", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd stari grad", "beograd bulevar despota stefana", "beograd franse d epere"});
            } else {
                wantedNames = CollectionsKt.emptyList();
            }
        }
        // Street phase: runs only when neither the postal code nor the neighbourhood produced
        // candidates, using substrings of the normalised street.
        if (wantedNames.isEmpty()) {
            boolean kotezStreet = StringsKt.contains(streetKey, "kotez", false) || StringsKt.contains(streetKey, "sutjeska blok", false);
            boolean borcaStreet = StringsKt.contains(streetKey, "borca", false) || StringsKt.contains(streetKey, "lepavinska", false) || StringsKt.contains(streetKey, "cvijete zuzoric", false) || StringsKt.contains(streetKey, "nikole drenovca", false) || StringsKt.contains(streetKey, "dunavska", false) || StringsKt.contains(streetKey, "dunavski breg", false) || StringsKt.contains(streetKey, "podunavska", false);
            // The kotez and borca street groups share one result; the later separate kotez test
            // therefore only repeats an earlier condition.
            if (kotezStreet || borcaStreet) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd borca", "beograd krnjaca"});
            } else if (StringsKt.contains(streetKey, "krnjaca", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd krnjaca", "beograd borca"});
            } else if (StringsKt.contains(streetKey, "ovca", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd borca", "beograd krnjaca"});
            } else if (StringsKt.contains(streetKey, "kotez", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd borca", "beograd krnjaca"});
            } else if (StringsKt.contains(streetKey, "padinska skela", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd borca", "beograd krnjaca"});
            } else if (StringsKt.contains(streetKey, "batajnica", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd zemun ugrinovacka", "beograd zemun tb"});
            } else if (StringsKt.contains(streetKey, "bezanija", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd bezanijska kosa", "beograd omladinskih brigada"});
            } else if (StringsKt.contains(streetKey, "ledine", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd surcin", "beograd bezanijska kosa"});
            } else if (StringsKt.contains(streetKey, "jajinci", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd jajinci", "beograd topciderska zvezda"});
            } else if (StringsKt.contains(streetKey, "lestane", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd lestane", "beograd vinca"});
            } else if (StringsKt.contains(streetKey, "vinca", false)) {
                wantedNames = CollectionsKt.listOf(new String[]{"beograd vinca", "beograd lestane"});
            } else {
                wantedNames = CollectionsKt.emptyList();
            }
            if (wantedNames.isEmpty()) {
                // Municipality phase: the last rule set, keyed by the normalised municipality
                // name; both an unrecognised key and a null key fall back to the normalised
                // "Beograd Stari grad" as the only candidate.
                wantedNames = municipalityKey != null ? switch (municipalityKey) {
                    case "stari grad" -> CollectionsKt.listOf(new String[]{"beograd stari grad", "beograd bulevar despota stefana", "beograd franse d epere"});
                    case "savski venac" -> CollectionsKt.listOf(new String[]{"beograd mostar", "beograd na vodi", "beograd dragisa misovic"});
                    case "vracar" -> CollectionsKt.listOf(new String[]{"beograd vracar dom zdravlja", "beograd vracar"});
                    case "zvezdara" -> CollectionsKt.listOf(new String[]{"beograd zeleno brdo", "beograd mirijevo", "beograd bulevar despota stefana"});
                    case "vozdovac" -> CollectionsKt.listOf(new String[]{"beograd jajinci", "beograd topciderska zvezda", "beograd vracar dom zdravlja"});
                    case "cukarica" -> CollectionsKt.listOf(new String[]{"beograd banovo brdo", "beograd ada petlja", "beograd ada ciganlija"});
                    case "rakovica" -> CollectionsKt.listOf(new String[]{"beograd rakovica", "beograd topciderska zvezda"});
                    case "palilula" -> CollectionsKt.listOf(new String[]{"beograd borca", "beograd krnjaca", "beograd bulevar despota stefana"});
                    case "obrenovac" -> CollectionsKt.listOf(new String[]{"beograd obrenovac", "beograd obrenovac usce", "obrenovac centar"});
                    case "mladenovac" -> CollectionsKt.listOf("beograd mladenovac");
                    case "barajevo" -> CollectionsKt.listOf("beograd barajevo");
                    case "sopot" -> CollectionsKt.listOf("beograd sopot");
                    case "zemun" -> CollectionsKt.listOf(new String[]{"beograd zemun ugrinovacka", "beograd zemun tb"});
                    case "surcin" -> CollectionsKt.listOf("beograd surcin");
                    case "novi beograd" -> CollectionsKt.listOf(new String[]{"beograd omladinskih brigada", "beograd bezanijska kosa", "beograd ada ciganlija"});
                    case "grocka" -> CollectionsKt.listOf(new String[]{"beograd vinca", "beograd lestane", "beograd stojcino brdo"});
                    case "lazarevac" -> CollectionsKt.listOf(new String[]{"beograd lazarevac", "veliki crljeni"});
                    default -> CollectionsKt.listOf(AddressNormalizer.normalize("Beograd Stari grad"));
                } : CollectionsKt.listOf(AddressNormalizer.normalize("Beograd Stari grad"));
            }
        }
        // The candidate order matters more than the station order: for wanted names [a, b], any
        // station matching a beats every station matching only b, whatever their positions in the
        // list.
        for (String wanted : (List<String>) wantedNames) {
            for (Object item : stations) {
                AirQualityStation station = (AirQualityStation) item;
                // The match is by substring, so "beograd vracar" also matches a station named
                // "beograd vracar dom zdravlja" if that station comes first in the list.
                if (StringsKt.contains(AddressNormalizer.normalize(station.station), wanted, false)) {
                    return station;
                }
            }
        }
        // If no candidate matched, the Beograd Stari grad station is used, and failing that
        // CollectionsKt.firstOrNull is applied to the whole station list.
        AirQualityStation stariGradStation = null;
        for (Object item : stations) {
            AirQualityStation candidate = (AirQualityStation) item;
            if (StringsKt.contains(AddressNormalizer.normalize(candidate.station),
                    AddressNormalizer.normalize("Beograd Stari grad"), false)) {
                stariGradStation = candidate;
                break;
            }
        }
        // Returns null only for an empty station list; fetchAirQuality turns that null into an
        // air_quality_station_missing error.
        return stariGradStation == null ? (AirQualityStation) CollectionsKt.firstOrNull(stations) : stariGradStation;
    }

    /**
     * Maps a weather_code value to a display icon, grouping the codes into clear, partly cloudy,
     * overcast, fog, rain and drizzle, snow and thunderstorm. Null and every unlisted code share
     * the default icon.
     */
    public static String weatherIcon(Integer code) {
        if (code == null) {
            return "\ud83c\udf24";
        }
        // Freezing drizzle, freezing rain and rain showers share the rain icon, while snow grains
        // and snow showers share the snow icon.
        switch (code) {
            case 0:
                return "\u2600";
            case 1:
            case 2:
                return "\u26c5";
            case 3:
                return "\u2601";
            case 45:
            case 48:
                return "\ud83c\udf2b";
            case 51:
            case 53:
            case 55:
            case 56:
            case 57:
            case 61:
            case 63:
            case 65:
            case 66:
            case 67:
            case 80:
            case 81:
            case 82:
                return "\ud83c\udf27";
            case 71:
            case 73:
            case 75:
            case 77:
            case 85:
            case 86:
                return "\ud83c\udf28";
            case 95:
            case 96:
            case 99:
                return "\u26c8";
            default:
                return "\ud83c\udf24";
        }
    }

    /**
     * Same code grouping as weatherIcon but finer: drizzle, freezing drizzle, rain, heavy freezing
     * rain, showers and hail storms each get their own text. Null or unlisted codes fall back to
     * "Promenljivo".
     */
    public static String describeWeatherCode(Integer code) {
        if (code == null) {
            return "Promenljivo";
        }
        switch (code) {
            case 0:
                return "Vedro";
            case 1:
                return "Pretezno vedro";
            case 2:
                return "Delimicno oblacno";
            case 3:
                return "Oblacno";
            case 45:
            case 48:
                return "Magla";
            case 51:
            case 53:
            case 55:
                return "Slaba kisa";
            case 56:
            case 57:
                return "Ledena kisa";
            case 61:
            case 63:
            case 65:
                return "Kisa";
            case 66:
            case 67:
                return "Jaca ledena kisa";
            case 71:
            case 73:
            case 75:
            case 77:
                return "Sneg";
            case 80:
            case 81:
            case 82:
                return "Pljuskovi";
            case 85:
            case 86:
                return "Snezni pljuskovi";
            case 95:
                return "Grmljavina";
            case 96:
            case 99:
                return "Grmljavina i grad";
            default:
                return "Promenljivo";
        }
    }

    /**
     * Labels are matched after normalize, so the cases only hit if normalize maps the
     * labels from parseStations, including those with đ, to these forms. Unknown labels get "".
     */
    public static String healthAdvice(String quality) {
        // A null quality would reach normalize here; fetchAirQuality always passes a label
        // produced by parseStations.
        switch (AddressNormalizer.normalize(quality)) {
            case "dobar":
                return "Bez posebnog opreza.";
            case "prihvatljiv":
                return "Uobicajene aktivnosti su u redu.";
            case "umeren":
                return "Osetljivi mogu da smanje duzi boravak napolju.";
            case "zagaden":
                return "Smanjiti duzi boravak i napor napolju.";
            case "veoma zagaden":
                return "Izbegavati duzi boravak i napor napolju.";
            case "izuzetno zagaden":
                return "Ostanite sto vise u zatvorenom prostoru.";
            default:
                return "";
        }
    }

    /** Great-circle distance in kilometres (haversine formula). */
    public static double haversineKm(double lat1, double lon1, double lat2, double lon2) {
        // Haversine: h = sin²(Δlat/2) + cos(lat1)·cos(lat2)·sin²(Δlon/2), and distance =
        // 2R·atan2(√h, √(1−h)) with R = 6371 km. Inputs are in degrees and converted to radians
        // here.
        double deltaLat = Math.toRadians(lat2 - lat1);
        double deltaLon = Math.toRadians(lon2 - lon1);
        double lat1Radians = Math.toRadians(lat1);
        double lat2Radians = Math.toRadians(lat2);
        double halfDeltaLatSin = Math.sin(deltaLat / 2.0d);
        double latTerm = Math.sin(deltaLat / 2.0d) * halfDeltaLatSin;
        double halfDeltaLonSin = Math.sin(deltaLon / 2.0d);
        // The sine products are the squared half-angle sines; writing each as sin(x)·sin(x) gives
        // the same value as squaring.
        double h = Math.cos(lat2Radians) * (Math.cos(lat1Radians) * (Math.sin(deltaLon / 2.0d) * halfDeltaLonSin)) + latTerm;
        // Example: two points one degree of latitude apart on the same meridian give about 111.2
        // km, since 2π·6371/360 ≈ 111.19.
        return Math.atan2(Math.sqrt(h), Math.sqrt(1.0d - h)) * (2.0d * 6371.0d);
    }

    /**
     * Returns the first date and time range found in the page text as one string, or null when
     * none appears. fetchAirQuality passes the document text from Jsoup, not the raw HTML.
     */
    public static String extractTimestamp(String html) {
        MatchResult dateMatch = datePattern.find(html, 0);
        if (dateMatch != null) {
            List groups = dateMatch.getGroupValues();
            int groupCount = groups.size();
            // datePattern has two groups, so groupValues has three entries (whole match plus two)
            // and restCount is 2, which takes the general copy branch.
            int restCount = groupCount - 1;
            List captureGroups;
            // All capture groups after the whole match, joined by spaces.
            if (restCount <= 0) {
                captureGroups = CollectionsKt.emptyList();
            } else if (restCount == 1) {
                captureGroups = CollectionsKt.listOf(CollectionsKt.last(groups));
            } else {
                ArrayList restGroups = new ArrayList<>(restCount);
                if (groups instanceof RandomAccess) {
                    int size = groups.size();
                    for (int i = 1; i < size; i++) {
                        restGroups.add(groups.get(i));
                    }
                } else {
                    Iterator restIterator = groups.listIterator(1);
                    while (restIterator.hasNext()) {
                        restGroups.add(restIterator.next());
                    }
                }
                captureGroups = restGroups;
            }
            // Date and range are joined with one space and trimmed, for example a date part and
            // "14:00 - 15:00" become "<date> 14:00 - 15:00".
            String joined = StringsKt.trim(CollectionsKt.joinToString(captureGroups, " ", "", "", -1, "...", null)).toString();
            if (joined != null) {
                // One pass turns each non-overlapping pair of spaces into one, so "14:00  -
                // 15:00" becomes "14:00 - 15:00"; three spaces in a row reduce only to two.
                return StringsKt.replace(joined, "  ", " ", false);
            }
        }
        return null;
    }

    // The weather location label when no neighbourhood, area or geocoded locality is known: the address's
    // municipality, else the air-quality station, else the city.
    public static String locationLabel(WatchAddress address, String stationName) {
        // findMunicipality can return null for an unrecognised or missing municipality, and the
        // station name is then tried.
        String municipality = address != null ? Municipalities.findMunicipality(address.municipality) : null;
        if (municipality != null) {
            return municipality;
        }
        // A blank station name is skipped like null, so the fixed city name is returned instead of
        // an empty label.
        if (stationName != null && !StringsKt.isBlank(stationName)) {
            return stationName;
        }
        return "Beograd";
    }
}

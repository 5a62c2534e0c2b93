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
import java.util.Spliterators;
import java.util.regex.Pattern;
import java.util.stream.Collector;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;

public final class WeatherRepository {
    /**
     * This list filters station names in parseStations. A station whose name passes none of these
     * tests is never offered to selectStation.
     */
    public static final List municipalities = CollectionsKt.listOf(new String[]{"beograd", "obrenovac", "mladenovac", "lazarevac",
            "barajevo", "surcin", "sopot"});
    public static final d3.h_2 stationsPattern;
    public static final d3.h_2 datePattern;
    public final n3.p_2 httpClient;
    public final ServiceHelper geocoder;

    static {
        // The station list spans several lines, so the pattern is compiled with DOT_MATCHES_ALL.
        Iterator iterator = SetsKt.setOf(d3.i.DOT_MATCHES_ALL).iterator();
        // Each selected option contributes its flag bits, OR-ed into the single int that
        // Pattern.compile takes.
        int flags = 0;
        while (iterator.hasNext()) {
            flags |= ((d3.i) iterator.next()).g;
        }
        // The lazy ".*?" stops at the first "];", so group 1 is the JSON array assigned to
        // STATIONS_FOR_MAP and nothing that follows it.
        Pattern compile = Pattern.compile("window\\.STATIONS_FOR_MAP\\s*=\\s*(\\[.*?]);", m2.e_2.b(flags));
        stationsPattern = new d3.h_2(compile);
        // Group 1 is a date written as dd.mm.yyyy. with its trailing dot, and group 2 a time range
        // written as hh:mm - hh:mm.
        datePattern = new d3.h_2("(\\d{2}\\.\\d{2}\\.\\d{4}\\.)\\s+(\\d{2}:\\d{2}\\s+-\\s+\\d{2}:\\d{2})");
    }

    public WeatherRepository() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException,
            NoSuchProviderException {
        // Each repository owns one HTTP client, and the geocoder shares it, so both services go
        // through the same client configuration.
        n3.p_2 httpClient = new n3.p_2();
        this.httpClient = httpClient;
        this.geocoder = new ServiceHelper(this.httpClient);
    }

    public final CurrentConditions fetchWeather(WatchAddress address) throws IOException {
        G0.l_2 builder = new G0.l_2();
        // The forecast coordinates and timezone are fixed in the URL. The address only affects the
        // location label and the choice of air-quality station.
        builder.u("https://api.open-meteo.com/v1/forecast?latitude=44.7866&longitude=20.4489&current=temperature_2m,relative_humidity_2m,apparent_temperature,weather_code,wind_speed_10m&timezone=Europe%2FBelgrade&forecast_days=1");
        builder.o("Accept", "application/json");
        P0.h_2 request = builder.g();
        n3.s_2 response = new r3.i(this.httpClient, request).c();
        String icon;
        String description;
        Double valueOf2;
        Double valueOf3;
        Double valueOf4;
        Integer valueOf5;
        try {
            // A non-success status aborts the call, and the status code becomes part of the
            // exception message.
            if (!response.b()) {
                throw new IllegalStateException("weather_source_failed_" + response.j);
            }
            n3.t_2 body = response.m;
            String bodyText = body != null ? body.e() : null;
            // A missing body is parsed as "". A response without a "current" object fails with a
            // distinct message.
            y2.q_2 current = (y2.q_2) J2.l_2.B(bodyText == null ? "" : bodyText).d().g.get("current");
            if (current == null) {
                throw new IllegalStateException("weather_missing_current");
            }
            y2.n_2 h1 = current.h("weather_code");
            icon = weatherIcon(h1 != null ? Integer.valueOf(h1.b()) : null);
            y2.n_2 h2 = current.h("weather_code");
            description = describeWeatherCode(h2 != null ? Integer.valueOf(h2.b()) : null);
            y2.n_2 h3 = current.h("temperature_2m");
            valueOf2 = h3 != null ? Double.valueOf(h3.a()) : null;
            y2.n_2 h4 = current.h("apparent_temperature");
            valueOf3 = h4 != null ? Double.valueOf(h4.a()) : null;
            y2.n_2 h5 = current.h("wind_speed_10m");
            valueOf4 = h5 != null ? Double.valueOf(h5.a()) : null;
            y2.n_2 h6 = current.h("relative_humidity_2m");
            valueOf5 = h6 != null ? Integer.valueOf(h6.b()) : null;
        } catch (Throwable error) {
            CloseableKt.closeFinally(response, error);
            throw error;
        }
        CloseableKt.closeFinally(response, null);
        Object geocoded;
        // Geocoding errors are caught so the weather is still returned. The result is kept only
        // when it is not a Result.Failure, otherwise resolved stays null.
        try {
            geocoded = this.geocoder.resolveAddress(address);
        } catch (Throwable error) {
            geocoded = ResultKt.createFailure(error);
        }
        ResolvedAddress resolved = (ResolvedAddress) (geocoded instanceof Result.Failure ? null : geocoded);
        Object air;
        // Air-quality errors are caught the same way, so the weather is returned with null
        // airDetails rather than failing.
        try {
            air = fetchAirQuality(address, resolved);
        } catch (Throwable error) {
            air = ResultKt.createFailure(error);
        }
        AirQualitySnapshot airDetails = (AirQualitySnapshot) (air instanceof Result.Failure ? null : air);
        String municipalityName = null;
        if (address != null) {
            LocalityEntry resolveLocationWithoutHints =
                    AlertUtils.resolveLocationWithoutHints(WatchAddress.copy(address, "", "", 15));
            if (resolveLocationWithoutHints != null) {
                municipalityName = resolveLocationWithoutHints.locality;
            }
        }
        // The neighbourhood of the address wins, then the resolved area, then the geocoded locality.
        String location;
        if (address != null && !d3.k_2.W(address.locality)) {
            location = AddressNormalizer.displayName(address.locality);
        } else if (municipalityName != null && !d3.k_2.W(municipalityName)) {
            location = AddressNormalizer.displayName(municipalityName);
        } else {
            String locality;
            if (resolved != null && resolved.locality != null && !d3.k_2.W(resolved.locality)) {
                locality = AddressNormalizer.displayName(resolved.locality);
            } else {
                locality = null;
            }
            // When no neighbourhood, area or locality name is available, k1.a_2.s builds the label
            // from the address and the station name. The station name is null if air quality
            // failed.
            location = locality == null
                    ? k1.a_2.s(address, airDetails != null ? airDetails.station : null)
                    : locality;
        }
        return new CurrentConditions(icon, description, valueOf2, valueOf3, valueOf4, valueOf5, location, airDetails);
    }

    public final AirQualitySnapshot fetchAirQuality(WatchAddress address, ResolvedAddress resolved) throws IOException {
        G0.l_2 builder = new G0.l_2();
        builder.u("https://air-quality.example/");
        builder.o("Accept", "text/html,application/xhtml+xml");
        P0.h_2 request = builder.g();
        n3.s_2 response = new r3.i(this.httpClient, request).c();
        AirQualitySnapshot airDetails;
        try {
            if (!response.b()) {
                throw new IllegalStateException("air_quality_source_failed_" + response.j);
            }
            n3.t_2 body = response.m;
            String bodyText = body != null ? body.e() : null;
            if (bodyText == null) {
                bodyText = "";
            }
            // The timestamp is read from the visible text of the page, not from the raw markup.
            F3.h_2 document = w2.c_2.u(bodyText, "");
            // 273 = 0x111 = DISTINCT (1) + ORDERED (16) + NONNULL (256), the characteristics
            // reported for the element stream.
            Stream stream = StreamSupport.stream(
                    Spliterators.spliteratorUnknownSize(new F3.s_2(document, F3.r_2.class), 273), false)
                    .map(new E3.a_2(4));
            String pageText = (String) stream.collect(Collector.of(() -> new E3.g_2(""), new E3.e_2(), new E3.f(),
                    new E3.a_2(1), new Collector.Characteristics[0]));
            // timestamp is null when datePattern finds nothing in the text. The station list, by
            // contrast, is parsed from the raw HTML because the script content carries it.
            String timestamp = extractTimestamp(pageText);
            List stations = parseStations(bodyText);
            // The municipality filter in parseStations can leave the list empty, which makes this
            // call return nothing usable and the fetch fail.
            AirQualityStation selectStation = selectStation(stations, address, resolved);
            if (selectStation == null) {
                throw new IllegalStateException("air_quality_station_missing");
            }
            String stationName = selectStation.station;
            String quality = selectStation.status;
            airDetails = new AirQualitySnapshot(quality, stationName, timestamp, healthAdvice(quality),
                    address != null && !d3.k_2.W(address.municipality),
                    "Izvor vazduha: SEPA (" + stationName + ")");
        } catch (Throwable error) {
            CloseableKt.closeFinally(response, error);
            throw error;
        }
        // Reached only when the station was found. Every failure path above has already passed the
        // response on with its error.
        CloseableKt.closeFinally(response, null);
        return airDetails;
    }

    public static List parseStations(String html) {
        d3.e_2 matchEntire = d3.h_2.a(stationsPattern, html);
        String str = matchEntire != null ? (String) matchEntire.a().get(1) : null;
        if (str == null) {
            str = "";
        }
        // A page without the STATIONS_FOR_MAP assignment yields the empty list instead of a parse
        // error.
        if (d3.k_2.W(str)) {
            return CollectionsKt.emptyList();
        }
        y2.m_2 array = J2.l_2.B(str).c();
        ArrayList destination = new ArrayList<>();
        Iterator it = array.g.iterator();
        while (it.hasNext()) {
            y2.n_2 element = (y2.n_2) it.next();
            AirQualityStation airQualityStation = null;
            if (element instanceof y2.q_2) {
                y2.q_2 station = element.d();
                y2.n_2 nameElement = station.h("name");
                String rawName;
                String stationName;
                if (nameElement != null && (rawName = nameElement.e()) != null) {
                    stationName = d3.k_2.m0(rawName).toString();
                } else {
                    stationName = null;
                }
                if (stationName == null) {
                    stationName = "";
                }
                y2.n_2 indexElement = station.h("index");
                int airIndex = 0;
                if (indexElement != null) {
                    airIndex = indexElement.b();
                }
                // Stations with a blank name, or with a missing or non-positive index (a missing
                // index counts as 0), are dropped. Indexes 1 to 6 map to labels, and anything
                // above 6 becomes "Nepoznato".
                if (!d3.k_2.W(stationName) && airIndex > 0) {
                    String quality;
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
                    y2.n_2 networkElement = station.h("net");
                    String rawNetwork;
                    String network;
                    if (networkElement != null && (rawNetwork = networkElement.e()) != null) {
                        network = d3.k_2.m0(rawNetwork).toString();
                    } else {
                        network = null;
                    }
                    y2.n_2 latElement = station.h("lat");
                    Double latitude = latElement != null ? Double.valueOf(latElement.a()) : null;
                    y2.n_2 lngElement = station.h("lng");
                    Double longitude = lngElement != null ? Double.valueOf(lngElement.a()) : null;
                    // A missing network is stored as "" while missing coordinates stay null. Null
                    // coordinates exclude the station from the nearest-station search.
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
        // Each station is added at most once, on the first municipality name that d3.k_2.O accepts
        // for its canonical name.
        for (Object item : destination) {
            AirQualityStation airQualityStation = (AirQualityStation) item;
            String canonicalName = AddressNormalizer.normalize2(airQualityStation.station);
            for (Object place : municipalities) {
                if (d3.k_2.O(canonicalName, (String) place, false)) {
                    filtered.add(airQualityStation);
                    break;
                }
            }
        }
        return filtered;
    }

    /**
     * Picks the nearest station when coordinates are known; otherwise matches station names
     * by postal code, neighbourhood, street and municipality, in that order.
     */
    public static AirQualityStation selectStation(List stations, WatchAddress address, ResolvedAddress resolved) {
        AirQualityStation airQualityStation = null;
        // The nearest-station search runs only when both coordinates of the resolved address are
        // present and at least one station has both of its own. Otherwise it falls through to name
        // matching below.
        if (resolved != null) {
            Double d3Value = resolved.latitude;
            if (d3Value != null) {
                double d = d3Value;
                Double d4 = resolved.longitude;
                if (d4 != null) {
                    double d2 = d4;
                    ArrayList located = new ArrayList<>();
                    for (Object item : stations) {
                        AirQualityStation candidate = (AirQualityStation) item;
                        if (candidate.latitude != null && candidate.longitude != null) {
                            located.add(candidate);
                        }
                    }
                    Iterator it = located.iterator();
                    Object next;
                    if (!it.hasNext()) {
                        next = null;
                    } else {
                        next = it.next();
                        // A single located station is returned without computing any distance.
                        if (it.hasNext()) {
                            AirQualityStation airQualityStation2 = (AirQualityStation) next;
                            double haversineKm = haversineKm(d, d2, airQualityStation2.latitude,
                                    airQualityStation2.longitude);
                            do {
                                Object next2 = it.next();
                                AirQualityStation airQualityStation3 = (AirQualityStation) next2;
                                double haversineKm2 = haversineKm(d, d2, airQualityStation3.latitude,
                                        airQualityStation3.longitude);
                                // The strict comparison keeps the earlier station on a tie. By
                                // Double.compare a NaN distance counts as larger than any number,
                                // so a NaN never replaces a real distance, and a first NaN is
                                // replaced by the next station.
                                if (Double.compare(haversineKm, haversineKm2) > 0) {
                                    next = next2;
                                    haversineKm = haversineKm2;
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
        // unrecognised municipality leaves canonicalName null.
        String municipalityName = address != null ? Municipalities.findMunicipality(address.municipality) : null;
        String canonicalName = municipalityName != null ? AddressNormalizer.normalize2(municipalityName) : null;
        String street = address != null ? address.street : null;
        String canonicalName2 = AddressNormalizer.normalize2(street == null ? "" : street);
        String areaName = null;
        if (address != null) {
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
        // geocoded locality, and finally to "". This way canonicalName always receives a non-null
        // string.
        String neighborhood = null;
        if (address != null && !d3.k_2.W(address.locality)) {
            neighborhood = address.locality;
        }
        if (neighborhood == null) {
            if (!d3.k_2.W(areaName)) {
                neighborhood = areaName;
            } else {
                neighborhood = resolved != null ? resolved.locality : null;
                if (neighborhood == null) {
                    neighborhood = "";
                }
            }
        }
        String canonicalName3 = AddressNormalizer.normalize2(neighborhood);
        String str = "";
        // The geocoded postal code is preferred over the one typed in the address. An empty code
        // reaches the default branch and yields no list.
        if (resolved != null && resolved.postalCode != null && !d3.k_2.W(resolved.postalCode)) {
            str = resolved.postalCode;
        } else {
            String addressPostalCode = address != null ? d3.k_2.m0(address.postalCode).toString() : null;
            if (addressPostalCode != null) {
                str = addressPostalCode;
            }
        }
        List list;
        switch (str) {
            case "11210":
                list = CollectionsKt.listOf(new String[]{"beograd krnjaca", "beograd borca"});
                break;
            case "11211":
                list = CollectionsKt.listOf(new String[]{"beograd borca", "beograd krnjaca"});
                break;
            case "11212":
                list = CollectionsKt.listOf(new String[]{"beograd borca", "beograd krnjaca"});
                break;
            case "11216":
                list = CollectionsKt.listOf(new String[]{"beograd borca", "beograd krnjaca"});
                break;
            case "11271":
                list = CollectionsKt.listOf("beograd surcin");
                break;
            case "11500":
                list = CollectionsKt.listOf(new String[]{"beograd obrenovac", "beograd obrenovac usce", "obrenovac centar"});
                break;
            default:
                list = CollectionsKt.emptyList();
                break;
        }
        // The first branch whose test passes wins. Entries tested earlier therefore take
        // precedence, for example "padinska skela" over the later "skela" test, so reordering
        // branches changes which stations an address gets.
        if (list.isEmpty()) {
            List arrayList;
            if (d3.k_2.O(canonicalName3, "borca", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd borca", "beograd krnjaca"});
            } else if (d3.k_2.O(canonicalName3, "kotez", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd borca", "beograd krnjaca"});
            } else if (d3.k_2.O(canonicalName3, "krnjaca", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd krnjaca", "beograd borca"});
            } else if (d3.k_2.O(canonicalName3, "ovca", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd borca", "beograd krnjaca"});
            } else if (d3.k_2.O(canonicalName3, "padinska skela", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd borca", "beograd krnjaca"});
            } else if (d3.k_2.O(canonicalName3, "visnjicka banja", false) || d3.k_2.O(canonicalName3, "visnjica", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd visnjicka banja", "beograd bulevar despota stefana"});
            } else if (d3.k_2.O(canonicalName3, "karaburma", false) || d3.k_2.O(canonicalName3, "ada huja", false) || d3.k_2.O(canonicalName3, "rospi cuprija", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd bulevar despota stefana", "beograd stari grad"});
            } else if (d3.k_2.O(canonicalName3, "bogoslovija", false) || d3.k_2.O(canonicalName3, "hadzipopovac", false) || d3.k_2.O(canonicalName3, "profesorska kolonija", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd bulevar despota stefana", "beograd stari grad"});
            } else if (d3.k_2.O(canonicalName3, "palilulska pijaca", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd bulevar despota stefana", "beograd stari grad"});
            } else if (d3.k_2.O(canonicalName3, "tasmajdan", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd bulevar despota stefana", "beograd stari grad"});
            } else if (d3.k_2.O(canonicalName3, "obrenovac", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd obrenovac", "beograd obrenovac usce", "obrenovac centar"});
            } else if (d3.k_2.O(canonicalName3, "baric", false) || d3.k_2.O(canonicalName3, "drazevac", false) || d3.k_2.O(canonicalName3, "grabovac", false) || d3.k_2.O(canonicalName3, "stubline", false) || d3.k_2.O(canonicalName3, "zvecka", false) || d3.k_2.O(canonicalName3, "skela", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd obrenovac", "beograd obrenovac usce", "obrenovac centar"});
            } else if (d3.k_2.O(canonicalName3, "novi beograd", false) || d3.k_2.O(canonicalName3, "blok ", false) || d3.k_2.O(canonicalName3, "a blok", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd omladinskih brigada", "beograd bezanijska kosa", "beograd ada ciganlija"});
            } else if (d3.k_2.O(canonicalName3, "savada", false) || d3.k_2.O(canonicalName3, "belvil", false) || d3.k_2.O(canonicalName3, "fontana", false) || d3.k_2.O(canonicalName3, "stari merkator", false) || d3.k_2.O(canonicalName3, "studentski grad", false) || d3.k_2.O(canonicalName3, "tosin bunar", false) || d3.k_2.O(canonicalName3, "paviljoni", false) || d3.k_2.O(canonicalName3, "arena", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd omladinskih brigada", "beograd bezanijska kosa", "beograd ada ciganlija"});
            } else if (d3.k_2.O(canonicalName3, "hotel jugoslavija", false) || d3.k_2.O(canonicalName3, "west 65", false) || d3.k_2.O(canonicalName3, "airport city", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd omladinskih brigada", "beograd bezanijska kosa", "beograd ada ciganlija"});
            } else if (d3.k_2.O(canonicalName3, "bezanija", false) || d3.k_2.O(canonicalName3, "ledine", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd bezanijska kosa", "beograd omladinskih brigada", "beograd surcin"});
            } else if (d3.k_2.O(canonicalName3, "vracar", false) || d3.k_2.O(canonicalName3, "neimar", false) || d3.k_2.O(canonicalName3, "crveni krst", false) || d3.k_2.O(canonicalName3, "cvetni trg", false) || d3.k_2.O(canonicalName3, "hram svetog save", false) || d3.k_2.O(canonicalName3, "kalenic", false) || d3.k_2.O(canonicalName3, "cubura", false) || d3.k_2.O(canonicalName3, "slavija", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd vracar dom zdravlja", "beograd vracar"});
            } else if (d3.k_2.O(canonicalName3, "zemun", false) || d3.k_2.O(canonicalName3, "gardos", false) || d3.k_2.O(canonicalName3, "pregrevica", false) || d3.k_2.O(canonicalName3, "retenzija", false) || d3.k_2.O(canonicalName3, "gornji grad", false) || d3.k_2.O(canonicalName3, "donji grad", false) || d3.k_2.O(canonicalName3, "sava kovacevic", false) || d3.k_2.O(canonicalName3, "cara dusana", false) || d3.k_2.O(canonicalName3, "kalvarija", false) || d3.k_2.O(canonicalName3, "cukovac", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd zemun ugrinovacka", "beograd zemun tb"});
            } else if (d3.k_2.O(canonicalName3, "batajnica", false) || d3.k_2.O(canonicalName3, "busije", false) || d3.k_2.O(canonicalName3, "zemun polje", false) || d3.k_2.O(canonicalName3, "altina", false) || d3.k_2.O(canonicalName3, "galenika", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd zemun ugrinovacka", "beograd zemun tb"});
            } else if (d3.k_2.O(canonicalName3, "surcin", false)) {
                arrayList = CollectionsKt.listOf("beograd surcin");
            } else if (d3.k_2.O(canonicalName3, "jakovo", false) || d3.k_2.O(canonicalName3, "boljevci", false) || d3.k_2.O(canonicalName3, "becmen", false) || d3.k_2.O(canonicalName3, "progar", false) || d3.k_2.O(canonicalName3, "petrovcic", false) || d3.k_2.O(canonicalName3, "dobanovci", false)) {
                arrayList = CollectionsKt.listOf("beograd surcin");
            } else if (d3.k_2.O(canonicalName3, "mirijevo", false) || d3.k_2.O(canonicalName3, "zeleno brdo", false) || d3.k_2.O(canonicalName3, "lion", false) || d3.k_2.O(canonicalName3, "bulbulder", false) || d3.k_2.O(canonicalName3, "cvetanova cuprija", false) || d3.k_2.O(canonicalName3, "cvetkova pijaca", false) || d3.k_2.O(canonicalName3, "uciteljsko naselje", false) || d3.k_2.O(canonicalName3, "denkova basta", false) || d3.k_2.O(canonicalName3, "vukov spomenik", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd mirijevo", "beograd zeleno brdo", "beograd bulevar despota stefana"});
            } else if (d3.k_2.O(canonicalName3, "banjica", false) || d3.k_2.O(canonicalName3, "medakovic", false) || d3.k_2.O(canonicalName3, "medak ", false) || d3.k_2.O(canonicalName3, "brace jerkovic", false) || d3.k_2.O(canonicalName3, "brace jerkovic 1", false) || d3.k_2.O(canonicalName3, "brace jerkovic 2", false) || d3.k_2.O(canonicalName3, "brace jerkovic 3", false) || d3.k_2.O(canonicalName3, "kumodraz", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd jajinci", "beograd vracar dom zdravlja", "beograd topciderska zvezda"});
            } else if (d3.k_2.O(canonicalName3, "jajinci", false) || d3.k_2.O(canonicalName3, "autokomanda", false) || d3.k_2.O(canonicalName3, "vojvode stepe", false) || d3.k_2.O(canonicalName3, "lekino brdo", false) || d3.k_2.O(canonicalName3, "trosarina", false) || d3.k_2.O(canonicalName3, "dusanovac", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd jajinci", "beograd vracar dom zdravlja", "beograd topciderska zvezda"});
            } else if (d3.k_2.O(canonicalName3, "resnik", false) || d3.k_2.O(canonicalName3, "miljakovac", false) || d3.k_2.O(canonicalName3, "miljak ", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd rakovica", "beograd topciderska zvezda"});
            } else if (d3.k_2.O(canonicalName3, "vidikovac", false) || d3.k_2.O(canonicalName3, "petlovo brdo", false) || d3.k_2.O(canonicalName3, "kanarevo brdo", false) || d3.k_2.O(canonicalName3, "labudovo brdo", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd rakovica", "beograd topciderska zvezda"});
            } else if (d3.k_2.O(canonicalName3, "stari kosutnjak", false) || d3.k_2.O(canonicalName3, "miljakovacke staze", false) || d3.k_2.O(canonicalName3, "skojevsko naselje", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd rakovica", "beograd topciderska zvezda"});
            } else if (d3.k_2.O(canonicalName3, "banovo brdo", false) || d3.k_2.O(canonicalName3, "zarkovo", false) || d3.k_2.O(canonicalName3, "cerak", false) || d3.k_2.O(canonicalName3, "bele vode", false) || d3.k_2.O(canonicalName3, "zeleznik", false) || d3.k_2.O(canonicalName3, "julino brdo", false) || d3.k_2.O(canonicalName3, "golf naselje", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd banovo brdo", "beograd ada ciganlija", "beograd ada petlja"});
            } else if (d3.k_2.O(canonicalName3, "suncana padina", false) || d3.k_2.O(canonicalName3, "cukaricka padina", false) || d3.k_2.O(canonicalName3, "filmski grad", false) || d3.k_2.O(canonicalName3, "kosutnjak", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd banovo brdo", "beograd ada ciganlija", "beograd ada petlja"});
            } else if (d3.k_2.O(canonicalName3, "senjak", false) || d3.k_2.O(canonicalName3, "dedinje", false) || d3.k_2.O(canonicalName3, "topcidersko brdo", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd mostar", "beograd na vodi", "beograd dragisa misovic"});
            } else if (d3.k_2.O(canonicalName3, "savamala", false) || d3.k_2.O(canonicalName3, "beograd na vodi", false) || d3.k_2.O(canonicalName3, "mostar", false) || d3.k_2.O(canonicalName3, "sajam", false) || d3.k_2.O(canonicalName3, "topcider", false) || d3.k_2.O(canonicalName3, "klinicki centar", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd mostar", "beograd na vodi", "beograd dragisa misovic"});
            } else if (d3.k_2.O(canonicalName3, "dorcol", false) || d3.k_2.O(canonicalName3, "skadarlija", false) || d3.k_2.O(canonicalName3, "kosancicev venac", false) || d3.k_2.O(canonicalName3, "terazije", false) || d3.k_2.O(canonicalName3, "studentski trg", false) || d3.k_2.O(canonicalName3, "kalemegdan", false) || d3.k_2.O(canonicalName3, "republika", false) || d3.k_2.O(canonicalName3, "obilicev venac", false) || d3.k_2.O(canonicalName3, "zeleni venac", false) || d3.k_2.O(canonicalName3, "knez mihailova", false)) {
                arrayList = CollectionsKt.listOf(new String[]{"beograd stari grad", "beograd bulevar despota stefana", "beograd franse d epere"});
            } else {
                arrayList = CollectionsKt.emptyList();
            }
            list = arrayList;
        }
        // Street tests run only when neither the postal code nor the neighbourhood produced a
        // list.
        if (list.isEmpty()) {
            boolean kotezStreet = d3.k_2.O(canonicalName2, "kotez", false) || d3.k_2.O(canonicalName2, "sutjeska blok", false);
            boolean borcaStreet = d3.k_2.O(canonicalName2, "borca", false) || d3.k_2.O(canonicalName2, "lepavinska", false) || d3.k_2.O(canonicalName2, "cvijete zuzoric", false) || d3.k_2.O(canonicalName2, "nikole drenovca", false) || d3.k_2.O(canonicalName2, "dunavska", false) || d3.k_2.O(canonicalName2, "dunavski breg", false) || d3.k_2.O(canonicalName2, "podunavska", false);
            if (kotezStreet || borcaStreet) {
                list = CollectionsKt.listOf(new String[]{"beograd borca", "beograd krnjaca"});
            } else if (d3.k_2.O(canonicalName2, "krnjaca", false)) {
                list = CollectionsKt.listOf(new String[]{"beograd krnjaca", "beograd borca"});
            } else if (d3.k_2.O(canonicalName2, "ovca", false)) {
                list = CollectionsKt.listOf(new String[]{"beograd borca", "beograd krnjaca"});
            } else if (d3.k_2.O(canonicalName2, "kotez", false)) {
                list = CollectionsKt.listOf(new String[]{"beograd borca", "beograd krnjaca"});
            } else if (d3.k_2.O(canonicalName2, "padinska skela", false)) {
                list = CollectionsKt.listOf(new String[]{"beograd borca", "beograd krnjaca"});
            } else if (d3.k_2.O(canonicalName2, "batajnica", false)) {
                list = CollectionsKt.listOf(new String[]{"beograd zemun ugrinovacka", "beograd zemun tb"});
            } else if (d3.k_2.Q(canonicalName2, "bezanija")) {
                list = CollectionsKt.listOf(new String[]{"beograd bezanijska kosa", "beograd omladinskih brigada"});
            } else if (d3.k_2.Q(canonicalName2, "ledine")) {
                list = CollectionsKt.listOf(new String[]{"beograd surcin", "beograd bezanijska kosa"});
            } else if (d3.k_2.Q(canonicalName2, "jajinci")) {
                list = CollectionsKt.listOf(new String[]{"beograd jajinci", "beograd topciderska zvezda"});
            } else if (d3.k_2.Q(canonicalName2, "lestane")) {
                list = CollectionsKt.listOf(new String[]{"beograd lestane", "beograd vinca"});
            } else if (d3.k_2.Q(canonicalName2, "vinca")) {
                list = CollectionsKt.listOf(new String[]{"beograd vinca", "beograd lestane"});
            } else {
                list = CollectionsKt.emptyList();
            }
            // The municipality is the last fallback. An unknown or missing municipality maps to
            // the Stari grad station name in canonical form.
            if (list.isEmpty()) {
                list = canonicalName != null ? switch (canonicalName) {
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
                    default -> CollectionsKt.listOf(AddressNormalizer.normalize2("Beograd Stari grad"));
                } : CollectionsKt.listOf(AddressNormalizer.normalize2("Beograd Stari grad"));
            }
        }
        // Candidate names are tried in list order, and for each name the stations are scanned in
        // their parsed order, so the first listed name with any matching station wins. The entries
        // are compared against canonicalName output, so new entries must be written in that form.
        for (String wanted : (List<String>) list) {
            for (Object next3 : stations) {
                AirQualityStation airQualityStation4 = (AirQualityStation) next3;
                if (d3.k_2.Q(AddressNormalizer.normalize2(airQualityStation4.station), wanted)) {
                    return airQualityStation4;
                }
            }
        }
        // If no candidate matched, the Beograd Stari grad station is used, and failing that
        // CollectionsKt.firstOrNull is applied to the whole station list.
        AirQualityStation airQualityStation5 = null;
        for (Object next4 : stations) {
            AirQualityStation candidate = (AirQualityStation) next4;
            if (d3.k_2.Q(AddressNormalizer.normalize2(candidate.station),
                    AddressNormalizer.normalize2("Beograd Stari grad"))) {
                airQualityStation5 = candidate;
                break;
            }
        }
        return airQualityStation5 == null ? (AirQualityStation) CollectionsKt.firstOrNull(stations) : airQualityStation5;
    }

    /**
     * A null code and any code not listed share the same default icon.
     */
    public static String weatherIcon(Integer code) {
        if (code == null) {
            return "\ud83c\udf24";
        }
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
     * Null and unlisted codes share the "Promenljivo" text, matching the default icon in
     * weatherIcon.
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
     * Labels are matched after normalize2, so the cases only hit if normalize2 maps the
     * labels from parseStations, including those with đ, to these forms. Unknown labels get "".
     */
    public static String healthAdvice(String quality) {
        switch (AddressNormalizer.normalize2(quality)) {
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
        double radians = Math.toRadians(lat2 - lat1);
        double radians2 = Math.toRadians(lon2 - lon1);
        double radians3 = Math.toRadians(lat1);
        double radians4 = Math.toRadians(lat2);
        double sin = Math.sin(radians / 2.0d);
        double sin2 = Math.sin(radians / 2.0d) * sin;
        double sin3 = Math.sin(radians2 / 2.0d);
        double h = Math.cos(radians4) * (Math.cos(radians3) * (Math.sin(radians2 / 2.0d) * sin3)) + sin2;
        // Haversine: h = sin²(Δlat/2) + cos(lat1)·cos(lat2)·sin²(Δlon/2), and the distance is
        // 2·R·atan2(√h, √(1−h)) with R = 6371 km. For example, one degree of latitude along a
        // meridian gives 2π·6371/360 ≈ 111.19 km.
        return Math.atan2(Math.sqrt(h), Math.sqrt(1.0d - h)) * (2.0d * 6371.0d);
    }

    public static String extractTimestamp(String html) {
        d3.e_2 matchEntire = d3.h_2.a(datePattern, html);
        if (matchEntire != null) {
            // Index 0 of the group list is the whole match. Only the groups after it are joined
            // with single spaces, so the current pattern gives "dd.mm.yyyy. hh:mm - hh:mm".
            List list = matchEntire.a();
            int a3 = list.size();
            int i3 = a3 - 1;
            List drop;
            // All capture groups after the whole match, joined by spaces.
            if (i3 <= 0) {
                drop = CollectionsKt.emptyList();
            } else if (i3 == 1) {
                drop = CollectionsKt.listOf(CollectionsKt.last(list));
            } else {
                ArrayList arrayList = new ArrayList<>(i3);
                if (list instanceof RandomAccess) {
                    int size = list.size();
                    for (int i4 = 1; i4 < size; i4++) {
                        arrayList.add(list.get(i4));
                    }
                } else {
                    Iterator listIterator = list.listIterator(1);
                    while (listIterator.hasNext()) {
                        arrayList.add(listIterator.next());
                    }
                }
                drop = arrayList;
            }
            String m0 = d3.k_2.m0(CollectionsKt.joinToString(drop, " ", "", "", -1, "...", null)).toString();
            if (m0 != null) {
                return d3.s_2.L(m0, "  ", " ");
            }
        }
        // No match yields null, and AirDetails then carries a null timestamp.
        return null;
    }
}

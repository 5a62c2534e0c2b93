/*
 * Exercises the weather repository against one mock server that answers the forecast path and the
 * air-quality page at the root, and 404 for any other path. Address lookups therefore fail, and
 * the repository must work from the address text alone. The two response codes are fields, so a
 * test can turn either source into a 500 before calling. One test reads the full conditions and
 * the station picked for an address. Another shows that the air source is optional while the
 * forecast is required. The last calls the static station parsing and selection directly.
 */
package app.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.List;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class WeatherRepositoryTest {
    static final String FORECAST = "{\"current\":{\"temperature_2m\":21.7,\"apparent_temperature\":20.1,"
            + "\"wind_speed_10m\":12.4,\"relative_humidity_2m\":80,\"weather_code\":3}}";
    /**
     * The page carries the measurement time in a paragraph and the station list as a script array;
     * the third entry has no net field.
     */
    static final String AIR_PAGE = "<html><body><p>Merenje: 12.03.2025. 10:00 - 11:00</p><script>"
            + "window.STATIONS_FOR_MAP = [{\"name\":\"Beograd Stari grad\",\"index\":1,\"net\":\"SEPA\"},"
            + "{\"name\":\"Beograd Borča\",\"index\":3,\"net\":\"SEPA\"},{\"name\":\"Novi Sad Liman\",\"index\":2}];"
            + "</script></body></html>";

    MockWebServer server = new MockWebServer();
    int forecastCode = 200;
    int airCode = 200;

    @Before
    public void serve() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/v1/forecast")) {
                    return new MockResponse().setResponseCode(forecastCode).setBody(FORECAST);
                }
                if (path.equals("/")) {
                    return new MockResponse().setResponseCode(airCode).setBody(AIR_PAGE);
                }
                return new MockResponse().setResponseCode(404); // no geocoding answer
            }
        });
        server.start();
        System.setProperty("bgalarmi.sites", server.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        System.clearProperty("bgalarmi.sites");
        server.shutdown();
    }

    @Test
    public void weatherGivesTheConditionsAndTheStationOfTheAddress() throws Exception {
        // With no coordinates or postal code, the expected station matches the locality Borča
        // given in the address.
        CurrentConditions now = new WeatherRepository().fetchWeather(new WatchAddress(1, "Palilula", "Lepavinska", "12", "Borča", ""));
        assertEquals("\u2601", now.icon);
        assertEquals("Oblacno", now.description);
        assertEquals(21.7, now.temperatureC, 0.0);
        assertEquals(20.1, now.apparentTemperatureC, 0.0);
        assertEquals(12.4, now.windSpeedKmh, 0.0);
        assertEquals(Integer.valueOf(80), now.humidityPercent);
        assertEquals("Borča", now.locationLabel);
        AirQualitySnapshot air = now.airQuality;
        assertEquals("Beograd Borča", air.station);
        // The status and note are not in the served page, so the repository derives them from the
        // chosen station's entry.
        assertEquals("Umeren", air.status);
        assertEquals("12.03.2025. 10:00 - 11:00", air.measuredAt);
        assertEquals("Osetljivi mogu da smanje duzi boravak napolju.", air.note);
        assertEquals(true, air.basedOnPrimaryAddress);
        // The label joins the station's net field with its name.
        assertEquals("Izvor vazduha: SEPA (Beograd Borča)", air.sourceLabel);
        // a snapshot without a status hashes as its equal does
        assertEquals(new AirQualitySnapshot(null, "S", null, "n", false, "SEPA").hashCode(), new AirQualitySnapshot(null, "S", null, "n", false, "SEPA").hashCode());
    }

    @Test
    public void failedAirSourceKeepsTheWeatherAndFailedForecastFailsTheCall() throws Exception {
        // Only the air page fails here; the forecast still answers 200, so the conditions come
        // back with no air quality.
        airCode = 500;
        CurrentConditions now = new WeatherRepository().fetchWeather(new WatchAddress(1, "Zemun", "Glavna", "5", "", ""));
        assertEquals("Oblacno", now.description);
        assertNull(now.airQuality);
        // Once the forecast fails, the call throws IllegalStateException, here even for a null
        // address.
        forecastCode = 500;
        assertThrows(IllegalStateException.class, () -> new WeatherRepository().fetchWeather(null));
    }

    @Test
    public void stationIsChosenByCoordinatesThenPostalCodeThenMunicipality() {
        List stations = WeatherRepository.parseStations("window.STATIONS_FOR_MAP = ["
                + "{\"name\":\"Beograd Stari grad\",\"index\":1,\"lat\":44.82,\"lng\":20.46},"
                + "{\"name\":\"Beograd Obrenovac\",\"index\":2,\"lat\":44.65,\"lng\":20.2},"
                + "{\"name\":\"Beograd Rakovica\",\"index\":4,\"lat\":44.74,\"lng\":20.44},"
                + "{\"name\":\"Beograd Zero\",\"index\":0},{\"name\":\"Pancevo\",\"index\":1}];");
        // Three of the five entries survive; the dropped ones are the entry with index 0 and the
        // entry whose name does not start with Beograd.
        assertEquals(3, stations.size());
        WatchAddress borca = new WatchAddress(1, "Palilula", "Lepavinska", "12", "Borča", "11500");
        // From 44.75, 20.43, Rakovica at 44.74, 20.44 is nearest (about 0.01 off in each axis,
        // against 0.07 and 0.03 for Stari grad), so coordinates win over the postal code.
        assertEquals("Beograd Rakovica", WeatherRepository.selectStation(stations, borca, new ResolvedAddress("", "", 44.75, 20.43)).station);
        // Without coordinates the postal code 11500 decides, and it picks Obrenovac.
        assertEquals("Beograd Obrenovac", WeatherRepository.selectStation(stations, borca, null).station);
        WatchAddress rakovica = new WatchAddress(1, "Rakovica", "Nepoznata", "1", "", "");
        // With no locality or postal code, the municipality name Rakovica is matched against the
        // station names.
        assertEquals("Beograd Rakovica", WeatherRepository.selectStation(stations, rakovica, null).station);
        // With no address and no coordinates, the choice falls back to Stari grad.
        assertEquals("Beograd Stari grad", WeatherRepository.selectStation(stations, null, null).station);
    }
}

/*
 * Runs fetchWarnings over stub pages for 15 December 2025 and checks the five cards it returns, in
 * a fixed order: weather, traffic, earthquakes, MUP and Amber. The cards helper installs a
 * dispatcher that serves a page map by encoded path and answers 500 for unknown paths or for the
 * one path named as failing. It then points a new AlertSources at the server through
 * bgalarmi.sites. The tests compare each card's category, summary, active flag, id and payload.
 */
package app.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Test;

public class AlertSourcesTest {
    private static final LocalDate DAY = LocalDate.of(2025, 12, 15);
    /**
     * MUP has no entry in this map, so its request gets 500 and its card stays inactive. The
     * traffic list holds a dated Belgrade item and an undated Niš item, and only the first reaches
     * the summary.
     */
    private static final Map<String, String> PAGES = Map.of(
            "/latin/upozorenja/index1.php", "<p>RHMZ Srbije 15.12.2025 UPOZORENJE: jak vetar u Beogradu. Do 80 km/h.</p><p>Kontakt</p>",
            "/latin/upozorenja/index.php", "<p>Meteorološko upozorenje Obilne padavine na jugu.</p><p>RHMZ Srbije 15.12.2025 Trenutno nema upozorenja.</p>",
            "/latin/upozorenja/najava.php", "<p>Meteorološka najava Sneg u petak. Najava je za period 15-20.12.</p>",
            "/stanje/radovi-sajt-cir.php", "<dl class=\"accordion radovi\"><dt>15.12.2025. Петља Бубањ поток</dt><dd>Сужење коловоза. Радови трају.</dd><dt>Ниш</dt><dd>Радови.</dd></dl>",
            "/fdsnws/event/1/query", """
                    {"features":[
                    {"id":"far","geometry":{"coordinates":[23.73,37.98,10]},"properties":{"time":"2025-12-15T08:00:00Z","mag":4.1,"flynn_region":"SOUTHERN GREECE, GREECE"}},
                    {"id":"near","geometry":{"coordinates":[20.50,44.90,5]},"properties":{"time":"2025-12-15T09:30:00Z","mag":2.34,"flynn_region":"NEAR BELGRADE, SERBIA"}}]}""",
            "/", "<p>Nestalo dete: Ana (7), Zemun. Ako imate informacije pozovite 192.</p><p>SMS 1234</p>");
    /**
     * Every source answers here, but none has anything to report. The Amber page mentions a
     * missing child only as general advice, and the quakes feed is an empty features array.
     */
    private static final Map<String, String> QUIET_PAGES = Map.of(
            "/latin/upozorenja/index1.php", "<p>Upozorenja</p>",
            "/latin/upozorenja/index.php", "<p>Meteorološko upozorenje Trenutno nema upozorenja.</p>",
            "/latin/upozorenja/najava.php", "<p>Meteorološka najava Sunčano i toplo. Najava je za period 15-20.12.</p>",
            "/stanje/radovi-sajt-cir.php", "<dl class=\"accordion radovi\"><dt>Ниш</dt><dd>Радови.</dd></dl>",
            "/fdsnws/event/1/query", "{\"features\":[]}",
            "/", "<p>Pronadji me, sistem za hitno obaveštavanje javnosti. Nestalo dete? Odmah pozovite 192.</p>");
    private final MockWebServer server = new MockWebServer();

    @SuppressWarnings("unchecked")
    private List<EmergencyAlert> cards(Map<String, String> pages, String failingPath) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                String page = pages.get(path);
                // A 500 marks both an unknown path and the one deliberately failing path.
                return page == null || path.equals(failingPath) ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(page);
            }
        });
        System.setProperty("bgalarmi.sites", server.url("/").toString());
        AlertSources sources = new AlertSources();
        return (List<EmergencyAlert>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FetchAllAlertsKt.fetchWarnings(sources, DAY, continuation));
    }

    private static List<Boolean> activeFlags(List<EmergencyAlert> cards) {
        return cards.stream().map(card -> card.isActive).collect(Collectors.toList());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("bgalarmi.sites");
        server.shutdown();
    }

    @Test
    public void fetchWarningsGivesTheFiveSourceCards() throws Exception {
        List<EmergencyAlert> cards = cards(PAGES, null);
        assertEquals(Arrays.asList("Vreme", "Saobraćaj", "Potresi", "MUP", "Amber"),
                cards.stream().map(card -> card.category).collect(Collectors.toList()));
        // The quakes card is inactive even though it lists two events, and MUP is inactive because
        // its page fails.
        assertEquals(Arrays.asList(true, true, false, false, true), activeFlags(cards));
        // The summary has one line per weather page: urgent, meteorological and outlook. The RHMZ
        // header, the no-warning sentence and the Kontakt paragraph are dropped, the outlook stops
        // before its period sentence, and Meteorolosko loses its diacritic.
        assertEquals("Hitno: UPOZORENJE: jak vetar u Beogradu\nMeteorolosko: Obilne padavine na jugu.\nNajava: Sneg u petak", cards.get(0).summary);
        assertEquals("Петља Бубањ поток: Сужење коловоза", cards.get(1).summary);
        // Each quake line gives magnitude to one decimal, region, distance in km and date, so 2.34
        // shows as M2.3. The nearby event comes first, and the payload also starts with it.
        assertEquals("M2.3 - NEAR BELGRADE, SERBIA - 13 km - 15.12.2025\nM4.1 - SOUTHERN GREECE, GREECE - 805 km - 15.12.2025", cards.get(2).summary);
        assertTrue(cards.get(2).payload.startsWith("[{\"eventId\":\"near\""));
        // a quake without an event id or coordinates hashes as its equal does
        assertEquals(new QuakeEntry(null, "M4", 4.0, "L", "P", "C", null, "", "", "", null, null, null, null).hashCode(),
                new QuakeEntry(null, "M4", 4.0, "L", "P", "C", null, "", "", "", null, null, null, null).hashCode());
        assertEquals("Nestalo dete: Ana (7), Zemun. Ako imate informacije pozovite 192.", cards.get(4).summary);
        // The Amber id equals alertKey over the day, the source key "amber" and the summary.
        assertEquals(AlertSources.alertKey(DAY, "amber", cards.get(4).summary), cards.get(4).id);
        // a line that says there are no warnings is left out of the notification, in any letter case
        assertEquals("RHMZ Hitno: Jak vetar", AlertReminders.summarize(new EmergencyAlert("w", "Vreme", "RHMZ vreme",
                "Hitno: Jak vetar\nMeteorolosko: Trenutno nema upozorenja.", "RHMZ", "", true, "")).getSecond());
    }

    @Test
    public void aFailingSourceGivesItsFallbackCardAndTheOthersKeepTheirs() throws Exception {
        List<EmergencyAlert> cards = cards(PAGES, "/stanje/radovi-sajt-cir.php");
        // Only the traffic card changes here: it gets the fallback text and turns inactive, while
        // the other cards keep the values they have in the previous test.
        assertEquals("Trenutno nije bilo moguće učitati ovaj zvanični izvor.", cards.get(1).summary);
        assertEquals(Arrays.asList(true, false, false, false, true), activeFlags(cards));
        assertTrue(cards.get(2).summary.startsWith("M2.3 - NEAR BELGRADE"));
    }

    @Test
    public void aQuietDayGivesInactiveCardsWithTheirNoWarningTexts() throws Exception {
        List<EmergencyAlert> cards = cards(QUIET_PAGES, null);
        // All five cards are inactive, and the MUP card at index 3 is left out of the summary
        // check.
        assertEquals(Arrays.asList(false, false, false, false, false), activeFlags(cards));
        assertEquals(Arrays.asList("Trenutno nema upozorenja.", "Trenutno nema izdvojenih saobracajnih poremecaja za prikaz.",
                "Nema trenutno izdvojenih evropskih potresa za prikaz.", "Trenutno nema upozorenja."),
                Arrays.asList(cards.get(0).summary, cards.get(1).summary, cards.get(2).summary, cards.get(4).summary));
    }
}

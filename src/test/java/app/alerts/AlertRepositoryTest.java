/*
 * Serves fixed pages from a MockWebServer and points AlertRepository at it through the
 * bgalarmi.sites system property. It then runs fetchOutages for 15 March 2025 under runBlocking.
 * The pages map holds the three daily power pages plus the planned works page and the faults page,
 * and any other path answers 404. tearDown clears the property and stops the server, so one test's
 * address does not leak into the next. Each returned alert is compared as a single line built from
 * its utility, municipality, date, time label and details.
 */
package app.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.junit.After;
import org.junit.Test;

/** fetchOutages over hand-written pages served through the site setting. */
public class AlertRepositoryTest {
    private static final LocalDate DAY = LocalDate.of(2025, 3, 15);
    private static final Charset CP1251 = Charset.forName("windows-1251");
    /**
     * %d takes the day offsets 0, 1 and 2, which are the three pages requested around DAY.
     */
    private static final String POWER = "/planirana-iskljucenja-beograd/Dan_%d_Iskljucenja.htm";
    /**
     * The map is a mutable HashMap copy so that a test can remove a page. Day 2 is an empty body,
     * which yields no alerts rather than an error. The planned works page mixes a dated window, a
     * later single date and a multi-day range.
     */
    private final Map<String, byte[]> pages = new HashMap<>(Map.of(
            // The power pages are windows-1251 (Cyrillic); an outage read as a table row and as a text line counts once.
            String.format(POWER, 0), "<table><tr><td>Општина</td><td>Време</td><td>Улице</td></tr>\n<tr><td>Врачар</td><td>08:30-14:00</td><td>Његошева 1-9</td></tr></table>".getBytes(CP1251),
            String.format(POWER, 1), "<p>Земун 09:00 - 13:00 Главна 5</p>".getBytes(CP1251),
            String.format(POWER, 2), new byte[0],
            "/planirani-radovi/", ("<h3>Zvezdara</h3><p>15.03.2025. od 08:00 do 15:00</p><li>Vojislava Ilića 10</li>"
                    + "<p>20.03.2025.</p><li>Mirijevski bulevar 3</li><p>14.03.2025. - 18.03.2025.</p><li>Ustanička 5</li>").getBytes(StandardCharsets.UTF_8),
            "/kvarovi-na-mrezi/", "<li>Čukarica: Požeška 20</li>".getBytes(StandardCharsets.UTF_8)));
    private final MockWebServer server = new MockWebServer();

    @SuppressWarnings("unchecked")
    private List<OfficialAlert> fetchOutages() throws InterruptedException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // An unlisted path gets 404, which the second test relies on to make one source
                // fail.
                byte[] page = pages.get(request.getPath());
                return page == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new Buffer().write(page));
            }
        });
        // This is set on each call so that the current server's own port is used.
        System.setProperty("bgalarmi.sites", server.url("/").toString());
        return (List<OfficialAlert>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new AlertRepository().fetchOutages(DAY, continuation));
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("bgalarmi.sites");
        server.shutdown();
    }

    @Test
    public void outagesOfThreeDaysFromTheDailyPowerPagesAndTheWaterPages() throws Exception {
        // Alerts are ordered by date, with power before water within each day. Ustanička's range
        // of 14 to 18 March is clipped to the three fetched days, and the 20 March item is outside
        // them and absent. The municipality is given in Latin script while the details stay in
        // Cyrillic.
        assertEquals(Arrays.asList(
                "POWER Vračar 2025-03-15 08:30-14:00 Његошева 1-9",
                "WATER Čukarica 2025-03-15 Kvarovi na mrezi Požeška 20",
                "WATER Zvezdara 2025-03-15 08:00 - 15:00 Vojislava Ilića 10",
                // a date range around the window gives each of its days
                "WATER Zvezdara 2025-03-15 08:00 - 15:00 Ustanička 5",
                "POWER Zemun 2025-03-16 09:00 - 13:00 Главна 5",
                "WATER Zvezdara 2025-03-16 08:00 - 15:00 Ustanička 5",
                "WATER Zvezdara 2025-03-17 08:00 - 15:00 Ustanička 5"),
                fetchOutages().stream().map(alert -> alert.utility + " " + alert.municipality + " " + alert.date + " "
                        + alert.timeLabel + " " + alert.details).collect(Collectors.toList()));
    }

    @Test
    public void aPageThatDoesNotAnswerFailsTheFetch() {
        // With the faults page gone it answers 404, and the whole fetch throws IOException instead
        // of returning the other sources' alerts.
        pages.remove("/kvarovi-na-mrezi/");
        assertThrows(IOException.class, this::fetchOutages);
    }
}

/*
 * Checks the update client against a mock server that the app reaches through the bgalarmi.sites
 * system property. Each check serves one version line and asks whether it is newer than an
 * installed version. It also verifies the requested path and the host named in the X-Original-Host
 * header. A newer served version yields that version and its download link; any other answer
 * yields null.
 */
package app.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateApiClientTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheAppAtTheServer() throws Exception {
        server.start();
        System.setProperty("bgalarmi.sites", server.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        System.clearProperty("bgalarmi.sites");
        server.shutdown();
    }

    private AndroidAppUpdateInfo check(String served, String installed) throws Exception {
        // The served line ends in a newline, so the client must trim it before comparing.
        server.enqueue(new MockResponse().setBody(served + "\n"));
        AndroidAppUpdateInfo info = new UpdateApiClient(1).checkLatestVersion(installed);
        // takeRequest blocks until the client's single request arrives, so each check must make
        // exactly one request or the next check reads the wrong one.
        RecordedRequest request = server.takeRequest();
        assertEquals("/downloads/latest-version.txt", request.getPath());
        assertEquals("service.example", request.getHeader("X-Original-Host"));
        return info;
    }

    @Test
    public void aNewerServedVersionIsAnUpdateAndAnOlderOrEqualOneIsNot() throws Exception {
        // 1.10 beats 1.9 only when parts are compared as numbers; compared as text, 1.10 would
        // sort before 1.9.
        AndroidAppUpdateInfo info = check("1.10", "1.9");
        assertEquals("1.10", info.latestVersion);
        assertEquals("https://service.example/downloads/v1.10/app-v1.10-web.apk", info.downloadUrl);
        // An extra trailing zero part does not make a version newer, so 1.0.0 against 1.0 is no
        // update.
        assertNull(check("1.0.0", "1.0"));
        assertNull(check("0.9", "1.0"));
        // A blank served line gives no update rather than an error.
        assertNull(check("  ", "1.0"));
    }
}

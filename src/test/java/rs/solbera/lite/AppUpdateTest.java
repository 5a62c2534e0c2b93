/*
 * Starts the main screen with a mock server that serves 1.1 as the latest version, and follows the
 * update flow to its end. The offer dialog must appear, and accepting it must enqueue a download
 * of that version's package with the download manager. The version and the download id must be
 * kept in the app_update_state preferences.
 */
package rs.solbera.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        System.clearProperty("bgalarmi.sites");
        server.shutdown();
    }

    /** The last dialog shown is the update offer (the exact-alarm dialog may come first). */
    private static boolean offered() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dialog at all, or a dialog without the standard message view, counts as not offered.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message != null && message.getText().toString().contains("Nova verzija: 1.1");
    }

    @Test
    public void aNewerServedVersionOffersTheDownloadWhichIsEnqueuedAndKept() throws InterruptedException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                boolean latest = "/downloads/latest-version.txt".equals(request.getPath());
                return latest ? new MockResponse().setBody("1.1\n") : new MockResponse().setResponseCode(404);
            }
        });
        // The property is set before the activity is built, so its start-up check already goes to
        // the mock server.
        System.setProperty("bgalarmi.sites", server.url("/").toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The check answers off the main thread, so the loop advances looper time 100 ms and
        // sleeps 20 ms per round, for at most 200 rounds.
        for (int i = 0; i < 200 && !offered(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offered() && offer.isShowing());

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click handler finish before the stored state is read.
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences state = main.getSharedPreferences("app_update_state", 0);
        assertEquals("1.1", state.getString("version", null));
        // The stored download id is the key to the request the shadow download manager recorded;
        // the default -1 would find no request.
        DownloadManager.Request request = shadowOf(main.getSystemService(DownloadManager.class)).getRequest(state.getLong("download_id", -1));
        // The download link is built from the served version in both the folder and the file name.
        assertEquals("https://service.example/downloads/v1.1/app-v1.1-web.apk", shadowOf(request).getUri().toString());
    }
}

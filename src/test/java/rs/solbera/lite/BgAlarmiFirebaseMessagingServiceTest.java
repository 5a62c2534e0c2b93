/*
 * Delivers Firebase messaging intents straight to the app's messaging service under Robolectric. A
 * push message with a title, body and target section must post a notification whose tap intent
 * carries the section and a refresh flag. A new token must register the device with the mock
 * server, sending the token, the provider and the saved address fields in the query string. A
 * registration started without a token must fetch one from Firebase first.
 */
package rs.solbera.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;


import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.TimeUnit;

import app.alerts.Notifications;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BgAlarmiFirebaseMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        System.clearProperty("bgalarmi.sites");
        server.shutdown();
    }

    private static void deliver(Intent intent) {
        // create followed by startCommand runs the service as the system would for this intent;
        // the intent's action selects between a message and a new token.
        Robolectric.buildService(BgAlarmiFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    /** The registration request that the app sends to the (served) update server. */
    private HttpUrl registration() throws InterruptedException {
        // takeRequest returns null after ten seconds, so a missing registration fails here with a
        // null pointer.
        String path = server.takeRequest(10, TimeUnit.SECONDS).getPath();
        assertTrue(path.startsWith("/api/android-device-register.cmd?"));
        // The path is joined to a fixed host only so that HttpUrl can parse its query parameters.
        return HttpUrl.get("http://service.example" + path);
    }

    @Test
    public void aPushMessagePostsANotificationThatOpensItsSection() {
        Shadows.shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", "Nestanak vode").putExtra("body", "Zemun, Glavna 5").putExtra("targetSection", "outages"));
        // The notification is looked up by the id 1001 the service posts under.
        Notification posted = Shadows.shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1001);
        assertEquals("Nestanak vode", Shadows.shadowOf(posted).getContentTitle().toString());
        Intent opens = Shadows.shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("outages", opens.getStringExtra("open_section"));
        assertTrue(opens.getBooleanExtra("refresh_on_open", false));
    }

    @Test
    public void aNewTokenRegistersTheSavedAddressesWithIt() throws Exception {
        System.setProperty("bgalarmi.sites", server.url("/").toString());
        // An empty 200 response is queued for the single registration request.
        server.enqueue(new MockResponse());
        // Only slot 2 is filled, and the query fields carry the slot number, as in address2Street.
        app.getSharedPreferences("watch_addresses", 0).edit().putString("municipality_2", "Zemun")
                .putString("street_2", "Glavna").putString("number_2", "5").putString("postal_code_2", "11080").apply();
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok-9"));
        HttpUrl url = registration();
        assertEquals("tok-9", url.queryParameter("pushToken"));
        assertEquals("FCM", url.queryParameter("pushProvider"));
        assertEquals("Zemun", url.queryParameter("address2Municipality"));
        assertEquals("Glavna", url.queryParameter("address2Street"));
        assertEquals("11080", url.queryParameter("address2Postal"));
        // The device id sent must equal the one saved in the same preferences, so the registration
        // stores or reuses it there.
        assertEquals(app.getSharedPreferences("watch_addresses", 0).getString("android_device_id", null), url.queryParameter("deviceId"));
    }

    @Test
    public void withoutATokenTheRegistrationAsksFirebaseForOne() throws Exception {
        System.setProperty("bgalarmi.sites", server.url("/").toString());
        server.enqueue(new MockResponse());
        // With a null token, the registration asks FirebaseMessaging for one; idling the main
        // looper lets that task's callback send the request.
        Notifications.registerDevice(app, null, null, 6);
        ShadowLooper.idleMainLooper();
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), registration().queryParameter("pushToken"));
    }
}

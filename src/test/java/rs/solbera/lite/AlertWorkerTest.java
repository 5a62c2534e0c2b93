/*
 * Runs the alert worker and the boot receiver against served outage pages, with WorkManager in its
 * test mode. The dispatcher serves one power outage on the day-two power page, empty pages for the
 * other outage paths, and 404 for everything else. Saved addresses go into the watch_addresses
 * preferences under numbered slot keys before each run. The tests check the notification text,
 * that a second run posts nothing new, the number of reminder alarms, and that a boot broadcast
 * enqueues the periodic check again.
 */
package rs.solbera.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlertWorkerTest {
    private static final String EMPTY_PAGE = "<html><body><p>Nema radova.</p></body></html>";
    // The power page of the day after tomorrow: one outage on Bulevar kralja Aleksandra 10 to 20.
    private static final String POWER_PAGE = "<html><body><table>"
            + "<tr><td>Opština</td><td>Vreme</td><td>Ulice</td></tr>"
            + "<tr><td>Zvezdara</td><td>08:00 - 14:00</td><td>Bulevar kralja Aleksandra: 10-20</td></tr>"
            + "</table></body></html>";
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The test WorkManager must be set up before anything asks WorkManager for its instance;
        // otherwise getInstance fails.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        // outage pages as served; the official sources answer 404 and give their inactive cards
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                // This check must come before the broader Iskljucenja match below, which would
                // otherwise serve the empty page for day two as well.
                if (path.endsWith("Dan_2_Iskljucenja.htm")) return new MockResponse().setBody(POWER_PAGE);
                if (path.contains("Iskljucenja") || path.equals("/planirani-radovi/") || path.equals("/kvarovi-na-mrezi/")) {
                    return new MockResponse().setBody(EMPTY_PAGE);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty("bgalarmi.sites", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("bgalarmi.sites");
        server.shutdown();
    }

    @Test
    public void workerNotifiesTheAddressInAnOutageOnceAndSetsItsReminders() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // House 15 lies in the served range 10-20 on Bulevar kralja Aleksandra, and slot 2 is on a
        // street with no outage, so only slot 1 should be notified.
        app.getSharedPreferences("watch_addresses", 0).edit()
                .putString("municipality_1", "Zvezdara").putString("street_1", "Bulevar kralja Aleksandra").putString("number_1", "15")
                .putString("municipality_2", "Vračar").putString("street_2", "Njegoševa").putString("number_2", "5").commit();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        // startWork returns a future, and get blocks until the worker has finished.
        assertEquals(ListenableWorker.Result.success(), TestListenableWorkerBuilder.from(app, AlertWorker.class).build().startWork().get());
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        String body = shadowOf(posted.get(0)).getContentText().toString();
        assertTrue(body, body.contains("Zvezdara, Bulevar kralja Aleksandra 15"));
        assertFalse(body, body.contains("Njego"));
        // the evening before and the morning of the outage
        assertEquals(2, shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());

        // The posted notifications are cleared first, so anything present after the second run is
        // new; none appears, which shows that an outage already notified is remembered between
        // runs.
        notifications.cancelAll();
        assertEquals(ListenableWorker.Result.success(), TestListenableWorkerBuilder.from(app, AlertWorker.class).build().startWork().get());
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void bootBroadcastEnqueuesThePeriodicCheckAndSetsTheRemindersAgain() throws Exception {
        app.getSharedPreferences("watch_addresses", 0).edit()
                .putString("municipality_1", "Zvezdara").putString("street_1", "Bulevar kralja Aleksandra").putString("number_1", "15").commit();
        // setClass makes the broadcast explicit, so it reaches the receiver without a manifest
        // filter match.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, BootCompletedReceiver.class));
        // Idling the main looper delivers the broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        // alarms are lost at a reboot: the evening before and the morning of the outage are set again
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The alarms appear asynchronously, so the loop polls up to 100 times at 50 ms, about five
        // seconds, until both are set.
        for (int i = 0; i < 100 && alarms.getScheduledAlarms().size() < 2; i++) {
            Thread.sleep(50);
        }
        assertEquals(2, alarms.getScheduledAlarms().size());
        // Exactly one work entry under this unique name, with a 15-minute interval, shows that the
        // boot path enqueued the periodic check once.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("official_alert_checks").get();
        assertEquals(1, work.size());
        assertEquals(TimeUnit.MINUTES.toMillis(15), work.get(0).getPeriodicityInfo().getRepeatIntervalMillis());
    }
}

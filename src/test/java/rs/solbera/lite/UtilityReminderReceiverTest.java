/*
 * Checks the reminder path end to end under Robolectric. Scheduling one reminder through
 * Notifications stores its key under "scheduled_reminder_ids" in the "watch_addresses" preferences
 * and sets an alarm. Firing that alarm's PendingIntent posts one notification with the reminder
 * text, empties that set and adds the key to "notified_ids". Firing it a second time posts
 * nothing.
 */
package rs.solbera.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Looper;


import java.time.LocalDateTime;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.alerts.Notifications;
import app.alerts.ScheduledUtilityReminder;

@RunWith(RobolectricTestRunner.class)
public class UtilityReminderReceiverTest {
    @Test
    public void reminderBroadcastPostsItsNotificationOnceAndDropsItsKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        String key = "watch|p1|eve|1|zvezdara|bulevar kralja aleksandra|15";
        String text = "\u26a1 Struja | Podsetnik za sutra: Zvezdara, Bulevar kralja Aleksandra 15 - 08:00 - 14:00 - 10-20";
        // The reminder time is one day ahead, so the alarm lies in the future when it is set.
        Notifications.scheduleUtilityReminders(app, List.of(new ScheduledUtilityReminder(key, text, LocalDateTime.now().plusDays(1))));
        SharedPreferences prefs = app.getSharedPreferences("watch_addresses", 0);
        assertEquals(Set.of(key), prefs.getStringSet("scheduled_reminder_ids", null));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        alarm.operation.send();
        // Sending the PendingIntent does not run the receiver right away; idling the main looper
        // delivers the broadcast before the asserts read its effects.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals(text, shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString());
        assertTrue(prefs.getStringSet("scheduled_reminder_ids", null).isEmpty());
        assertTrue(prefs.getStringSet("notified_ids", null).contains(key));

        // Clearing the posted notifications first makes a count of 0 meaningful: without it, a
        // repeat posted under the same id would still leave the count at 1.
        notifications.cancelAll();
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }
}

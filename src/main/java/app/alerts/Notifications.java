/*
 * Android helpers for alerts: notification channels and posting, periodic alert checks, device
 * registration and utility reminder alarms. Every entry point that posts or schedules first calls
 * createNotificationChannels. registerDevice gathers a persisted device ID, the permission state,
 * the app version, the addresses and a messaging token, then hands them to sendRegistration,
 * either directly or through a completion listener on the token task. scheduleUtilityReminders
 * keeps its set of armed reminder keys in the "watch_addresses" preferences, and each call cancels
 * alarms against the set saved by the previous call.
 */
package app.alerts;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import rs.solbera.lite.AlertWorker;
import rs.solbera.lite.SplashActivity;
import rs.solbera.lite.UtilityReminderReceiver;

public final class Notifications {

    public static final void createNotificationChannels(Context context) {
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

        String addressChannelId = "watched_addresses";
        String addressChannelName = "Upozorenja za adrese";
        // Re-creating a channel with an existing ID does not reset choices the user has made, so
        // the helpers below can call this before every notification.
        NotificationChannel addressChannel = new NotificationChannel(addressChannelId, addressChannelName, NotificationManager.IMPORTANCE_DEFAULT);

        String addressChannelDescription = "Zvani\u010dna upozorenja za pra\u0107ene beogradske adrese";
        addressChannel.setDescription(addressChannelDescription);

        String emergencyChannelId = "emergency_alerts";
        NotificationChannel emergencyChannel = new NotificationChannel(emergencyChannelId, "Hitna upozorenja", NotificationManager.IMPORTANCE_HIGH);

        String emergencyChannelDescription = "Hitna upozorenja iz zvani\u010dnih izvora";
        emergencyChannel.setDescription(emergencyChannelDescription);

        notificationManager.createNotificationChannel(addressChannel);
        notificationManager.createNotificationChannel(emergencyChannel);
    }

    public static final void showNotification(Context context, String title, String body, boolean isEmergency, String openSection, boolean refreshOnOpen) {
        PendingIntent pendingIntent;
        createNotificationChannels(context);

        // On Android 8 and later the channel sets the importance, and the priority set below only
        // applies on older versions.
        String channelId = isEmergency ? "emergency_alerts" : "watched_addresses";

        if (StringsKt.isBlank(openSection)) {
            pendingIntent = null;
        } else {
            // The request code comes from the content, so notifications that differ get separate
            // PendingIntents; an identical title, body and section reuses one, and
            // FLAG_UPDATE_CURRENT refreshes its extras.
            String contentKey = title + "|" + body + "|" + openSection;
            int hashCode = contentKey.hashCode();

            Intent intent = new Intent(context, SplashActivity.class);
            intent.putExtra("open_section", openSection);
            intent.putExtra("refresh_on_open", refreshOnOpen);
            // CLEAR_TOP brings an existing SplashActivity to the front and removes the activities
            // above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            pendingIntent = PendingIntent.getActivity(context, hashCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(android.R.drawable.ic_dialog_info);
        builder.setContentTitle(title);
        builder.setContentText(body);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(body);
        builder.setStyle(bigTextStyle);

        builder.setPriority(isEmergency ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT);
        builder.setAutoCancel(true);

        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }

        Notification notification = builder.build();

        NotificationManagerCompat compat = NotificationManagerCompat.from(context);

        // There is one fixed ID per channel, so each new notification replaces the previous one of
        // the same kind, and at most one of each is shown.
        int id = isEmergency ? 1002 : 1001;

        compat.notify(id, notification);
    }

    /**
     * The address becomes the title and the municipality the body; tapping opens the "emergency"
     * or "addresses" section and asks for a refresh.
     */
    public static final void showAddressAlert(Context context, String address, String municipality, boolean isEmergency) {
        showNotification(
                context,
                address,
                municipality,
                isEmergency,
                isEmergency ? "emergency" : "addresses",
                true
        );
    }

    public static PendingIntent buildReminderIntent(Context context, String key, String text) {
        String action = "rs.solbera.lite.UTILITY_REMINDER";
        // The key in the data URI makes each reminder's Intent distinct under Intent.filterEquals;
        // Uri.encode escapes characters in the key that would break the path.
        Intent intent = new Intent(context, UtilityReminderReceiver.class)
                .setAction(action)
                .setData(Uri.parse("bgalarms://utility-reminder/" + Uri.encode(key)))
                .putExtra("reminder_key", key)
                .putExtra("reminder_text", text);

        // The request code and the URI depend only on the key, so the same key always yields a
        // matching PendingIntent, both for arming and for cancelling.
        int hashCode = key.hashCode();
        return PendingIntent.getBroadcast(context, hashCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static final void schedulePeriodicChecks(Context context) {
        createNotificationChannels(context);
        // 15 minutes is the shortest interval WorkManager allows for periodic work.
        PeriodicWorkRequest.Builder periodicWorkRequestBuilder = new PeriodicWorkRequest.Builder(AlertWorker.class, 15L, TimeUnit.MINUTES);
        PeriodicWorkRequest workRequest = periodicWorkRequestBuilder.build();

        WorkManager workManager = WorkManager.getInstance(context);

        String uniqueWorkName = "official_alert_checks";

        // The unique name with the UPDATE policy keeps a single scheduled chain; calling this
        // again updates the existing work instead of adding a second one.
        workManager.enqueueUniquePeriodicWork(uniqueWorkName, ExistingPeriodicWorkPolicy.UPDATE, workRequest);
    }

    public static final void registerDevice(
            Context context,
            ArrayList localAddresses,
            String fcmToken,
            int flags) {
        try {
            String deviceId;
            boolean areNotificationsEnabled;
            boolean areExactAlarmsAllowed;
            ArrayList addressesToRegister;

            // flags works like a default-arguments mask: bit 2 drops localAddresses, bit 4 drops fcmToken
            if ((flags & 2) != 0) {
                localAddresses = null;
            }

            if ((flags & 4) != 0) {
                fcmToken = null;
            }

            Context appContext = context.getApplicationContext();
            Intrinsics.checkNotNull(appContext);

            AddressStore store = new AddressStore(appContext, 0);

            if (localAddresses != null) {
                addressesToRegister = new ArrayList(CollectionsKt.collectionSizeOrDefault(localAddresses, 10));
                for (WatchAddress item : (Iterable<WatchAddress>) localAddresses) {
                    addressesToRegister.add(WatchAddress.copy(item, null, null, 63));
                }
            } else {
                addressesToRegister = store.loadAddresses();
            }

            SharedPreferences prefs = store.prefs;
            String key = "android_device_id";
            String storedId = prefs.getString(key, null);

            // A missing or blank stored ID is replaced by a new UUID and saved, so later calls
            // send the same ID.
            String validId = storedId == null ? null : StringsKt.trim(storedId).toString();
            deviceId = validId == null ? "" : validId;

            if (StringsKt.isBlank(deviceId)) {
                String uuid = UUID.randomUUID().toString();

                // apply writes to disk in the background, but the in-memory preferences already
                // hold the new value for the next read.
                prefs.edit().putString(key, uuid).apply();

                deviceId = uuid;
            }

            areNotificationsEnabled = true;
            // The notification permission exists as a runtime permission only from API 33; earlier
            // versions are reported as enabled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                String permission = "android.permission.POST_NOTIFICATIONS";
                if (ContextCompat.checkSelfPermission(appContext, permission) != PackageManager.PERMISSION_GRANTED) {
                    areNotificationsEnabled = false;
                }
            }

            AlarmManager alarmManager = appContext.getSystemService(AlarmManager.class);
            Intrinsics.checkNotNull(alarmManager);

            areExactAlarmsAllowed = true;
            // canScheduleExactAlarms exists only from API 31; earlier versions are reported as
            // allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                areExactAlarmsAllowed = false;
            }

            // getPackageInfo declares the checked NameNotFoundException; the outer catch rethrows
            // it unchanged through sneakyThrow.
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            String appVersion = packageInfo.versionName;
            if (appVersion == null) {
                appVersion = "?";
            }

            if (fcmToken != null && !StringsKt.isBlank(fcmToken)) {
                sendRegistration(deviceId, appVersion, areNotificationsEnabled, areExactAlarmsAllowed, addressesToRegister, fcmToken);
            } else {
                // Ask Firebase for a token; if the request cannot even start, register without one
                Object tokenResult;

                try {
                    FirebaseMessaging instance = FirebaseMessaging.getInstance();
                    // getToken returns a Task; on success the listener receives the collected
                    // values together with the task's result.
                    tokenResult = instance.getToken();
                } catch (Throwable e) {
                    tokenResult = ResultKt.createFailure(e);
                }

                if (!(tokenResult instanceof Result.Failure)) {
                    DeviceRegistrationCallback listener = new DeviceRegistrationCallback(
                            deviceId,
                            appVersion,
                            areNotificationsEnabled,
                            areExactAlarmsAllowed,
                            addressesToRegister
                    );

                    Task task = (Task) tokenResult;
                    task.addOnCompleteListener(listener);
                }

                // When getInstance or getToken threw, registration goes ahead at once with a null
                // token.
                Throwable fetchFailure = tokenResult instanceof Result.Failure ? ((Result.Failure) tokenResult).exception : null;
                if (fetchFailure != null) {
                    sendRegistration(deviceId, appVersion, areNotificationsEnabled, areExactAlarmsAllowed, addressesToRegister, null);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler, and every
            // throwable, checked or not, leaves this method unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Launches the device registration on the IO dispatcher.
     */
    public static final void sendRegistration(
            String deviceId,
            String appVersion,
            boolean areNotificationsEnabled,
            boolean areExactAlarmsAllowed,
            ArrayList addressesToRegister,
            String token) {
        // Each call creates a new scope on the IO dispatcher that no caller holds, and the
        // launched job is not returned, so it cannot be awaited or cancelled from here.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegisterDeviceContinuation(deviceId, appVersion, areNotificationsEnabled, areExactAlarmsAllowed, addressesToRegister, token, null));
    }

    public static final void scheduleUtilityReminders(Context context, List reminders) {
        createNotificationChannels(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences("watch_addresses", 0);

        Set emptySet = EmptySet.INSTANCE;
        // These preferences are the same file the store uses; the set returned by getStringSet is
        // only read, never modified.
        Set notifiedIds = sharedPreferences.getStringSet("notified_ids", emptySet);
        if (notifiedIds == null) notifiedIds = emptySet;

        HashSet seen = new HashSet();
        ArrayList distinctReminders = new ArrayList();
        Iterator it = reminders.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            // The first reminder for each key wins. For example, keys [a, b, a] give [a, b].
            if (seen.add(((ScheduledUtilityReminder) element).key)) {
                distinctReminders.add(element);
            }
        }

        ArrayList inputReminders = new ArrayList();
        Iterator distinctIterator = distinctReminders.iterator();
        while (distinctIterator.hasNext()) {
            Object element = distinctIterator.next();
            // Already notified keys are neither armed nor kept in activeKeys, so an alarm left
            // over for them is cancelled below. For example, stored {a, b, c}, reminders a and b,
            // and notified {b} give active {a}, cancelled {b, c}, and {a} saved.
            if (!notifiedIds.contains(((ScheduledUtilityReminder) element).key)) {
                inputReminders.add(element);
            }
        }

        ArrayList keysList = new ArrayList(CollectionsKt.collectionSizeOrDefault(inputReminders, 10));
        Iterator keptIterator = inputReminders.iterator();
        while (keptIterator.hasNext()) {
            keysList.add(((ScheduledUtilityReminder) keptIterator.next()).key);
        }
        Set activeKeys = CollectionsKt.toSet(keysList);

        Set oldKeysSet = sharedPreferences.getStringSet("scheduled_reminder_ids", emptySet);
        if (oldKeysSet == null) oldKeysSet = emptySet;

        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);

        // Cancel previously scheduled reminders that are not scheduled again
        Iterable keysToCancel;
        // With no active keys, every previously saved key is cancelled.
        if (activeKeys.isEmpty()) {
            keysToCancel = CollectionsKt.toSet(oldKeysSet);
        } else {
            LinkedHashSet removedKeys = new LinkedHashSet();
            for (Object oldKey : oldKeysSet) {
                if (!activeKeys.contains(oldKey)) {
                    removedKeys.add(oldKey);
                }
            }
            keysToCancel = removedKeys;
        }

        Iterator cancelIterator = keysToCancel.iterator();
        while (cancelIterator.hasNext()) {
            String concreteKey = (String) cancelIterator.next();
            // The text extra does not take part in PendingIntent matching, so it can stay empty
            PendingIntent pendingIntent = buildReminderIntent(context, concreteKey, "");
            alarmManager.cancel(pendingIntent);
        }

        Iterator armIterator = inputReminders.iterator();
        while (armIterator.hasNext()) {
            ScheduledUtilityReminder reminder = (ScheduledUtilityReminder) armIterator.next();

            // The trigger time is local; convert it with the device's time zone
            long triggerAtMillis = reminder.triggerAt.atZone(ZoneId.systemDefault())
                    .toInstant()
                    .toEpochMilli();

            PendingIntent pendingIntent = buildReminderIntent(context, reminder.key, reminder.text);

            Intrinsics.checkNotNull(alarmManager);

            // Below API 31 exact alarms need no permission.
            boolean allowExact = Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms();

            if (allowExact) {
                Object tryResult;

                try {
                    // type 0 is AlarmManager.RTC_WAKEUP
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
                    tryResult = Unit.INSTANCE;
                } catch (Throwable e) {
                    tryResult = ResultKt.createFailure(e);
                }

                // On success the fallback is skipped; if the exact call threw, for example because
                // the permission was revoked after the check, control falls through to the inexact
                // alarm.
                if (!(tryResult instanceof Result.Failure)) {
                    continue;
                }
            }

            // The inexact variant may fire later than requested but still wakes the device in
            // Doze.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }

        // The saved set replaces the old one, and the next call cancels its alarms against it.
        sharedPreferences.edit().putStringSet("scheduled_reminder_ids", activeKeys).apply();
    }

    // Rethrows checked exceptions such as NameNotFoundException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

/*
 * Runs as a background job that reads the saved addresses, fetches today's outages and warnings,
 * reschedules reminders and posts one notification for messages not yet announced. Messages are
 * pairs: the first element is a key checked against the stored notified_ids set, and the second is
 * the text shown. The notified set grows only when notification permission is granted, so without
 * it the same messages stay unseen on later runs.
 */
package rs.solbera.lite

import app.alerts.AddressStore
import app.alerts.AlertRepository
import app.alerts.AlertSources
import app.alerts.fetchWarnings
import app.alerts.AlertReminders.summarize as alertMessage
import app.alerts.AlertReminders.pendingReminders
import app.alerts.Notifications.scheduleUtilityReminders as rescheduleReminders
import app.alerts.AlertReminders.scheduleReminders
import app.alerts.Notifications.showAddressAlert
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.time.LocalDate

class AlertWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    private val preferenceStore = AddressStore(appContext, 0)
    private val outageRepository = AlertRepository()
    private val alertSources = AlertSources()

    override suspend fun doWork(): Result {
        // Addresses missing a municipality or street are dropped before any fetch.
        val watchedAddresses = preferenceStore.loadAddresses()
            .filter { it.municipality.isNotBlank() && it.street.isNotBlank() }

        // With no usable addresses the outage fetch is skipped and treated as a success, so in
        // that case a failing warning fetch alone never triggers a retry.
        val outageResult =
            if (watchedAddresses.isEmpty()) {
                kotlin.Result.success(emptyList())
            } else {
                runCatching {
                    outageRepository.fetchOutages(LocalDate.now())
                }
            }
        val alertResult = runCatching {
            alertSources.fetchWarnings(LocalDate.now())
        }
        // Retry only when neither source could be loaded
        if (outageResult.isFailure && alertResult.isFailure) return Result.retry()

        // A failed source contributes an empty list, so messages from the other source still go
        // out.
        val outages = outageResult.getOrDefault(emptyList())
        val pendingMessages = pendingReminders(watchedAddresses, outages)
        val reminderKeys = scheduleReminders(watchedAddresses, outages)
        val activeAlerts = alertResult.getOrDefault(emptyList()).filter { it.isActive }
        rescheduleReminders(applicationContext, reminderKeys)

        val messages = buildList {
            addAll(pendingMessages)
            addAll(activeAlerts.map { alert -> alertMessage(alert) })
        }
        if (messages.isEmpty()) return Result.success()

        val notifiedIds = preferenceStore.prefs.getStringSet("notified_ids", emptySet()).orEmpty()
        // Keeps the first message for each key, so the same key arriving twice yields one entry.
        val distinctMessages = messages.distinctBy { it.first }
        val unseenMessages = distinctMessages.filter { it.first !in notifiedIds }
        if (unseenMessages.isEmpty()) return Result.success()

        val canNotify = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.POST_NOTIFICATIONS,
        ) == PackageManager.PERMISSION_GRANTED
        if (canNotify) {
            preferenceStore.saveNotifiedIds(
                (notifiedIds + unseenMessages.map { it.first }).toSet(),
            )
            // The notification counts as an emergency when any active alert's id matches an unseen
            // message key; this chooses the title and the flag passed to showAddressAlert.
            val hasEmergency = activeAlerts.any { alert ->
                unseenMessages.any { message -> message.first == alert.id }
            }
            // Only the first three unseen texts are shown; for example, five unseen messages give
            // three texts joined by " | ".
            showAddressAlert(
                applicationContext,
                if (hasEmergency) "Hitna upozorenja" else "Nova upozorenja za vaše adrese",
                unseenMessages.take(3).joinToString(" | ") { message -> message.second as String },
                hasEmergency,
            )
        }
        return Result.success()
    }
}

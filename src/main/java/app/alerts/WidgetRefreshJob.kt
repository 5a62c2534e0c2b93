/*
 * Fetches today's outages, builds reminders from them and the stored addresses, and passes these
 * to Notifications.scheduleUtilityReminders, then finishes the broadcast's pending result. It is a
 * suspending function of a CoroutineScope, so a receiver can launch it as a coroutine body; invoke
 * ignores the scope and calls run.
 */
package app.alerts

import android.content.BroadcastReceiver
import android.content.Context
import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class WidgetRefreshJob(
    private val pendingResult: BroadcastReceiver.PendingResult,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    /** The form BootCompletedReceiver creates it in and launches it as a coroutine body. */
    constructor(pendingResult: BroadcastReceiver.PendingResult, context: Context, completion: Continuation<*>?) : this(pendingResult, context)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Failures are swallowed; the broadcast is always finished afterwards
        runCatching {
            val repository = AlertRepository()
            val storedAddresses = AddressStore(context, 0).loadAddresses()
            // Today is taken from the system clock in the default time zone.
            val today = LocalDate.now()
            val alerts = coroutineScope { repository.fetchOutages(today) }
            Notifications.scheduleUtilityReminders(context, AlertReminders.scheduleReminders(storedAddresses, alerts))
        }
        pendingResult.finish()
    }
}

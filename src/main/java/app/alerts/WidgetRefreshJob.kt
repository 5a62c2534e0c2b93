package app.alerts

import android.content.BroadcastReceiver
import android.content.Context
import java.time.LocalDate
import kotlinx.coroutines.coroutineScope

class WidgetRefreshJob(
    private val pendingResult: BroadcastReceiver.PendingResult,
    private val context: Context
) {
    /**
     * Finishes the broadcast on success or failure, so the receiver's pending result is never left
     * open.
     */
    suspend fun run() {
        // Failures are swallowed; the broadcast is always finished afterwards
        runCatching {
            val repository = AlertRepository()
            val storedAddresses = PreferencesStore(context, 0).loadAddresses()
            val today = LocalDate.now()
            // coroutineScope returns only after every coroutine started in its scope completes, so
            // matching sees the finished fetch.
            val alerts = coroutineScope { FetchAlertsForDate(repository, today).fetch(this) }
            WidgetUpdater.showNotification(context, AlertMatcher.match(storedAddresses, alerts))
        }
        pendingResult.finish()
    }
}

/*
 * Runs FetchAllAlerts over the activity's alert sources for today and wraps its value or thrown
 * exception in a Result.
 */
package app.alerts

import java.time.LocalDate
import kotlinx.coroutines.coroutineScope
import rs.solbera.lite.MainActivity

class FetchSourcesCoroutine(private val activity: MainActivity) {
    suspend fun run(): Result<Any?> = runCatching {
        FetchAllAlerts(activity.alertSources, LocalDate.now()).fetch()
    }
}

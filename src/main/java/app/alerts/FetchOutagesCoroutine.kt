/*
 * Fetches today's outages from the activity's repository and returns any thrown exception as a
 * failed Result.
 */
package app.alerts

import java.time.LocalDate
import kotlinx.coroutines.coroutineScope
import rs.solbera.lite.MainActivity

class FetchOutagesCoroutine(private val activity: MainActivity) {
    suspend fun run(): Result<Any?> = runCatching {
        activity.alertRepository.fetchOutages(LocalDate.now())
    }
}

/*
 * Runs outageFetchJob for the repository and the start-to-end date range on the IO dispatcher,
 * returning once it finishes.
 */
package app.alerts

import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchRangeAlerts(
    private val repository: AlertRepository,
    private val startDate: LocalDate,
    private val endDate: LocalDate
) {
    suspend fun fetch() {
        withContext(Dispatchers.IO) {
            outageFetchJob(repository, startDate, endDate)
        }
    }
}

package app.alerts

import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WaterFaultsJob(
    private val repository: AlertRepository,
    private val date: LocalDate
) {
    /**
     * Runs fetchWaterFaults on the IO dispatcher and drops its result.
     */
    suspend fun run() {
        withContext(Dispatchers.IO) {
            fetchWaterFaults(repository, date)
        }
    }
}

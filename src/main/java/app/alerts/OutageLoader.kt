/*
 * Concurrently fetches power outages for the date and the two following days, plus water faults
 * and planned water works, then merges them sorted by alertComparator.
 */
package app.alerts

import java.time.LocalDate
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun AlertRepository.loadOutages(
    date: LocalDate
): List<OfficialAlert> = coroutineScope {
    val dailyRequests = (0..2).map { offset ->
        async { loadPowerOutages(date.plusDays(offset.toLong()), date) }
    }
    val waterFaults = async { loadWaterFaults(date) }
    val plannedWorks = async { loadPlannedWaterWorks(date) }
    // Only the power alerts are deduplicated by id, with the first one seen kept.
    val dailyAlerts = dailyRequests.awaitAll().flatten()

    (dailyAlerts.distinctBy { it.id } + waterFaults.await() + plannedWorks.await())
        .sortedWith(alertComparator())
}

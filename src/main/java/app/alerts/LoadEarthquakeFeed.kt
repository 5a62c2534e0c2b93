/*
 * Produces the earthquake card for one date, or null, by calling LoadEarthquakeAlert as a
 * CoroutineScope function on the IO dispatcher; FetchAllAlerts drops nulls.
 */
package app.alerts

import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadEarthquakeFeed(
    private val repository: AlertSources,
    private val date: LocalDate
) {
    suspend fun load(): EmergencyAlert? {
        return withContext(Dispatchers.IO) {
            (LoadEarthquakeAlert(repository, date, null) as suspend CoroutineScope.() -> EmergencyAlert?)(this)
        }
    }
}

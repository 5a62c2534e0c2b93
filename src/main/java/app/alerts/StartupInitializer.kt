/*
 * Loads the street registry on the Default dispatcher, then refreshes suggestions, fills the
 * default locality and refreshes alerts in that order; StartupTask launches the update check in
 * the same scope before running this.
 */
package app.alerts

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rs.solbera.lite.MainActivity

internal suspend fun MainActivity.initializeAddressData() {
    streetRegistry = withContext(Dispatchers.Default, LoadStreetRegistryContinuation(this@initializeAddressData, null) as suspend CoroutineScope.() -> StreetRegistry)
    refreshSuggestions(null)
    fillDefaultLocality()
    refreshAlerts()
}

/** MainActivity's start-up task: the update check beside the street registry load. */
class StartupTask(private val activity: MainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Launched rather than awaited, so the update check never holds up the address setup.
        scope.launch { activity.showUpdateNoticeIfAvailable() }
        activity.initializeAddressData()
    }
}

/*
 * Calls updateClock on the activity about once a second while the scope's job stays active.
 */
package app.alerts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import rs.solbera.lite.MainActivity

class ActivityRefreshLoop(
    private val activity: MainActivity
) {
    suspend fun run(scope: CoroutineScope) {
        // A scope with no Job counts as active.
        while (scope.coroutineContext[Job]?.isActive != false) {
            activity.updateClock()
            delay(1000)
        }
    }
}

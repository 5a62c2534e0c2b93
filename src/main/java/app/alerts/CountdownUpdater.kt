/*
 * Counts down from 10 to 0 in the activity's countdown text, one number per second, and stops
 * early when pendingRefreshes falls to zero; InitialRefreshTask runs it as a coroutine body.
 */
package app.alerts

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import rs.solbera.lite.MainActivity
import rs.solbera.lite.R

class CountdownUpdater(
    private val activity: MainActivity
) {
    private val tickMillis = 1000L

    suspend fun run() {
        for (seconds in 10 downTo 0) {
            activity.binding.countdownText.setText(seconds.toString())
            delay(tickMillis)
            
            // Checked only after the delay, so each shown number stays a full second.
            if (activity.pendingRefreshes <= 0) {
                return
            }
        }
        
        // Reached after all eleven numbers, roughly eleven seconds.
        if (activity.pendingRefreshes > 0) {
            activity.binding.countdownText.setText("...")
            activity.binding.statusText.setText(activity.getString(R.string.refresh_in_progress))
        }
    }
}

/** The countdown MainActivity starts while the first refreshes are pending. */
class InitialRefreshTask(private val activity: MainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = CountdownUpdater(activity).run()
}

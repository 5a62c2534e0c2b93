/*
 * Shows the app name and a greeting with the current time, waits 1.2 seconds, then hides both
 * views; RefreshTask is a suspend function object whose invoke runs that sequence on its
 * MainActivity.
 */
package app.alerts

import androidx.core.view.isGone
import java.time.LocalDateTime
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import rs.solbera.lite.MainActivity
import rs.solbera.lite.R

internal suspend fun MainActivity.updateLoadingStatus() {
    binding.titleView.textSize = 34f
    binding.titleView.text = getString(R.string.app_name)
    binding.timeView.text = getString(
        R.string.greeting_status,
        LocalDateTime.now().format(dateTimeFormatter)
    )
    delay(1200)
    binding.titleView.isGone = true
    binding.timeView.isGone = true
    // Set after hiding, so the title is already at its larger 72sp size whenever it is shown
    // again.
    binding.titleView.textSize = 72f
}

/** Started by refreshAlerts once the start-up refreshes are done: it ends the countdown with the greeting. */
class RefreshTask(private val activity: MainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.updateLoadingStatus()
}

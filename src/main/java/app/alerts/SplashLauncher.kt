/*
 * Holds the splash screen for 0.9 seconds, then starts MainActivity with the splash intent's
 * extras copied over and finishes itself; SplashLauncher runs this as a suspend function object.
 */
package app.alerts

import android.content.Intent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import rs.solbera.lite.MainActivity
import rs.solbera.lite.SplashActivity

internal suspend fun SplashActivity.launchMainAfterSplash() {
    delay(900)
    startActivity(Intent(this, MainActivity::class.java).apply {
        putExtras(intent)
    })
    // Finishing keeps Back from returning to the splash.
    finish()
}

/** The coroutine SplashActivity launches: it runs launchMainAfterSplash. */
class SplashLauncher(private val activity: SplashActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.launchMainAfterSplash()
}

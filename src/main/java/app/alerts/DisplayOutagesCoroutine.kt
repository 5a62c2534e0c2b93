/*
 * Fetches today's outages through the activity's alert repository and renders them as day cards.
 * The class also acts as a suspending block that takes a coroutine scope.
 */
package app.alerts

import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import rs.solbera.lite.MainActivity

class DisplayOutagesCoroutine(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * The completion argument is ignored, and this constructor just delegates to the primary one.
     */
    constructor(activity: MainActivity, completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // On failure, fall back to the alerts the activity already holds
        val outages = runCatching { activity.alertRepository.fetchOutages(LocalDate.now()) }
            .getOrElse { activity.alerts }
        activity.renderDayCards(outages)
    }
}

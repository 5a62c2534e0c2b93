package app.alerts

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import rs.solbera.lite.MainActivity

class LoadAllCoroutine(
    private val historyRef: Ref.ObjectRef<Any?>,
    private val scheduleRef: Ref.ObjectRef<Any?>,
    private val activity: MainActivity,
) {
    suspend fun run(scope: CoroutineScope) {
        // Both fetches run concurrently; results are awaited in order
        val historyDeferred = scope.async { FetchHistoryCoroutine(activity).run() }
        val scheduleDeferred = scope.async { FetchScheduleCoroutine(activity).run() }
        // Fetch failures arrive as Result values in the refs, not thrown here. History is stored
        // first, even if the schedule finishes sooner.
        historyRef.element = historyDeferred.await()
        scheduleRef.element = scheduleDeferred.await()
    }
}

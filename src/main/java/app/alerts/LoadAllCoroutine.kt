package app.alerts

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import rs.solbera.lite.MainActivity

class LoadAllCoroutine(
    private val outagesRef: Ref.ObjectRef<Any?>,
    private val sourcesRef: Ref.ObjectRef<Any?>,
    private val activity: MainActivity,
) {
    suspend fun run(scope: CoroutineScope) {
        // Both fetches run concurrently; results are awaited in order
        val outagesDeferred = scope.async { FetchOutagesCoroutine(activity).run() }
        val sourcesDeferred = scope.async { FetchSourcesCoroutine(activity).run() }
        // Fetch failures arrive as Result values in the refs, not thrown here. Outages are stored
        // first, even if the sources finish sooner.
        outagesRef.element = outagesDeferred.await()
        sourcesRef.element = sourcesDeferred.await()
    }
}

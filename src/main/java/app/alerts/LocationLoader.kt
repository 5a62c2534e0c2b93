/*
 * Resolves the address read from the activity to a locality, postal code and coordinates,
 * preferring a JSON entry cached in preferences. When no cached entry exists, it fetches the
 * address on the IO dispatcher and saves the result. Either result is passed to
 * MainActivity.applyAddressChange for the given target level.
 */
package app.alerts

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject
import rs.solbera.lite.MainActivity

internal class LocationLoader(
    private val activity: MainActivity,
    private val target: AddressLevel
) {
    suspend fun load() {
        // The loader waits before reading the address, and a missing address ends the lookup
        // without any change.
        delay(650L)
        val address = activity.readAddress(1) ?: return
        val store = activity.store
        val json = store.prefs.getString(AddressStore.cacheKey(address), null)
        // Unparsable JSON counts as no cache, and missing coordinates (NaN) become null.
        val cached = json
            ?.let { runCatching { JSONObject(it) }.getOrNull() }
            ?.let { stored ->
                ResolvedAddress(
                    stored.optString("locality"),
                    stored.optString("postalCode"),
                    stored.optDouble("latitude").takeUnless { it.isNaN() },
                    stored.optDouble("longitude").takeUnless { it.isNaN() }
                )
            }

        if (cached != null) {
            MainActivity.applyAddressChange(activity, target, cached)
            return
        }
        // A null lookup result leaves the address unchanged and saves nothing.
        val fetched = withContext(Dispatchers.IO, CityLookupCoroutine(activity, address, null) as suspend CoroutineScope.() -> ResolvedAddress?) ?: return
        activity.store.saveLocality(address, fetched)
        MainActivity.applyAddressChange(activity, target, fetched)
    }
}

/** The slot-1 address lookup that launchAddressLookup starts. */
class AddressLookupTask(private val activity: MainActivity, private val level: AddressLevel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = LocationLoader(activity, level).load()
}

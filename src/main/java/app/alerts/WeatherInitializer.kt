package app.alerts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rs.solbera.lite.MainActivity

internal suspend fun MainActivity.initializeWeatherData() {
    // Loaded off the main thread and assigned before the steps below run.
    placeIndex = withContext(Dispatchers.Default) { loadStreetRegistry(this@initializeWeatherData) }
    refreshSuggestions(null)
    fillDefaultLocality()
    refreshAlerts()
}

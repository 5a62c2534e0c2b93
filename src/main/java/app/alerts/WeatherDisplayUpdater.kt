/*
 * Fetches current weather and air quality for the primary address and fills the main screen's
 * status views with it, or with fallback texts on failure. fetchWeatherForAddress starts
 * SaveAddressContinuation inside suspendCoroutine and maps its Outcome to a Result.
 * updateWeatherDisplay awaits that on the IO dispatcher and writes the views back on its own
 * context. StatusLoadTask runs updateWeatherDisplay.
 */
package app.alerts

import androidx.core.view.isGone
import core.Failure
import core.Outcome
import kotlin.coroutines.Continuation
import kotlin.coroutines.startCoroutine
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rs.solbera.lite.MainActivity
import rs.solbera.lite.R

/** SaveAddressContinuation's step, its Outcome read as the Result it stands for. */
private suspend fun fetchWeatherForAddress(activity: MainActivity, address: WatchAddress?): Result<CurrentConditions> {
    // The suspended caller's continuation is the step's completion, so the caller resumes with the
    // step's Outcome, or with its exception if it throws; the step's scope reuses the caller's
    // context.
    val fetched = suspendCoroutine<Outcome> {
        (SaveAddressContinuation(activity, address, null) as suspend CoroutineScope.() -> Outcome).startCoroutine(CoroutineScope(it.context), it)
    }.value
    // A Failure becomes a failed Result with its exception; any other value is taken as
    // CurrentConditions.
    return if (fetched is Failure) Result.failure(fetched.exception) else Result.success(fetched as CurrentConditions)
}

internal suspend fun MainActivity.updateWeatherDisplay() {
    val address = readPrimaryAddress()
    // Fetching runs on the IO dispatcher; any failure arrives as a failed Result handled by
    // onFailure below.
    val result = withContext(Dispatchers.IO) {
        fetchWeatherForAddress(this@updateWeatherDisplay, address)
    }
    result.onSuccess { snapshot ->
        val currentAir = snapshot.airQuality
        binding.locationView.text = "${snapshot.locationLabel} sada"
        // toInt truncates a fractional value toward zero, so 21.8 shows as 21°C.
        val temperatureText = snapshot.temperatureC?.let { "${it.toInt()}°C" }.orEmpty()
        binding.summaryView.text = listOf(
            "${snapshot.icon} ${snapshot.description}",
            temperatureText
        ).filter { it.isNotBlank() }.joinToString("  ")
        binding.airQualityView.text = currentAir?.let { "Vazduh: ${it.status} | ${it.station}" }.orEmpty()
        // Only the metrics that are present are kept and joined with pipes below; with none,
        // detailsView is emptied.
        val metrics = listOfNotNull(
            snapshot.apparentTemperatureC?.let { "Osecaj ${it.toInt()}°C" },
            snapshot.windSpeedKmh?.let { "Vetar ${it.toInt()} km/h" },
            snapshot.humidityPercent?.let { "Vlaga ${it.toInt()}%" }
        )
        // Full air quality text; built but not shown anywhere.
        currentAir?.let { air ->
            buildString {
                append("Vazduh: ${air.status} | ${air.station}")
                air.note?.takeIf { it.isNotBlank() }?.let { append(" | $it") }
                air.measuredAt.takeIf { it.isNotBlank() }?.let { append("\n$it") }
            }
        }
        binding.detailsView.text = metrics.joinToString("  |  ")
        val note = currentAir?.let { air ->
            buildString {
                // The location line names the fetched place only when the air data is based on the
                // primary address; otherwise it reads Beograd.
                if (air.basedOnPrimaryAddress) {
                    append("Lokacija prema Adresi 1: ${snapshot.locationLabel}")
                } else {
                    append("Lokacija: Beograd")
                }
                air.note?.takeIf { it.isNotBlank() }?.let { append(" | $it") }
                air.measuredAt.takeIf { it.isNotBlank() }?.let { append("\n$it") }
            }
        }
        binding.noteView.text = note.orEmpty()
        // noteView and airQualityView hold text but stay hidden; their content is shown through
        // addressView and subtitleView instead.
        binding.noteView.isGone = true
        binding.airQualityView.isGone = true
        binding.sourceView.text = "Izvor vremena: Open-Meteo"
        // Falls back to the string resource when there is no air data; when there is, this is
        // replaced below.
        binding.subtitleView.text = currentAir?.let { "${it.status} | ${it.station}" }
            ?: getString(R.string.subtitle)
        // With no air data, note is null and this clears the view.
        binding.addressView.text = note.orEmpty()
        binding.footerView.text = currentAir?.sourceLabel ?: getString(R.string.source_local)
        // Rewrites subtitle and address with '•' in place of '|', so status S and station T give
        // 'S • T'.
        if (currentAir != null) {
            binding.subtitleView.text = "${currentAir.status} • ${currentAir.station}"
            binding.addressView.text = buildString {
                if (currentAir.basedOnPrimaryAddress) {
                    append("Lokacija prema Adresi 1: ${snapshot.locationLabel}")
                } else {
                    append("Lokacija: Beograd")
                }
                currentAir.note?.takeIf { it.isNotBlank() }?.let { append(" • $it") }
                currentAir.measuredAt.takeIf { it.isNotBlank() }?.let { append("\n$it") }
            }
        }
    }.onFailure {
        // Each view the success path fills is reset or hidden here, so no data from an earlier
        // load stays visible.
        binding.locationView.text = getString(R.string.location_unavailable)
        binding.summaryView.text = getString(R.string.weather_unavailable)
        binding.airQualityView.isGone = true
        binding.detailsView.text = ""
        binding.noteView.isGone = true
        binding.sourceView.text = getString(R.string.source_offline)
        binding.subtitleView.text = getString(R.string.subtitle)
        binding.addressView.text = ""
        binding.footerView.text = getString(R.string.source_local)
    }
}

/** The status panel load that showLoadingState starts. */
class StatusLoadTask(private val activity: MainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.updateWeatherDisplay()
}

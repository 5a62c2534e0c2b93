/*
 * Loads outage alerts and official source alerts within one coroutine scope, then updates
 * MainActivity state from each result on its own. When the outages load, power alerts are split
 * into locality blocks to learn which locality each street belongs to. These learned hints are
 * merged with the stored ones and saved, and every alert also yields street suggestions grouped by
 * municipality. When they fail, the result views are cleared and the stored hints are reloaded.
 * Sources that fail to load are replaced by fixed placeholder entries, and a status message
 * reports which of the two loads failed.
 */
package app.alerts

import alerts.AlertSet
import alerts.AlertUtils
import alerts.LocalityEntry
import alerts.RegionEntry
import android.widget.Toast
import androidx.core.view.isVisible
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import rs.solbera.lite.MainActivity
import rs.solbera.lite.R
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Loads alerts and official sources, learns locality hints from power alerts,
 * saves them together with the street suggestion cache, and falls back to
 * placeholder sources when loading fails.
 */
private fun String.transliterate() = Transliterator.transliterate(this)
private fun String.canonicalName() = Transliterator.canonicalName(this)

internal class AlertsLoader(
    private val activity: MainActivity,
    private val onComplete: (() -> Unit)?
) {
    suspend fun load() {
        // These are nullable vars because they can only be assigned inside the coroutineScope
        // lambda.
        var loadedAlerts: Result<List<OfficialAlert>>? = null
        var loadedSources: Result<List<EmergencyAlert>>? = null
        coroutineScope {
            val outages = Ref.ObjectRef<Any?>()
            val sources = Ref.ObjectRef<Any?>()
            // LoadAllCoroutine writes its two results into the refs, and the casts below assume
            // each ref then holds a Result.
            LoadAllCoroutine(outages, sources, activity).run(this)
            loadedAlerts = outages.element as Result<List<OfficialAlert>>
            loadedSources = sources.element as Result<List<EmergencyAlert>>
        }
        // These assertions throw if either ref was left unset.
        val alertsResult = loadedAlerts!!
        val sourcesResult = loadedSources!!
        alertsResult.onSuccess { result ->
            activity.alerts = result
            // Maps a municipality to a map from canonical street name to the locality that street
            // was found under.
            val localityAliases = mutableMapOf<String, MutableMap<String, LocalityEntry>>()
            // Only power alerts teach hints, and an alert whose municipality is not found is
            // skipped.
            result.filter { it.utility == UtilityType.POWER }.forEach { alert ->
                val localCity = Municipalities.findMunicipality(alert.municipality)
                    ?.let(AlertUtils::normalizeMunicipality)
                    ?: return@forEach
                val aliases = localityAliases.getOrPut(localCity) { mutableMapOf() }
                // The details are transliterated and their whitespace collapsed once, so block
                // ranges and the substrings cut below index the same string.
                val normalizedDetails = alert.details.transliterate().replace(Regex("\\s+"), " ").trim()
                val blocks = AlertUtils.blockPattern.findAll(normalizedDetails).toList()
                val currentCityPart = mutableMapOf<String, LocalityEntry>()
                // The header text loses its city prefixes and each word is capitalised, so
                // "Beograd-Zemun" becomes "Zemun".
                blocks.forEachIndexed { index, block ->
                    val blockCity = block.groupValues[1]
                        .replace("BG-", "")
                        .replace("Beograd-", "")
                        .replace("Beograd ", "")
                        .trim()
                        .split(' ')
                        .filter(String::isNotBlank)
                        .joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }
                    // Each block's text runs until the next block header or the end of the details.
                    val nextStart = blocks.getOrNull(index + 1)?.range?.first ?: normalizedDetails.length
                    // The text starts just after the header, and it is empty when the next header
                    // follows at once.
                    val blockValue = normalizedDetails.substring(block.range.last + 1, nextStart)
                    // The block city is matched to a known region by canonical name, so spelling
                    // variants still resolve and get that region's postal code. An unknown city
                    // falls back to the block name with an empty postal code.
                    val blockResolution = (AlertUtils.neighborhoodsByKey.values as Collection<RegionEntry>)
                        .firstOrNull { it.locality.canonicalName() == blockCity.canonicalName() }
                        ?.let { LocalityEntry(it.locality, it.postalCode) }
                        ?: LocalityEntry(blockCity, "")
                    // For each address match, the words ulica, put and naselje are removed in any
                    // case and a trailing house number is dropped. For example, "Ulica Kralja
                    // Petra 12" becomes "Kralja Petra".
                    AlertUtils.addressPrefixPattern.findAll(blockValue).forEach { prefixMatch ->
                        val streetName = prefixMatch.groupValues[1].trim()
                            .replace(Regex("\\b(ulica|put|naselje)\\b", RegexOption.IGNORE_CASE), " ")
                            .replace(Regex("\\s+\\d+$"), "")
                            .replace(Regex("\\s+"), " ")
                            .trim()
                        // Within one alert, the first block that names a street decides its
                        // locality.
                        if (streetName.isNotBlank()) currentCityPart.putIfAbsent(streetName, blockResolution)
                    }
                }
                // Keys are canonicalised here, and with putIfAbsent an earlier alert's locality
                // for a street beats a later one.
                currentCityPart.forEach { (street, resolution) ->
                    aliases.putIfAbsent(street.canonicalName(), resolution)
                }
            }
            // The learned set carries only locality aliases, with an empty second map.
            val learned = AlertSet(localityAliases.mapValues { it.value.toMap() }, emptyMap<String, Any>())
            // Stored and learned hints are merged, then kept in memory and persisted, so hints
            // build up across loads.
            val lookupResult = AlertUtils.mergeAliasIndexes(activity.store.loadLocalityHints(), learned)
            activity.localityHints = lookupResult
            activity.store.saveLocalityHints(lookupResult)

            // Unlike the hints, suggestions come from every alert, not only power ones.
            val suggestions = mutableMapOf<String, MutableList<String>>()
            result.forEach { alert ->
                val locality = Municipalities.findMunicipality(alert.municipality) ?: return@forEach
                val municipalitySuggestions = suggestions.getOrPut(locality) { mutableListOf() }
                val cleanedDetails = StreetRegexes.WHITESPACE.replace(alert.details.transliterate(), " ")
                val candidates = LinkedHashMap<String, String>()
                StreetRegexes.STREET_NAME_PATTERN.findAll(cleanedDetails).forEach {
                    StreetRegexes.addStreetSuggestion(candidates, it.groupValues[1])
                }
                StreetRegexes.LABEL_PATTERN.findAll(cleanedDetails).forEach {
                    StreetRegexes.addStreetSuggestion(candidates, it.groupValues[1])
                }
                // A candidate is added only if no suggestion already in that municipality has the
                // same canonical name, so the first spelling seen is kept.
                candidates.values.toList().forEach { suggestion ->
                    if (municipalitySuggestions.none { it.canonicalName() == suggestion.canonicalName() }) {
                        municipalitySuggestions += suggestion
                    }
                }
            }
            // Streets are deduplicated across municipalities by canonical name, keeping the first
            // spelling in the map's insertion order.
            val uniqueStreets = LinkedHashMap<String, String>()
            for (streetName in suggestions.values.flatten()) {
                uniqueStreets.putIfAbsent(streetName.canonicalName(), streetName)
            }
            // Both lists use default String ordering, which is case-sensitive.
            val sortedSuggestions = suggestions.mapValues { it.value.sorted() }
            val allStreets = uniqueStreets.values.sorted()
            val alertCache = StreetSuggestions(sortedSuggestions, allStreets)
            activity.streetSuggestions = alertCache
            // These refreshes run after the hints and the suggestion cache are set, so they see
            // the new data.
            activity.refreshSuggestions(null)
            activity.refreshResults()
            activity.renderDayCards(activity.alerts)
        }

        // On failure no alerts are shown, the result and day-card views are emptied, and reminders
        // are scheduled with an empty list. Stored hints are still loaded into memory.
        alertsResult.onFailure {
            activity.alerts = emptyList<OfficialAlert>()
            activity.localityHints = activity.store.loadLocalityHints()
            activity.binding.resultsContainer.removeAllViews()
            activity.binding.dayCardsContainer.removeAllViews()
            activity.binding.addressResultsTitle.isVisible = false
            Notifications.scheduleUtilityReminders(activity, emptyList<Any>())
        }
        // Five fixed entries are used when sources fail. Each is keyed by AlertSources.alertKey
        // from today's date, a name and its text.
        activity.displayedAlerts = sourcesResult.getOrElse {
            val today = LocalDate.now()
            listOf(
                EmergencyAlert(AlertSources.alertKey(today, "RHMZ vreme".canonicalName(), "Trenutno nije bilo moguće učitati ovaj zvanični izvor."), "Vreme", "RHMZ vreme", "Trenutno nije bilo moguće učitati ovaj zvanični izvor.", "RHMZ", "https://www.hidmet.gov.rs/latin/upozorenja/index.php", false, ""),
                EmergencyAlert(AlertSources.alertKey(today, "traffic", "Trenutno nije bilo moguće učitati ovaj zvanični izvor."), "Saobraćaj", "Putevi Srbije saobraćaj", "Trenutno nije bilo moguće učitati ovaj zvanični izvor.", "Putevi Srbije - radovi i izmene režima", "https://www.putevi-srbije.rs/stanje/radovi-sajt-cir.php", false, ""),
                EmergencyAlert(AlertSources.alertKey(today, "nearby-earthquakes", "Trenutno nije bilo moguće učitati ovaj zvanični izvor."), "Potresi", "Potresi", "Trenutno nije bilo moguće učitati ovaj zvanični izvor.", "EMSC Evropa / RSZ Srbija", "https://www.seismo.gov.rs/indexeng.htm", false, ""),
                EmergencyAlert(AlertSources.alertKey(today, "mup", "Zvanična MUP saopštenja, bezbednosne informacije i važni hitni kontakti: 192 policija, 193 vatrogasci, 194 hitna pomoć, 112 jedinstveni broj."), "MUP", "MUP informacije", "Zvanična MUP saopštenja, bezbednosne informacije i važni hitni kontakti: 192 policija, 193 vatrogasci, 194 hitna pomoć, 112 jedinstveni broj.", "MUP - zvanična saopštenja", "https://www.mup.gov.rs/wps/portal/sr/aktuelno/saopstenja", false, ""),
                EmergencyAlert(AlertSources.alertKey(today, "amber", "Trenutno nema upozorenja."), "Amber", "Pronađi me", "Trenutno nema upozorenja.", "MUP - Pronađi me", "https://pronadjime.mup.gov.rs/", false, "")
            )
        }

        // Rendering and the notification run whatever the outcome of either load.
        MainActivity.renderAlerts(activity)

        // Only active displayed alerts are summarised for the notification.
        activity.notifyNewAlerts(
            activity.getString(R.string.sources_title),
            (activity.displayedAlerts as List<EmergencyAlert>).filter { it.isActive }.mapTo(ArrayList(), AlertReminders::summarize),
            true
        )

        // If both loads fail, a failure message and a long toast are shown. If one fails, a
        // checked-with-errors message with the current time is shown. If neither fails, a
        // checked-at message with the current time is shown.
        val alertsFailed = alertsResult.isFailure
        val sourcesFailed = sourcesResult.isFailure
        if (alertsFailed || sourcesFailed) {
            if (alertsFailed && sourcesFailed) {
                MainActivity.showMessage(activity, activity.getString(R.string.status_failed))
                Toast.makeText(activity, R.string.status_failed, (Toast.LENGTH_LONG)).show()
            } else {
                MainActivity.showMessage(activity,
                    activity.getString(
                        R.string.status_checked_with_errors,
                        activity.dateTimeFormatter.format(LocalDateTime.now())
                    )
                )
            }
        } else {
            MainActivity.showMessage(activity,
                activity.getString(
                    R.string.status_checked_at,
                    activity.dateTimeFormatter.format(LocalDateTime.now())
                )
            )
        }
        // The callback runs last, after the status message, even when a load failed.
        onComplete?.invoke()
    }
}

/** The start-up load; when done, a section a notification asked for opens and the first refresh is counted. */
class AlertsLoadTask(private val activity: MainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AlertsLoader(activity) { IntentLauncher(activity, 1)() }.load()
}

/** The load behind the loading message; onLoaded runs when it is done. */
class LoadingThenTask(private val activity: MainActivity, private val onLoaded: (() -> Any?)?, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * onLoaded is wrapped so its return value is discarded, and a null onLoaded means no callback.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        AlertsLoader(activity, if (onLoaded == null) null else { -> onLoaded() }).load()
}

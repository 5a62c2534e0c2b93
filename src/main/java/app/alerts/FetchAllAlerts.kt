package app.alerts

import java.time.LocalDate
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class FetchAllAlerts(
    private val sources: AlertSources,
    private val date: LocalDate
) {
    /**
     * All four loads start at once; if one throws, coroutineScope cancels the others and rethrows.
     */
    suspend fun fetch(): List<EmergencyAlert> = coroutineScope {
        val weatherWarnings = async { LoadWeatherWarningFeed(sources, date).load() }
        val roadWorks = async { LoadRoadWorksFeed(sources, date).load() }
        val earthquakes = async { LoadEarthquakeFeed(sources, date).load() }
        val amber = async { LoadAmberFeed(sources, date).load() }

        // The order is weather, road works, earthquakes, the fixed MUP item, then Amber. Null
        // feeds are dropped, so the list holds one to five items.
        listOf(
            weatherWarnings.await(),
            roadWorks.await(),
            earthquakes.await(),
            EmergencyAlert(
                AlertSources.alertKey(date, "mup", "Zvani\u010dna MUP saop\u0161tenja, bezbednosne informacije i va\u017eni hitni kontakti: 192 policija, 193 vatrogasci, 194 hitna pomo\u0107, 112 jedinstveni broj."),
                "MUP",
                "MUP informacije",
                "Zvani\u010dna MUP saop\u0161tenja, bezbednosne informacije i va\u017eni hitni kontakti: 192 policija, 193 vatrogasci, 194 hitna pomo\u0107, 112 jedinstveni broj.",
                "MUP - zvani\u010dna saop\u0161tenja",
                "https://www.mup.gov.rs/wps/portal/sr/aktuelno/saopstenja",
                false,
                ""
            ),
            amber.await()
        ).filterNotNull()
    }
}

/** The five source cards for [date], as the main screen gets them; the background worker calls it as WarningSource.fetchWarnings. */
suspend fun AlertSources.fetchWarnings(date: LocalDate): List<EmergencyAlert> = FetchAllAlerts(this, date).fetch()

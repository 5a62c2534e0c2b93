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
        val remote = async { LoadSecondaryFeed(sources, date).load() }
        val quaternary = async { LoadQuaternaryFeed(sources, date).load() }
        val tertiary = async { LoadTertiaryFeed(sources, date).load() }
        val primary = async { LoadPrimaryFeed(sources, date).load() }

        // The order is secondary, quaternary, tertiary, the fixed MUP item, then primary. Null
        // feeds are dropped, so the list holds one to five items.
        listOf(
            remote.await(),
            quaternary.await(),
            tertiary.await(),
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
            primary.await()
        ).filterNotNull()
    }
}

/** The five source cards for [date], as the main screen gets them; the background worker calls it as WarningSource.fetchWarnings. */
suspend fun AlertSources.fetchWarnings(date: LocalDate): List<EmergencyAlert> = FetchAllAlerts(this, date).fetch()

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
    suspend fun fetch(): List<AlertItem> = coroutineScope {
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
            AlertItem(
                key = sources.buildCacheKey(date, "mup", "Zvani\u010dna MUP saop\u0161tenja, bezbednosne informacije i va\u017eni hitni kontakti: 192 policija, 193 vatrogasci, 194 hitna pomo\u0107, 112 jedinstveni broj."),
                source = "MUP",
                title = "MUP informacije",
                message = "Zvani\u010dna MUP saop\u0161tenja, bezbednosne informacije i va\u017eni hitni kontakti: 192 policija, 193 vatrogasci, 194 hitna pomo\u0107, 112 jedinstveni broj.",
                meta = "MUP - zvani\u010dna saop\u0161tenja",
                url = "https://www.mup.gov.rs/wps/portal/sr/aktuelno/saopstenja",
                isOfficial = false,
                dragHelperName = ""
            ),
            primary.await()
        ).filterNotNull()
    }
}

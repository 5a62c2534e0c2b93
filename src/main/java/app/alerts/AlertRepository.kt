package app.alerts

import http.SiteOverride
import java.io.IOException
import java.nio.charset.Charset
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The outage repository: planned power outages, planned water
 * works and water network faults for a date and the next two days, read from the sites' pages.
 */
class AlertRepository {
    /** The outages of date..date+2 (the loadOutages aggregate); fails when a page fails. */
    suspend fun fetchOutages(date: LocalDate): List<OfficialAlert> = loadOutages(date)

    /** The page at url decoded with charset. A page that does not answer with 2xx throws. */
    fun fetchPage(url: String, charset: Charset): String =
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            String(response.body!!.bytes(), charset)
        }

    // The jobs of the aggregate, each on the IO dispatcher, under the names it calls them by.

    /** Power outages of day, read from the daily page day - today. */
    internal suspend fun loadPowerOutages(day: LocalDate, today: LocalDate): List<OfficialAlert> =
        withContext(Dispatchers.IO) { outageFetchJob(this@AlertRepository, today, day) }

    /** Water network faults, dated date. */
    internal suspend fun loadWaterFaults(date: LocalDate): List<OfficialAlert> =
        withContext(Dispatchers.IO) { fetchWaterFaults(this@AlertRepository, date) }

    /** Planned water works of date..date+2. */
    internal suspend fun loadPlannedWaterWorks(date: LocalDate): List<OfficialAlert> =
        withContext(Dispatchers.IO) { fetchPlannedWaterWorks(this@AlertRepository, date) }

    /** By date (SortComparator kind 0). */
    internal fun alertComparator() = SortComparator(0)

    companion object {
        @JvmField val client = SiteOverride.apply(OkHttpClient.Builder()).build()
        @JvmField val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("d.M.yyyy")
        /** A date such as 15.03.2025. (group 1 without the final dot); the two ends of a rangeRegex range are not taken. */
        @JvmField val dateRegex = Regex("\\b(?<!\\d{4}\\.?\\s{0,3}(?:-|–|do)\\s{0,3})(\\d{1,2}\\.\\d{1,2}\\.\\d{4})\\.?(?!\\.?\\s*(?:-|–|do)\\s*\\d{1,2}\\.\\d{1,2}\\.\\d{4})")
        /** A text that is only a date. */
        @JvmField val strictDateRegex = Regex("\\d{1,2}\\.\\d{1,2}\\.\\d{4}\\.?")
        @JvmField val rangeRegex = Regex("(\\d{1,2}\\.\\d{1,2}\\.\\d{4})\\.?\\s*(?:-|–|do)\\s*(\\d{1,2}\\.\\d{1,2}\\.\\d{4})")
        /** A time range such as 08:30 - 14:00, 8.30-14.00 or 08:00 do 15:00. */
        @JvmField val timeRangeRegex = Regex("(\\d{1,2})[:.](\\d{2})\\s*(?:-|–|do)\\s*(\\d{1,2})[:.](\\d{2})")

        /** Non-breaking and repeated white space become one space; the ends are trimmed. */
        @JvmStatic fun normalizeText(text: String): String = text.replace('\u00a0', ' ').replace(Regex("\\s+"), " ").trim()

        /** A timeRangeRegex match as HH:mm - HH:mm. */
        @JvmStatic fun formatTimeRange(match: MatchResult): String {
            val groups = match.groupValues
            return "${groups[1].padStart(2, '0')}:${groups[2]} - ${groups[3].padStart(2, '0')}:${groups[4]}"
        }

        /** The id of an outage: the same outage read twice (as a table row and as a text line) gets the same id. */
        @JvmStatic fun buildOutageKey(type: UtilityType, date: LocalDate, municipality: String, title: String, details: String): String =
            listOf(type.name.lowercase(), date.toString(), AddressNormalizer.normalize(municipality),
                AddressNormalizer.normalize(title), AddressNormalizer.normalize(details)).joinToString("|")

        /** A planned power outage read from the daily page at url. */
        @JvmStatic fun createAlert(date: LocalDate, url: String, municipality: String, timeLabel: String, details: String): OfficialAlert =
            OfficialAlert(buildOutageKey(UtilityType.POWER, date, municipality, timeLabel, details), UtilityType.POWER,
                municipality, date, timeLabel, details, url, "EDS planirana iskljucenja")

        /**
         * The primary power source of OutageFetchJob. No file names one, so this fails and
         * OutageFetchJob reads the daily page instead.
         */
        @JvmStatic fun loadAlerts(repository: AlertRepository, from: LocalDate, to: LocalDate): List<OfficialAlert> =
            throw UnsupportedOperationException("no primary power source")
    }
}

// The outage jobs (SuspendLambda classes), run in the caller's coroutine.

suspend fun outageFetchJob(repository: AlertRepository, from: LocalDate, to: LocalDate): List<OfficialAlert> =
    runJob(OutageFetchJob(repository, from, to, null))

suspend fun fetchPlannedWaterWorks(repository: AlertRepository, date: LocalDate): List<OfficialAlert> =
    runJob(FetchPlannedWaterWorks(repository, null, date))

suspend fun fetchWaterFaults(repository: AlertRepository, date: LocalDate): List<OfficialAlert> =
    runJob(FetchWaterFaults(repository, null, date))

@Suppress("UNCHECKED_CAST")
private suspend fun runJob(job: Function2<*, *, *>): List<OfficialAlert> =
    coroutineScope(job as suspend CoroutineScope.() -> List<OfficialAlert>)

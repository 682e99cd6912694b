package com.mivonex.hemophilia.model.treatment

import com.mivonex.hemophilia.utils.MHDateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.min

/**
 * Computes the next planned dose timestamp for a treatment based on its frequency
 * configuration and its weekday / weekend dose times.
 */
object TreatmentNextDose {

    /**
     * SimpleDateFormat keeps mutable parse state, so each thread gets its own instance.
     * Locale.ROOT keeps the fixed pattern independent of the device locale.
     */
    private val dateFormat: ThreadLocal<SimpleDateFormat> = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
    }

    private val timeFormat: ThreadLocal<SimpleDateFormat> = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.ROOT)
    }

    private val daysOfWeekMap = hashMapOf(
        "sunday" to Calendar.SUNDAY,
        "monday" to Calendar.MONDAY,
        "tuesday" to Calendar.TUESDAY,
        "wednesday" to Calendar.WEDNESDAY,
        "thursday" to Calendar.THURSDAY,
        "friday" to Calendar.FRIDAY,
        "saturday" to Calendar.SATURDAY
    )

    /**
     * Compute the next planned dose datestamp (epoch milliseconds) for [treatment],
     * relative to [fromTimestamp]. Returns `null` for "On Demand / None" treatments and
     * for configurations where the calculation can't be performed (invalid intervals,
     * no resolvable days, no configured times). Throws [IllegalArgumentException] for an
     * unknown frequency type or a missing frequency configuration.
     */
    fun computeFor(
        treatment: ITreatment,
        fromTimestamp: Long
    ): Long? {
        val result = when {
            // On-demand is checked first, so such a treatment returns null even if a frequency
            // flag is also set.
            treatment.isOnDemandOrNull -> null
            treatment.isEveryXDays -> calculateEveryXDays(treatment, fromTimestamp)
            treatment.isDaysOfWeek -> calculateDaysOfWeek(treatment, fromTimestamp)
            treatment.isDaysOfMonth -> calculateDaysOfMonth(treatment, fromTimestamp)
            else -> throw IllegalArgumentException("Invalid frequency type.")
        }
        return result
    }

    /** Convenience overload that uses the current wall clock as the base timestamp. */
    fun computeFor(treatment: ITreatment): Long? =
        computeFor(treatment, System.currentTimeMillis())

    // ---- Strategy: every X days ----

    private fun calculateEveryXDays(
        treatment: ITreatment,
        fromTimestamp: Long
    ): Long? {
        val freq = treatment.everyDays
            ?: throw IllegalArgumentException("Missing everyDays configuration")
        if (freq.interval < 1) {
            return null
        }
        val pivotalDateStr = freq.pivotalDate ?: return null
        if (pivotalDateStr.isEmpty()) {
            return null
        }

        val pivotalDate = parseDateToCalendar(pivotalDateStr, true)
        val weekdayTimes = toSortedTimePairs(treatment.weekdayTimes)
        val weekendTimes = toSortedTimePairs(treatment.weekendTimes)
        if (weekdayTimes.isEmpty() && weekendTimes.isEmpty()) {
            return null
        }

        val cal = Calendar.getInstance()
        val startCal = parseDateToCalendar(treatment.startDate, nowIfEmpty = true)
        // Search from the later of start-date midnight and fromTimestamp, so no dose is planned
        // before the treatment starts.
        cal.timeInMillis = if (startCal.timeInMillis > fromTimestamp) startCal.timeInMillis else fromTimestamp
        // Kotlin % keeps the dividend's sign, which the alignment helper corrects for. For
        // example, with interval 3 a remainder of -2 moves the start 1 day forward.
        val adjusted = adjustStartTimeWithPivotal(cal, pivotalDate, freq.interval)
        // Zeroing seconds and millis makes every candidate fall on a whole minute.
        adjusted.set(Calendar.SECOND, 0)
        adjusted.set(Calendar.MILLISECOND, 0)

        // The weekday pattern repeats within 7 steps, so 8 steps cover every reachable weekday.
        for (step in 0..7) {
            val times = when (adjusted.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SATURDAY, Calendar.SUNDAY -> weekendTimes
                else -> weekdayTimes
            }
            for ((hour, minute) in times) {
                adjusted.set(Calendar.HOUR_OF_DAY, hour)
                adjusted.set(Calendar.MINUTE, minute)
                // Strictly greater, so a dose exactly at fromTimestamp is skipped.
                if (adjusted.timeInMillis > fromTimestamp) {
                    return adjusted.timeInMillis
                }
            }
            // Stepping by the full interval keeps the search on the pivotal cadence.
            adjusted.add(Calendar.DAY_OF_YEAR, freq.interval)
        }
        return null
    }

    // ---- Strategy: specific days of week ----

    private fun calculateDaysOfWeek(
        treatment: ITreatment,
        fromTimestamp: Long
    ): Long? {
        val freq = treatment.daysOfWeek
            ?: throw IllegalArgumentException("Missing daysOfWeek configuration")

        // Day names match case-insensitively. Keys that are not day names are dropped, and if none
        // remain the result is null.
        val calendarDays = freq.dose.keys.mapNotNull { daysOfWeekMap[it.lowercase(Locale.ROOT)] }
            .toList()
        if (calendarDays.isEmpty()) {
            return null
        }
        val weekdayTimes = toSortedTimePairs(treatment.weekdayTimes)
        val weekendTimes = toSortedTimePairs(treatment.weekendTimes)
        if (weekdayTimes.isEmpty() && weekendTimes.isEmpty()) {
            return null
        }

        val cal = Calendar.getInstance()
        val startCal = parseDateToCalendar(treatment.startDate, nowIfEmpty = true)
        cal.timeInMillis = if (startCal.timeInMillis > fromTimestamp) startCal.timeInMillis else fromTimestamp
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)

        // Eight consecutive days cover every weekday, including a second pass over the first one.
        for (step in 0..7) {
            val day = cal.get(Calendar.DAY_OF_WEEK)
            // Time of day is left as is here; hour and minute are set below before any comparison.
            if (day !in calendarDays) {
                cal.add(Calendar.DAY_OF_YEAR, 1)
                continue
            }
            val times = when (day) {
                Calendar.SATURDAY, Calendar.SUNDAY -> weekendTimes
                else -> weekdayTimes
            }
            for ((hour, minute) in times) {
                cal.set(Calendar.HOUR_OF_DAY, hour)
                cal.set(Calendar.MINUTE, minute)
                if (cal.timeInMillis > fromTimestamp) {
                    return cal.timeInMillis
                }
            }
            cal.add(Calendar.DAY_OF_YEAR, 1)
        }
        return null
    }

    // ---- Strategy: specific days of month ----

    private fun calculateDaysOfMonth(
        treatment: ITreatment,
        fromTimestamp: Long
    ): Long? {
        val freq = treatment.daysOfMonth
            ?: throw IllegalArgumentException("Missing daysOfMonth configuration")

        // Keys must be numeric strings, or toInt throws NumberFormatException.
        val daysOfMonth = freq.dose.keys.map { it.toInt() }.sorted()
        if (daysOfMonth.isEmpty()) {
            return null
        }
        val weekdayTimes = toSortedTimePairs(treatment.weekdayTimes)
        val weekendTimes = toSortedTimePairs(treatment.weekendTimes)
        if (weekdayTimes.isEmpty() && weekendTimes.isEmpty()) {
            return null
        }

        val cal = Calendar.getInstance()
        val startCal = parseDateToCalendar(treatment.startDate, nowIfEmpty = true)
        cal.timeInMillis = if (startCal.timeInMillis > fromTimestamp) startCal.timeInMillis else fromTimestamp
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)

        while (true) {
            // Configured days past the month end clamp to its last day. For example, 31 in a
            // 28-day February becomes 28.
            val lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
            // Clamp configured days to the month length before comparing.
            val nextDay = daysOfMonth.firstOrNull { min(it, lastDay) >= cal.get(Calendar.DAY_OF_MONTH) }
            if (nextDay == null) {
                // The month is added first and day 1 set after, so a day-31 calendar can't
                // overflow into the wrong month.
                cal.add(Calendar.MONTH, 1)
                cal.set(Calendar.DAY_OF_MONTH, 1)
                continue
            }
            val candidateDay = min(nextDay, lastDay)
            cal.set(Calendar.DAY_OF_MONTH, candidateDay)
            val weekday = cal.get(Calendar.DAY_OF_WEEK)
            val times = when (weekday) {
                Calendar.SATURDAY, Calendar.SUNDAY -> weekendTimes
                else -> weekdayTimes
            }
            for ((hour, minute) in times) {
                cal.set(Calendar.HOUR_OF_DAY, hour)
                cal.set(Calendar.MINUTE, minute)
                if (cal.timeInMillis > fromTimestamp) {
                    return cal.timeInMillis
                }
            }
            // No future time left on this day; continue with the next day.
            cal.add(Calendar.DAY_OF_YEAR, 1)
        }
    }

    // ---- Pivotal-date alignment ----

    /**
     * Align [startDate] to the "every X days" cadence relative to [pivotalDate]. Returns
     * [startDate] itself when no adjustment is needed, otherwise an adjusted copy set to
     * midnight.
     */
    private fun adjustStartTimeWithPivotal(
        startDate: Calendar,
        pivotalDate: Calendar,
        interval: Int
    ): Calendar {
        // With an interval of 0 or 1 every day is on cadence, so no shift is needed.
        if (interval <= 1) {
            return startDate
        }

        val daysBetweenStartAndPivotal = MHDateUtils.daysBetween(startDate, pivotalDate)
        val remainder = (daysBetweenStartAndPivotal % interval).toInt()
        if (remainder == 0) {
            return startDate
        }

        // Work on a clone so the caller's calendar stays untouched.
        val adjusted = startDate.clone() as Calendar
        val addDays = if (remainder < 0) remainder + interval else remainder
        adjusted.add(Calendar.DAY_OF_MONTH, addDays)
        // Midnight lets every dose time on the shifted day count as a candidate.
        adjusted.set(Calendar.HOUR_OF_DAY, 0)
        adjusted.set(Calendar.MINUTE, 0)
        adjusted.set(Calendar.SECOND, 0)
        adjusted.set(Calendar.MILLISECOND, 0)
        return adjusted
    }

    // ---- Date / time helpers ----

    private fun localDateFormat(): SimpleDateFormat {
        val format = dateFormat.get()!!
        // The zone is re-applied on each call because the cached instance can outlive a change of
        // the default time zone.
        format.timeZone = TimeZone.getDefault()
        return format
    }

    private fun localTimeFormat(): SimpleDateFormat {
        val format = timeFormat.get()!!
        format.timeZone = TimeZone.getDefault()
        return format
    }

    /**
     * Build a [Calendar] for "midnight local" on the given yyyy-MM-dd date string. Returns
     * the current time when [nowIfEmpty] is set and the string is empty; throws on
     * unparseable input.
     */
    private fun parseDateToCalendar(
        dateString: String,
        nowIfEmpty: Boolean
    ): Calendar {
        // An empty start date yields the current moment, not midnight.
        if (nowIfEmpty && dateString.isEmpty()) {
            val now = Calendar.getInstance()
            return now
        }
        val cal = Calendar.getInstance()
        val parsed = localDateFormat().parse(dateString)
            ?: throw IllegalArgumentException("Invalid date $dateString.")
        cal.time = parsed
        // Truncating to midnight makes the start date cover its whole day.
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal
    }

    /**
     * Convert a list of time strings into (hour, minute) pairs sorted by
     * `hour*60 + minute`.
     */
    private fun toSortedTimePairs(times: List<String>): List<Pair<Int, Int>> {
        // Sorted by minutes since midnight, so the first time past fromTimestamp is the earliest
        // that day. For example, 08:30 sorts as 510.
        return times
            .map { MHDateUtils.parseTimeShortMilitary(it) }
            .sortedBy { it.first * 60 + it.second }
    }
}

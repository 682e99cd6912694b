/*
 * Date and time helpers that format timestamps for display and describe how far a timestamp lies
 * from now or from a given day. Before any Calendar work, timestamps go through
 * MHDateUtils.toEpocMillis. The formatDatetime* functions are the exception and format the Long as
 * given. Same-day and next-day tests use isToday and isTomorrow, which compare the year and the
 * day of year in the default time zone. getNextDoseTimeDescription builds on both.
 */
package com.mivonex.hemophilia.utils

import android.content.Context
import com.mivonex.hemophilia.R
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Always uses a 12-hour clock with an AM/PM marker, whatever the device's 24-hour setting. A new
 * SimpleDateFormat is built on every call, so no instance is shared between threads.
 */
fun formatDatetimeMedium(calendar: Calendar): String {
    val dateFormat = SimpleDateFormat("EEE, MMM d, hh:mm a", Locale.getDefault())
    dateFormat.isLenient = false
    return dateFormat.format(calendar.time)
}

/**
 * Uses the same pattern as the Calendar overload, applied to a raw epoch-millisecond value with no
 * conversion.
 */
fun formatDatetimeMedium(dateTime: Long): String {
    val dateFormat = SimpleDateFormat("EEE, MMM d, hh:mm a", Locale.getDefault())
    dateFormat.isLenient = false
    return dateFormat.format(Date(dateTime))
}

/**
 * A timestamp from today shows the capitalised "today" string plus the time in the device's 12- or
 * 24-hour format. Any other day falls through to the weekday-and-date form.
 */
fun formatDateIfTodayWithSystemTimeFormat(context: Context, dateTime: Long): String {
    val today = Calendar.getInstance().timeInMillis

    return if (isToday(today, dateTime)) {
        val timeFormat = android.text.format.DateFormat.getTimeFormat(context)
        "${Strings.get(R.string.today).capitalize()}, ${timeFormat.format(Date(dateTime))}"
    } else {
        formatDatetimeMediumWithSystemTimeFormat(context, dateTime)
    }
}

fun formatDatetimeMediumWithSystemTimeFormat(context: Context, dateTime: Long): String {
    val dateFormat = SimpleDateFormat("EEE, MMM d", Locale.getDefault())
    dateFormat.isLenient = false
    val timeFormat = android.text.format.DateFormat.getTimeFormat(context)
    return "${dateFormat.format(Date(dateTime))}, ${timeFormat.format(Date(dateTime))}"
}

/**
 * DateFormatSymbols.shortWeekdays is indexed by the Calendar day constants, which start at SUNDAY
 * = 1, so element 0 is unused. Dropping it leaves seven names starting with Sunday, whatever day
 * the locale starts its week on.
 */
fun getAbbreviatedDayNames(locale: Locale = Locale.getDefault()): Array<String> {
    val formatSymbols = DateFormatSymbols(locale)
    return formatSymbols.shortWeekdays.drop(1).toTypedArray()
}

/**
 * Chooses a relative label in three tiers. Elapsed time under an hour gives minutes, under 24
 * hours gives the "today" string, and beyond that the count of calendar days decides between days,
 * weeks and months.
 */
fun getAbbreviatedTimeSince(dateMillis: Long): CharSequence {
    val currentTimeMillis = System.currentTimeMillis()
    val diffInMillis = currentTimeMillis - MHDateUtils.toEpocMillis(dateMillis)
    val now = Calendar.getInstance()
    now.timeInMillis = currentTimeMillis

    val date = Calendar.getInstance()
    date.timeInMillis = MHDateUtils.toEpocMillis(dateMillis)

    // Setting both calendars to midnight makes the later count whole calendar days. For example, a
    // date two days ago at 23:00, seen at 01:00, is 26 hours back but counts as 2 days.
    now[Calendar.HOUR_OF_DAY] = 0
    now[Calendar.MINUTE] = 0
    now[Calendar.SECOND] = 0
    now[Calendar.MILLISECOND] = 0
    date[Calendar.HOUR_OF_DAY] = 0
    date[Calendar.MINUTE] = 0
    date[Calendar.SECOND] = 0
    date[Calendar.MILLISECOND] = 0

    val elapsedDaysSinceHour = TimeUnit.MILLISECONDS.toDays(now.timeInMillis - date.timeInMillis).toInt()

    return when {
        diffInMillis < TimeUnit.HOURS.toMillis(1) -> "${TimeUnit.MILLISECONDS.toMinutes(diffInMillis)} ${Strings.get(R.string.minutes_ago)}"
        diffInMillis < TimeUnit.DAYS.toMillis(1) -> Strings.get(R.string.today)
        // Weeks and months come from integer division of the day count: 10 days gives 1 week, 29
        // days gives 4 weeks and 45 days gives 1 month.
        elapsedDaysSinceHour < 7 -> "$elapsedDaysSinceHour ${Strings.get(R.string.days_ago)}"
        elapsedDaysSinceHour < 30 -> {
            val weeksAgo = elapsedDaysSinceHour / 7
            "$weeksAgo ${Strings.get(R.string.week_ago)}"
        }
        else -> {
            val monthsAgo = elapsedDaysSinceHour / 30
            "$monthsAgo ${Strings.get(R.string.month_ago)}"
        }
    }
}

/**
 * Builds the label for a dose. A dose earlier today, at least one full hour ago, reports the hours
 * since it. A later dose today, one less than an hour old, or one tomorrow shows the supplied hour
 * text. A dose on any other day adds the formatted weekday and date.
 */
fun getNextDoseTimeDescription(todayDateTime: Long, doseDateTime: Long, hour: String): String {
    val doseDateAndTime = MHDateUtils.toEpocMillis(doseDateTime)
    val todayDatedAndTime = MHDateUtils.toEpocMillis(todayDateTime)

    val dateOfDose = Calendar.getInstance()
    dateOfDose.timeInMillis = doseDateAndTime

    return if (isToday(todayDatedAndTime, doseDateAndTime)) {
        // Si la dosis es hoy
        when {
            doseDateAndTime < todayDatedAndTime -> {
                // Counts whole hours by truncation. A dose at 08:00 seen at 10:30 is 150 minutes
                // back, so 2 hours. Seen at 08:40 it is 0 hours, and the upcoming-today text is
                // used instead.
                val differenceMinutes = ((todayDatedAndTime - doseDateAndTime) / 1000) / 60
                val differenceHours = differenceMinutes / 60
                if (differenceHours > 0) {
                    Strings.get(R.string.last_dose_format, differenceHours)
                } else {
                    Strings.get(R.string.next_dose_today_format, hour)
                }
            }
            else -> Strings.get(R.string.next_dose_today_format, hour)
        }
    } else if (isTomorrow(todayDatedAndTime, doseDateAndTime)) {
        // Si la dosis es mañana
        Strings.get(R.string.next_dose_tomorrow_format, hour)
    } else {
        // Si la dosis es en otro día
        val doseDayFormatter = SimpleDateFormat("EEE, dd MMM", Locale.getDefault())
        val doseDayString = doseDayFormatter.format(dateOfDose.time)
        Strings.get(R.string.next_dose_format, doseDayString, hour)
    }
}

/**
 * Returns true when both instants fall on the same year and day of year in the default time zone.
 * The check is symmetric, so swapping the arguments gives the same result.
 */
fun isToday(todayDateTime: Long, dateTime: Long): Boolean {
    val dateOfDose = Calendar.getInstance()
    dateOfDose.timeInMillis = MHDateUtils.toEpocMillis(todayDateTime)

    val today = Calendar.getInstance()
    today.timeInMillis = MHDateUtils.toEpocMillis(dateTime)

    return dateOfDose.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            dateOfDose.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
}

fun isTomorrow(todayDateTime: Long, dateTime: Long): Boolean {
    val dateOfDose = Calendar.getInstance()
    dateOfDose.timeInMillis = MHDateUtils.toEpocMillis(todayDateTime)

    val today = Calendar.getInstance()
    today.timeInMillis = MHDateUtils.toEpocMillis(dateTime)

    // Moves the first instant forward one day before comparing. Because add() rolls the year over,
    // 31 December against 1 January of the next year still matches.
    dateOfDose.add(Calendar.DAY_OF_YEAR, 1)

    return dateOfDose.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            dateOfDose.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
}

fun weeksStartOnSunday(): Boolean {
    // Reads the first day of the week from a default Calendar, which follows the device's default
    // locale.
    val defaultFirstDay = Calendar.getInstance().firstDayOfWeek
    return defaultFirstDay == Calendar.SUNDAY
}

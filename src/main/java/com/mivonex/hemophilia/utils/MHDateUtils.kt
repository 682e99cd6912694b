package com.mivonex.hemophilia.utils

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.mivonex.hemophilia.BaseApplication
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

object MHDateUtils : DateUtils() {
    private const val DATE_FORMAT_24h = "H:mm"
    private const val DATE_FORMAT = "K:mm a"
    /**
     * 24 * 60 * 60 = 86400.
     */
    const val ONE_DAY_IN_SECONDS = 24 * 60 * 60

    /**
     * Converts epoch seconds to millis. Values above 9999999999 are taken as millis already.
     */
    @JvmStatic
    fun toEpocMillis(time: Long): Long {
        // 9999999999 is the largest ten-digit value; 1700000000 seconds becomes 1700000000000
        // millis. Millisecond values this small are multiplied too.
        return if (time > 9999_999999L) {
            time
        } else {
            time * 1000
        }
    }

    /**
     * Converts epoch millis to seconds. Values of up to 9999999999 are taken as seconds already.
     */
    @JvmStatic
    fun toEpocSeconds(time: Long): Long {
        // Same cutoff as toEpocMillis: 1700000000000 becomes 1700000000, while 1700000000 is
        // returned unchanged.
        return if (time > 99_9999_9999) {
            time / 1000
        } else {
            time
        }
    }

    fun toCalendar(epocTimeInUTC: Long): Calendar {
        var epocMillis = epocTimeInUTC
        // Same seconds-or-millis cutoff as toEpocMillis; the calendar uses the device default
        // timezone.
        if (epocMillis <= 9999_999999L) epocMillis = epocTimeInUTC * 1000
        return Calendar.getInstance().apply { timeInMillis = epocMillis }
    }

    /**
     * Formats [calendar] (now, by default) as YYYY-MM-DD, using the same timezone as the calendar
     */
    @JvmStatic
    @JvmOverloads
    fun toIso8601LocalDate(calendar: Calendar = Calendar.getInstance()): String {
        // Calendar.MONTH is 0-based, so month index 2 prints as 03; each field is zero-padded.
        return "%04d-%02d-%02d".format(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar[Calendar.DAY_OF_MONTH])
    }

    @JvmStatic
    fun toIso8601LocalDate(epocTimeInUTC: Long): String {
        // This overload takes millis only; a seconds value is not scaled.
        val calendar = Calendar.getInstance().apply { timeInMillis = epocTimeInUTC }
        return toIso8601LocalDate(calendar)
    }

    /**
     * Formats [epocTimeInMillis] as YYYY-MM-DDTHH:MM:SS in the device's default timezone.
     */
    @JvmStatic
    fun toIso8601LocalDateWithTime(epocTimeInMillis: Long): String {
        val calendar = Calendar.getInstance().apply { timeInMillis = epocTimeInMillis }
        return "%sT%02d:%02d:%02d".format(toIso8601LocalDate(calendar), calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], calendar[Calendar.SECOND])
    }

    /**
     * Parses using the device's default timezone
     */
    @JvmStatic
    fun parseDateAsCalendar(date: String): Calendar {
        val regex = Regex("\\d{4}-\\d{2}-\\d{2}")
        regex.matches(date)

        // Needs at least three dash-separated numeric parts; fewer throws, and non-digits throw
        // NumberFormatException. Month text 03 becomes index 2.
        val dateParts = date.split(Regex("-")).dropLastWhile { it.isEmpty() }.toTypedArray()
        val year = dateParts[0].toInt(10)
        val month = dateParts[1].toInt(10) - 1
        val day = dateParts[2].toInt(10)

        // Milliseconds are not reset and keep the value from the current time.
        return Calendar.getInstance().apply { set(year, month, day, 0, 0, 0) }
    }

    /**
     * Parses using the device's default timezone
     */
    fun parseDatetimeAsCalendar(date: String): Calendar {
        val regex = Regex("\\d{4}-\\d{2}-\\d{2}")
        regex.matches(date)

        // Parts after a third dash are ignored; fewer than three parts throws.
        val dateParts = date.split("-").toTypedArray()
        val year = dateParts[0].toInt()
        val month = dateParts[1].toInt() - 1
        // The third part holds the day, optionally followed by hour, minute and second.
        val dayAndTime = Regex("\\d+").findAll(dateParts[2]).map { it.value.toInt() }.toList()
        val day = dayAndTime[0]
        val hour = dayAndTime.getOrElse(1) { 0 }
        val minute = dayAndTime.getOrElse(2) { 0 }
        val second = dayAndTime.getOrElse(3) { 0 }

        return Calendar.getInstance().apply { set(year, month, day, hour, minute, second) }
    }

    /**
     * Converts ISO 8601 date to a locale date in default format of [java.text.DateFormat.LONG] or [dateStyle]
     */
    fun fromIso8601ToLocalDate(dateIso8601: String, dateStyle: Int = java.text.DateFormat.LONG): String {
        val calendar: Calendar = parseDateAsCalendar(dateIso8601)
        return java.text.DateFormat.getDateInstance(dateStyle, Locale.getDefault()).format(calendar.time)
    }

    /**
     * Parses a time string that come with a "HH24:mm" format, as "13:48" to hour and minutes.
     */
    fun parseTimeShortMilitary(timeString: String): Pair<Int, Int> {
        val hourAndMinutes = timeString.split(":").map { it.toInt() }
        val hour = hourAndMinutes[0]
        // Minutes default to 0 when absent, so "7" gives (7, 0); a non-numeric part throws
        // NumberFormatException.
        val minutes = if (hourAndMinutes.size > 1) hourAndMinutes[1] else 0

        return Pair(hour, minutes)
    }

    /**
     * Return the current time moved to [day] of [month] (1 to 12) of [year]
     */
    fun toCalendar(year: Int, month: Int, day: Int): Calendar {
        val calendar = Calendar.getInstance()
        // The day is set to 1 before the month so that moving from day 31 into a shorter month
        // does not roll over into the month after. Hour and minute stay those of now.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.YEAR, year)
        if(day != 1 ) {
            calendar.set(Calendar.DAY_OF_MONTH, day)
        }
        return calendar
    }

    @JvmStatic
    fun toEpocMillis(calendar: Calendar): Long {
        return calendar.timeInMillis
    }

    @JvmStatic
    fun toEpocSeconds(calendar: Calendar): Long {
        return calendar.timeInMillis / 1000
    }

    fun getNowInMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Returns epoc seconds
     */
    @JvmStatic
    fun getNowInSeconds(): Long {
        return System.currentTimeMillis() / 1000
    }

    /**
     * @return the current date +- [days]
     */
    @JvmStatic
    @JvmOverloads
    fun addDays(days: Int, cal: Calendar = Calendar.getInstance()): Calendar {
        // Adds to and returns the passed instance; negative values go back.
        cal.add(Calendar.DAY_OF_MONTH, days)

        return cal
    }

    /**
     * @return the current date +- [months]
     */
    @JvmStatic
    @JvmOverloads
    fun addMonths(months: Int, cal: Calendar = Calendar.getInstance()): Calendar {
        // Mutates and returns cal; Calendar.add pins a day such as 31 to the last day of a shorter
        // target month.
        cal.add(Calendar.MONTH, months)

        return cal
    }

    fun getNowCalendar(): Calendar {
        return Calendar.getInstance()
    }

    /**
     * Return [calendar] set to the same day but with time set to 00:00
     */
    @JvmStatic
    fun toBeginningOfDay(calendar: Calendar): Calendar {
        // Not a copy: the caller's calendar is changed and returned. These actual minimums are all
        // 0.
        val newCalendar = calendar
        newCalendar[Calendar.HOUR_OF_DAY] = newCalendar.getActualMinimum(Calendar.HOUR_OF_DAY)
        newCalendar[Calendar.MINUTE] = newCalendar.getActualMinimum(Calendar.MINUTE)
        newCalendar[Calendar.SECOND] = newCalendar.getActualMinimum(Calendar.SECOND)
        newCalendar[Calendar.MILLISECOND] = newCalendar.getActualMinimum(Calendar.MILLISECOND)

        return newCalendar
    }

    /**
     * Return [calendar] set to the same day but with time set to 23:59:59.999
     */
    @JvmStatic
    fun toEndOfDay(calendar: Calendar): Calendar {
        val newCalendar = calendar
        // Actual maximums give 23:59:59.999; the caller's calendar is changed.
        newCalendar[Calendar.HOUR_OF_DAY] = newCalendar.getActualMaximum(Calendar.HOUR_OF_DAY)
        newCalendar[Calendar.MINUTE] = newCalendar.getActualMaximum(Calendar.MINUTE)
        newCalendar[Calendar.SECOND] = newCalendar.getActualMaximum(Calendar.SECOND)
        newCalendar[Calendar.MILLISECOND] = newCalendar.getActualMaximum(Calendar.MILLISECOND)

        return newCalendar
    }

    /**
     * Return the epoch millis of 00:00 of the same day as [epoch]
     */
    @JvmStatic
    fun beginningOfDayMillis(epoch: Long): Long {
        var epochTime = epoch
        // acept epoch in millis or in seconds
        if (epochTime > 9999_999999L) {
            epochTime = epoch
        } else {
            epochTime *= 1000
        }

        val cal = Calendar.getInstance()
        cal.timeInMillis = epochTime
        val newCalendar = cal
        newCalendar[Calendar.HOUR_OF_DAY] = 0
        newCalendar[Calendar.MINUTE] = 0
        newCalendar[Calendar.SECOND] = 0
        newCalendar[Calendar.MILLISECOND] = 0

        return newCalendar.timeInMillis
    }

    fun endOfDayMillis(epoch: Long): Long {
        var epochTime = epoch

        // acept epoch in millis or in seconds
        if (epochTime > 9999_999999L) {
            epochTime = epoch
        } else {
            epochTime *= 1000
        }

        val cal = Calendar.getInstance()
        cal.timeInMillis = epochTime
        val newCalendar = cal
        // The result is the last millisecond of the local day.
        newCalendar[Calendar.HOUR_OF_DAY] = newCalendar.getActualMaximum(Calendar.HOUR_OF_DAY)
        newCalendar[Calendar.MINUTE] = newCalendar.getActualMaximum(Calendar.MINUTE)
        newCalendar[Calendar.SECOND] = newCalendar.getActualMaximum(Calendar.SECOND)
        newCalendar[Calendar.MILLISECOND] = newCalendar.getActualMaximum(Calendar.MILLISECOND)

        return newCalendar.timeInMillis
    }


    /**
     * [time1] and [time2] are millis from epoch. Values of up to 10 digits are taken as seconds and converted into millis
     */
    @JvmStatic
    fun isSameDay(time1: Long, time2: Long): Boolean {
        val epochMillis1 = toEpocMillis(time1)
        val epochMillis2 = toEpocMillis(time2)

        val cal1 = Calendar.getInstance()
        // The clone shares cal1's timezone, so both instants are read in the same zone.
        val cal2 = cal1.clone() as Calendar
        cal1.timeInMillis = epochMillis1
        cal2.timeInMillis = epochMillis2

        return isSameDay(cal1, cal2)
    }

    /**
     * @return true if [calendar1] and [calendar2] are on the same calendar day
     */
    @JvmStatic
    fun isSameDay(calendar1: Calendar, calendar2: Calendar): Boolean {
        return calendar1[Calendar.DAY_OF_MONTH] == calendar2[Calendar.DAY_OF_MONTH] &&
                calendar1[Calendar.MONTH] == calendar2[Calendar.MONTH] &&
                calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR]
    }

    /**
     * @return true if [calendar1] and [calendar2] are on the same calendar month
     */
    @JvmStatic
    fun isSameMonth(calendar1: Calendar, calendar2: Calendar): Boolean {
        // Only MONTH is compared; the year is not.
        return calendar1[Calendar.MONTH] == calendar2[Calendar.MONTH]
    }

    /**
     * @return true if [calendar1] and [calendar2] are on the same calendar year and month
     */
    @JvmStatic
    fun isSameMonthAndYear(calendar1: Calendar, calendar2: Calendar): Boolean {
        return calendar1[Calendar.MONTH] == calendar2[Calendar.MONTH] &&
                calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR]
    }

    /**
     * [time1] and [time2] are millis from epoch. Values of up to 10 digits are taken as seconds and converted into millis
     */
    @JvmStatic
    fun isSameMonthAndYear(time1: Long, time2: Long): Boolean {
        val epochMillis1 = toEpocMillis(time1)
        val epochMillis2 = toEpocMillis(time2)

        val cal1 = Calendar.getInstance()
        val cal2 = cal1.clone() as Calendar
        cal1.timeInMillis = epochMillis1
        cal2.timeInMillis = epochMillis2

        return isSameMonthAndYear(cal1, cal2)
    }

    /*
     * checks if two epoch dates (epoc1 and epoc2) are in the same month and year, false if they can't be parsed
     */
    fun isSameMonthAndYear(epoc1: String, epoc2: String): Boolean {
        var isSame = false
        try {
            // If either string is not a valid Long, this returns false.
            isSame = isSameMonthAndYear(epoc1.toLong(), epoc2.toLong())
        } catch (e: Exception) {
        }
        return isSame
    }

    /**
     * Parses a time string that come with a "HH24:mm" format, as "13:48" to hour and minutes.
     */
    @JvmStatic
    fun extractHourAndMinutesFrom24hTime(time: String): IntArray {
        val parts = time.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()

        // Both hour and minute are required; "7" throws.
        return intArrayOf(parts[0].toInt(10), parts[1].toInt(10))
    }

    fun toNoon(calendar: Calendar): Calendar {
        calendar[Calendar.HOUR_OF_DAY] = 12
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        return calendar
    }

    @JvmStatic
    fun toBeginningOfMonth(calendar: Calendar): Calendar {
        // The day is set before the time reset; both changes land on the passed instance.
        calendar[Calendar.DAY_OF_MONTH] = 1

        return toBeginningOfDay(calendar)
    }

    fun toEndOfMonth(calendar: Calendar): Calendar {
        // The actual maximum follows the calendar's current month and year, so a leap February
        // gives 29.
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        return toEndOfDay(calendar)
    }

    @JvmStatic
    fun weeksStartOnSunday(): Boolean {
        val calendar = Calendar.getInstance()

        // Depends on the default locale's first day of week.
        return calendar.firstDayOfWeek == Calendar.SUNDAY
    }


    /**
     * @return `true` if [calendar] refers to a weekday (Monday to Friday), `false` otherwise.
     */
    @JvmStatic
    fun isWeekday(calendar: Calendar): Boolean {
        val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]

        return when (dayOfWeek) {
            Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY -> true
            else -> false
        }
    }

    fun daysBetween(cal1: Calendar, cal2: Calendar): Long {
        // Create copies where time is zeroed.
        val utc = TimeZone.getTimeZone("UTC")

        // Only year and day-of-year are copied into UTC calendars at midnight, so DST shifts and
        // times of day cannot leave a partial day; days 10 and 13 of one year give 3.
        val cal1UTC = Calendar.getInstance().apply {
            timeZone = utc
            timeInMillis = 0
            set(Calendar.YEAR, cal1.get(Calendar.YEAR))
            set(Calendar.DAY_OF_YEAR, cal1.get(Calendar.DAY_OF_YEAR))
        }

        val cal2UTC = Calendar.getInstance().apply {
            timeZone = utc
            timeInMillis = 0
            set(Calendar.YEAR, cal2.get(Calendar.YEAR))
            set(Calendar.DAY_OF_YEAR, cal2.get(Calendar.DAY_OF_YEAR))
        }

        // Signed: negative when cal2 is before cal1.
        return (cal2UTC.timeInMillis - cal1UTC.timeInMillis) / DateUtils.DAY_IN_MILLIS
    }

    fun getTimeFormat(context: Context): String {
        return if (android.text.format.DateFormat.is24HourFormat (context)) {
            DATE_FORMAT_24h
        } else {
            DATE_FORMAT
        }
    }

    /**
     * Returns "AM" or "PM" depending on the time in ms.
     */
    fun isAMOrPM(time: Long): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = time

        // time is millis; hours 0 to 11 in the default timezone give "AM".
        return if (cal[Calendar.HOUR_OF_DAY] < 12) "AM" else "PM"
    }

    fun millisToString(millis: Long): String {
        val date = Date(millis)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        return sdf.format(date)
    }

    @JvmStatic
    fun timeToLocaleFormat(context: Context?, time: Long): String {
        // The weekday prefix uses BaseApplication.defaultLocale, while the date and time parts
        // follow the context's system formats.
        val dayInWeekFormat = SimpleDateFormat("E, ", BaseApplication.defaultLocale)
        val date = Date(time)

        return dayInWeekFormat.format(date) +
                android.text.format.DateFormat.getMediumDateFormat(context).format(date) +
                ", " +
                android.text.format.DateFormat.getTimeFormat(context).format(date)
    }

    @JvmStatic
    fun timeToShortLocaleFormat(time: Long): String {
        return java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT).format(time)
    }

    @JvmStatic
    fun getDateWithMonthString(time : Long) : String?{
        return try {
            val timestamp = Timestamp(time)
            val date = java.util.Date(timestamp.getTime())
            val shortFormat: org.joda.time.format.DateTimeFormatter =
                DateTimeFormat.forStyle("L-").withLocale(Locale.getDefault())
            DateTime(date).toString(shortFormat)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }

    }

    /**
     * [time] is in millis; gives the month and day, without the year, in the default locale.
     */
    @JvmStatic
    fun getMonthAndDay(time: Long): String {
        val pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMMd")
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
    }

    @JvmStatic
    fun getMonthString(time : Long) : String?{
        return try {
            val timestamp = Timestamp(time)
            // time is millis; "MMMM yyyy" gives the full month name and year in the default
            // locale.
            val date = DateFormat.format("MMMM yyyy", Date(timestamp.time)).toString()
            date
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    /**
     * Accepts seconds or millis, like beginningOfDayMillis.
     */
    @JvmStatic
    fun getDateWithOutHours(time: Long) = beginningOfDayMillis(time)

    /**
     * Returns the time of [calendar] in epoch seconds.
     */
    fun timeInSeconds(calendar: Calendar): Long {
        return calendar.timeInMillis / 1000
    }

    fun stringToCalendar(dateTimeString: String): Calendar {
        val calendar = Calendar.getInstance()

        // Accepts "yyyy-MM-dd" with an optional " HH:mm" or " HH:mm:ss"; fewer than three date
        // parts throws.
        val dateAndTime = dateTimeString.split(" ")
        val date = dateAndTime[0]
        val dateParts = date.split("-")

        val time: String?
        val year = dateParts[0].toInt()
        val month = dateParts[1].toInt() - 1 // apparently, calendar takes months from 0 to 11
        val day = dateParts[2].toInt()

        // The time fields still hold the current time until they are set below.
        calendar.set(year, month, day)

        if (dateAndTime.size > 1) {
            time = dateAndTime[1]

            val timeParts = time.split(":")
            val hour = timeParts[0].toInt()
            val minutes = timeParts[1].toInt()
            val seconds = if (timeParts.size == 3) timeParts[2].toInt() else 0

            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minutes)
            calendar.set(Calendar.SECOND, seconds)
        } else {
            // sets time to 00:00:00
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
        }

        // Without this the result would keep the milliseconds of now.
        calendar.set(Calendar.MILLISECOND, 0)

        return calendar
    }
}

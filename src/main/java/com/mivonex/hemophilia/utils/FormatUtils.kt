/*
 * Small text helpers for display: a clock time in the device's time format, a full name that falls
 * back to the account number, and parsing of an "H:mm" string into hour and minute.
 */
package com.mivonex.hemophilia.utils

import kotlin.Pair
import android.content.Context
import android.text.format.DateFormat
import com.mivonex.hemophilia.R
import java.util.Calendar
import java.util.Locale

/**
 * Only the hour and minute are set. The date and seconds stay those of the current moment, which
 * the time-only format does not show.
 */
fun formatToAMPM(context: Context, hour: Int, minute: Int): String {
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)

    val timeFormat = DateFormat.getTimeFormat(context)
    return timeFormat.format(calendar.timeInMillis)
}

fun getFirstNameAndLastNameFormated(firstName: String?, lastName: String?, accountNumber: String?): String {
    // If either name part is null or empty, the account number is used instead, or an empty string
    // when that is null too.
    return if (firstName.isNullOrEmpty() || lastName.isNullOrEmpty()) {
        accountNumber ?: ""
    } else {
        val languageCode = Locale.getDefault().language
        val formatText = Strings.get(R.string.full_name_format)
        // For Japanese, spaces are removed from the format string, so the two name parts are
        // joined with no gap.
        if ("ja" == languageCode) {
            java.lang.String.format(formatText.replace(" ", ""), firstName, lastName)
        } else {
            java.lang.String.format(formatText, firstName, lastName)
        }
    }
}

/**
 * Missing or non-numeric parts become 0: "7:05" gives (7, 5), "7" gives (7, 0) and "ab:cd" gives
 * (0, 0). Values such as 25 pass through unchanged.
 */
fun getHourAndMinuteFromString(time: String): Pair<Int, Int> {
    val hour = time.split(":")
    return Pair(hour.getOrNull(0)?.toIntOrNull() ?: 0, hour.getOrNull(1)?.toIntOrNull() ?: 0)
}

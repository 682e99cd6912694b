/*
 * Supplies the calendar colors: fixed text, border and today colors from resources, and per-event
 * colors chosen by type string. Resource lookups are memoized per instance, so cells sharing one
 * palette share the cache. A type with no mapped resource gets a color derived from its string
 * hash, so the same unknown type always maps to the same color.
 */
package com.mivonex.hemophilia.ui.calendar.views

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.treatment.TreatmentType

class CalendarColorPalette(private val context: Context) {
    /**
     * Maps a color resource id to its resolved ARGB value, filled on first request.
     */
    private val colorCache = mutableMapOf<Int, Int>()

    val weekDayTextColor: Int
        get() = getColor(R.color.cal_weekday_text)

    val weekendTextColor: Int
        get() = getColor(R.color.cal_weekend_text)

    val otherMonthTextColor: Int
        get() = Color.WHITE

    val borderColor: Int
        get() = getColor(R.color.cal_border_stroke)

    val todayBackgroundColor: Int
        get() = getColor(R.color.cal_today_bg)

    fun getColor(colRes: Int): Int = colorCache.getOrPut(colRes) {
        ContextCompat.getColor(context, colRes)
    }

    @ColorRes
    private fun findColorId(type: String): Int {
        // -1 means no resource is mapped; findColor then falls back to the hash color.
        return when (type) {
            "infusionItt" -> R.color.colorInfusionLight
            "infusion" -> R.color.colorInfusion
            "bleed", "bleed", "infusionBleed" -> R.color.colorBleed
            "bleedFollowup" -> R.color.colorBleedFollowup
            "skipped_day" -> R.color.colorSkippedDay
            "note" -> R.color.colorNote
            "picture" -> R.color.colorPicture

            // Treatment raw values are checked after the string literals above, so a raw value
            // equal to an earlier literal takes that earlier branch.
            TreatmentType.ITT.rawValue -> R.color.colorInfusionLight
            TreatmentType.PROPHY.rawValue,
            TreatmentType.ACTIVITY.rawValue,
            TreatmentType.PROCEDURE.rawValue -> R.color.colorInfusion
            TreatmentType.COMPLEMENTARY.rawValue -> R.color.colorComplementary
            else -> -1
        }
    }

    @ColorInt
    fun findColor(displayType: String): Int {
        val colorId = findColorId(displayType)
        return if (colorId == -1) generateColorFromString(displayType)
        else getColor(colorId)
    }

    @ColorInt
    fun generateColorFromString(inputString: String): Int {
        // Bits 16 to 23, 8 to 15 and 0 to 7 of the hash give the red, green and blue bytes.
        val hash = inputString.hashCode()

        // Split the hash into red, green, and blue components
        val red = (hash shr 16) and 0xFF
        val green = (hash shr 8) and 0xFF
        val blue = hash and 0xFF

        // Ensure the generated colors are light by setting a minimum brightness
        val minBrightness = 0x80
        // OR with 0x80 lifts each byte into 128 to 255, then a fixed offset is added per channel.
        // Example: bytes of 0x10 become 144, giving red 168, green 392 and blue 370.
        val lightRed = (red or minBrightness) + 24
        val lightGreen = (green or minBrightness) + 248
        val lightBlue = (blue or minBrightness) + 226

        // Ensure that the generated color doesn't exceed the valid RGB range
        val colorRange = 256
        // Modulo 256 wraps the sums, so in the example green 392 becomes 136 and blue 370 becomes
        // 114, while red stays 168.
        val finalRed = lightRed % colorRange
        val finalGreen = lightGreen % colorRange
        val finalBlue = lightBlue % colorRange

        return Color.rgb(finalRed, finalGreen, finalBlue)
    }
}

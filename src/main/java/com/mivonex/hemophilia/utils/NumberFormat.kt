/*
 * Turns unit amounts of several types into display text with at most one decimal, and shows null
 * or NaN as "0".
 */
package com.mivonex.hemophilia.utils

import java.text.DecimalFormat

object NumberFormat {
    /**
     * The "0.#" pattern drops a zero decimal, so 2.0 gives "2" and 3.14 gives "3.1".
     */
    private val UNITS_FORMAT: DecimalFormat = DecimalFormat("0.#")

    @JvmStatic
    fun formatUnits(units: Double?): String {
        return if (units == null || java.lang.Double.isNaN(units.toDouble())) "0" else NumberFormat.UNITS_FORMAT.format(units)
    }

    @JvmStatic
    fun formatUnits(units: Float?): String {
        return if (units == null || java.lang.Float.isNaN(units.toFloat())) "0" else NumberFormat.UNITS_FORMAT.format(units)
    }

    @JvmStatic
    fun formatUnits(units: Int?): String {
        return units?.toString() ?: "0"
    }

    @JvmStatic
    fun formatUnits(units: String?): String {
        return when {
            units == null || units.isEmpty() -> "0"
            // Text without a dot, even if it is not a number, comes back unchanged; text with a
            // dot that is not a number makes parseDouble throw NumberFormatException.
            !units.contains(".") -> units
            else -> if (units.endsWith(".0")) units.substring(0, units.length - 2) else this.formatUnits(java.lang.Double.parseDouble(units))
        }
    }
}

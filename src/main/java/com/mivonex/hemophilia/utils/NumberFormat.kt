package com.mivonex.hemophilia.utils

import java.text.DecimalFormat

object NumberFormat {
    /**
     * At most one decimal, trailing zero dropped, separator from the default locale: 2.0 -> "2",
     * 1.26 -> "1.3".
     */
    private val UNITS_FORMAT: DecimalFormat = DecimalFormat("0.#")

    @JvmStatic
    fun formatUnits(d: Double?): String {
        // Null and NaN both print as "0".
        return if (d == null || java.lang.Double.isNaN(d.toDouble())) "0" else NumberFormat.UNITS_FORMAT.format(d)
    }

    @JvmStatic
    fun formatUnits(f: Float?): String {
        return if (f == null || java.lang.Float.isNaN(f.toFloat())) "0" else NumberFormat.UNITS_FORMAT.format(f)
    }

    @JvmStatic
    fun formatUnits(i: Int?): String {
        return i?.toString() ?: "0"
    }

    @JvmStatic
    fun formatUnits(str: String?): String {
        return when {
            str == null || str.isEmpty() -> "0"
            // Text without a dot comes back unchanged, even if not numeric. "12.50" is reparsed to
            // "12.5", and non-numeric text with a dot throws NumberFormatException.
            !str.contains(".") -> str
            else -> if (str.endsWith(".0")) str.substring(0, str.length - 2) else this.formatUnits(java.lang.Double.parseDouble(str))
        }
    }
}

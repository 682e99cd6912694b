package com.mivonex.hemophilia.utils

import java.io.PrintWriter
import java.io.StringWriter
import java.util.Locale

object StringUtils {

    /**
     * Both null counts as equal. Equality is equals(), so a String and a StringBuilder with the
     * same text are not equal.
     */
    fun safeEquals(str: CharSequence?, str2: CharSequence?): Boolean {
        return if (str == null) {
            str2 == null
        } else if (str2 == null) {
            false
        } else {
            str == str2
        }
    }

    fun capitalizeFirstLetter(str: String?): String? {
        // Only a lowercase first character changes, using the default locale's titlecase. Null,
        // empty or already-capitalized input is returned as is.
        if (str == null || str.isEmpty() || !Character.isLowerCase(str[0]) || str.isEmpty()) {
            return str
        }
        val sb = StringBuilder()
        val c = str[0]
        sb.append(if (Character.isLowerCase(c)) c.titlecase(Locale.getDefault()) else c.toString())
        sb.append(str.substring(1))
        return sb.toString()
    }

    fun safeEquals(str: String?, str2: String?): Boolean {
        return if (str == null) {
            str2 == null
        } else if (str2 == null) {
            false
        } else {
            str == str2
        }
    }

    fun parseDouble(str: String?, d: Double = 0.0): Double {
        return if (str == null || str.isEmpty()) {
            d
        } else {
            try {
                // Java parsing rules apply, so "NaN" and "Infinity" parse instead of falling back
                // to d.
                str.toDouble()
            } catch (unused: NumberFormatException) {
                d
            }
        }
    }

    fun parseFloat(str: String?, f: Float = 0.0f): Float {
        return if (str == null || str.isEmpty()) {
            f
        } else {
            try {
                str.toFloat()
            } catch (unused: NumberFormatException) {
                f
            }
        }
    }

    fun stackTraceToString(th: Throwable): String {
        return StringWriter().also {
            val printWriter = PrintWriter(it)
            th.printStackTrace(printWriter)
            // Flushing first makes buffered text reach the StringWriter before toString.
            printWriter.flush()
        }.toString()
    }
}

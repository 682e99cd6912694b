/*
 * Null-tolerant string helpers for equality, first-letter capitalization, number parsing with a
 * fallback and stack trace capture.
 */
package com.mivonex.hemophilia.utils

import java.io.PrintWriter
import java.io.StringWriter
import java.util.Locale

object StringUtils {

    /**
     * Two nulls are equal and one null is not; otherwise equals() decides, so "a" compared with a
     * StringBuilder holding "a" is false.
     */
    fun safeEquals(first: CharSequence?, second: CharSequence?): Boolean {
        return if (first == null) {
            second == null
        } else if (second == null) {
            false
        } else {
            first == second
        }
    }

    fun capitalizeFirstLetter(text: String?): String? {
        // Text that is null, empty or does not start with a lowercase letter comes back as is;
        // "hello" becomes "Hello" by titlecasing in the default locale.
        if (text == null || text.isEmpty() || !Character.isLowerCase(text[0]) || text.isEmpty()) {
            return text
        }
        val sb = StringBuilder()
        val c = text[0]
        sb.append(if (Character.isLowerCase(c)) c.titlecase(Locale.getDefault()) else c.toString())
        sb.append(text.substring(1))
        return sb.toString()
    }

    fun safeEquals(first: String?, second: String?): Boolean {
        return if (first == null) {
            second == null
        } else if (second == null) {
            false
        } else {
            first == second
        }
    }

    fun parseDouble(text: String?, defaultValue: Double = 0.0): Double {
        return if (text == null || text.isEmpty()) {
            defaultValue
        } else {
            try {
                // Java parsing rules apply, so "NaN" and "Infinity" parse instead of falling back
                // to defaultValue.
                text.toDouble()
            } catch (unused: NumberFormatException) {
                defaultValue
            }
        }
    }

    fun parseFloat(text: String?, defaultValue: Float = 0.0f): Float {
        // Follows the same fallback rules as parseDouble: null, empty or unparsable text gives
        // defaultValue, so "x" gives 0.0f.
        return if (text == null || text.isEmpty()) {
            defaultValue
        } else {
            try {
                text.toFloat()
            } catch (unused: NumberFormatException) {
                defaultValue
            }
        }
    }

    fun stackTraceToString(throwable: Throwable): String {
        return StringWriter().also {
            val printWriter = PrintWriter(it)
            throwable.printStackTrace(printWriter)
            // Flushing before toString makes sure the PrintWriter's buffered output reaches the
            // StringWriter.
            printWriter.flush()
        }.toString()
    }
}

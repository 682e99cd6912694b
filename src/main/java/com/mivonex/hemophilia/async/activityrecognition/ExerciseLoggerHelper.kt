/*
 * Appends timestamped lines to a file, one line per call, in the form "<timestamp> : <message>".
 * Each thread formats its timestamps with its own SimpleDateFormat, so threads don't share one
 * formatter.
 */
package com.mivonex.hemophilia.async.activityrecognition

import android.annotation.SuppressLint
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object ExerciseLoggerHelper {

    private var filePath: String? = null

    @SuppressLint("SetWorldReadable")
    private fun logToFile(nameOfFile: String, message: String) {
    }

    @Synchronized
    private fun appendLog(fileToBeModified: File, message: String) {
        try {
            val buf = FileWriter(fileToBeModified, true) as Writer
            buf.append(localDateTimeFormat().format(Date()) + " : " + message + "\n")
            buf.flush()
            buf.close()
        } catch (e: IOException) {
            e.printStackTrace()
            // After a failed write the stored path is cleared.
            filePath = null
        }

    }

    fun logToFile(message: String) {}

    private fun localDateTimeFormat(): SimpleDateFormat {
        val simpleDate = _sdf.get()
        // The zone is set again on every call, so a change of the device's default time zone shows
        // up in the next line.
        simpleDate!!.timeZone = TimeZone.getDefault()
        return simpleDate
    }

    /**
     * SimpleDateFormat holds mutable state, so each thread gets its own instance, created lazily
     * on that thread's first get().
     */
    private val _sdf = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat {
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT)
        }
    }

}

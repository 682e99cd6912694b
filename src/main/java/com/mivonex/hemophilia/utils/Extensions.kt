/*
 * Small Kotlin helpers: finding the Activity behind a Context or View, removing accents from
 * strings, and date shortcuts that pass straight to MHDateUtils.
 */
package com.mivonex.hemophilia.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import java.text.Normalizer
import java.util.Calendar

/**
 * The activity behind this context, found through any wrapping contexts; null when there is none.
 */
fun Context.getActivity(): Activity? {
    var current: Context? = this
    // Only wrappers can lead to an activity, so the loop stops at the first context that is not a
    // ContextWrapper and returns null.
    while (current is ContextWrapper) {
        if (current is Activity) return current
        // This peels off one wrapping layer. A ContextThemeWrapper around an activity yields the
        // activity on the second pass.
        current = current.baseContext
    }
    return null
}

/**
 * The activity showing this view; throws when the view is not in one.
 */
val View.activity: Activity
    get() = context.getActivity() ?: throw IllegalStateException("View is not shown in an activity")

/**
 * "Fémur" -> "Femur": letters lose their accents, other characters stay.
 */
fun String.removeAccents(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace(Regex("\\p{InCombiningDiacriticalMarks}+"), "")

/**
 * Now moved by [days] days; negative values go back.
 */
fun addDays(days: Int): Calendar = MHDateUtils.addDays(days)

/**
 * This calendar set to 00:00 of its day; the calendar itself is changed.
 */
fun Calendar.toBeginningOfDay(): Calendar = MHDateUtils.toBeginningOfDay(this)

/**
 * This calendar set to 23:59:59.999 of its day; the calendar itself is changed.
 */
fun Calendar.toEndOfDay(): Calendar = MHDateUtils.toEndOfDay(this)

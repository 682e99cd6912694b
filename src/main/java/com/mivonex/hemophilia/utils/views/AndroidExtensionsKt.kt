/*
 * Small Android helpers for converting dp to pixels and for scoped TypedArray and Canvas use.
 */
@file:JvmName("AndroidExtensionsKt")

package com.mivonex.hemophilia.utils.views

import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Canvas

fun getDip(dp: Int): Int {
    // Rounds to the nearest pixel, e.g. density 2.625 and 10dp give 26.75, which becomes 26.
    return (Resources.getSystem().displayMetrics.density * dp + 0.5f).toInt()
}

inline fun TypedArray.use(block: (TypedArray) -> Unit) {
    try {
        block(this)
    } finally {
        recycle()
    }
}

inline fun Canvas.withSave(block: Canvas.() -> Unit) {
    val count = save()
    try {
        block()
    } finally {
        restoreToCount(count)
    }
}

/*
 * Turns a color resource id into its ARGB int, written as Colors[id] through the operator get.
 */
package com.mivonex.hemophilia.utils

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

import com.mivonex.hemophilia.BaseApplication

object Colors {

    @ColorInt
    operator fun get(@ColorRes colorRes: Int): Int {
        // Resolves the color on the shared application instance, so callers need no Context of
        // their own.
        return BaseApplication.shared.getColor(colorRes)
    }
}

/*
 * Wraps a Bitmap as a BarcodePickIcon whose drawable is built on first request and reused
 * afterwards. Equality and hashing follow the wrapped bitmap, and toJson writes the bitmap as a
 * Base64 string.
 */
package com.belritra.datacapture.barcode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.belritra.datacapture.barcode.internal.module.pick.ui.highlightstyle.BarcodePickIcon
import com.belritra.datacapture.core.internal.sdk.extensions.toBase64

internal class BitmapPickIcon(private val bitmap: Bitmap) : BarcodePickIcon {

    private var cachedDrawable: BitmapDrawable? = null

    /**
     * The first call's context resources fix the drawable, and later calls with any other context
     * return that same cached instance.
     */
    override fun getDrawable(context: Context): Drawable = cachedDrawable
        ?: BitmapDrawable(context.resources, bitmap).also { cachedDrawable = it }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BitmapPickIcon

        if (bitmap != other.bitmap) return false

        return true
    }

    override fun hashCode(): Int {
        return bitmap.hashCode()
    }

    override fun toJson(): String = bitmap.toBase64()
}

/*
 * Turns the per-state icons of a BarcodePickHighlightStyleIconsHolder into a JSON array, using
 * either iconFor or iconForVariant. Both public methods hand a lookup lambda to one shared loop
 * that rasterizes each state's icon and pairs the state's JSON string with the bitmap's Base64
 * form.
 */
package com.belritra.datacapture.barcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable

import com.belritra.datacapture.barcode.internal.module.pick.ui.highlightstyle.BarcodePickHighlightStyleIconsHolder
import com.belritra.datacapture.barcode.internal.module.pick.ui.highlightstyle.BarcodePickIcon
import com.belritra.datacapture.barcode.pick.capture.BarcodePickState
import com.belritra.datacapture.core.internal.sdk.AppAndroidEnvironment
import com.belritra.datacapture.core.internal.sdk.extensions.toBase64

import org.json.JSONArray
import org.json.JSONObject

object BarcodePickIconJson {
    fun holderIconsToJson(holder: BarcodePickHighlightStyleIconsHolder): JSONArray? =
        collectIconsJson { holder.iconFor(it) }

    fun holderIconsToJsonVariant(holder: BarcodePickHighlightStyleIconsHolder): JSONArray? =
        collectIconsJson { holder.iconForVariant(it) }

    private fun collectIconsJson(iconFor: (BarcodePickState) -> BarcodePickIcon): JSONArray? {
        val states = BarcodePickState.values()
        val iconArray = JSONArray()

        for (state in states) {
            val icon = iconFor(state)
            // Icons equal to EmptyPickIcon are skipped, so those states get no entry.
            if (icon == EmptyPickIcon) continue

            // A null drawable leaves bitmap null, and the state is dropped at the null check
            // below.
            val drawable = icon.toDrawable(AppAndroidEnvironment.applicationContext)
            var bitmap: Bitmap? = null
            if (drawable != null) {
                if (drawable is BitmapDrawable) {
                    bitmap = drawable.bitmap
                } else {
                    // Bounds are set before drawing so the drawable fills the ARGB_8888 bitmap at
                    // its intrinsic size; for example, a 24x24 vector gives a 24x24 bitmap.
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    bitmap =
                        Bitmap.createBitmap(
                            drawable.intrinsicWidth,
                            drawable.intrinsicHeight,
                            Bitmap.Config.ARGB_8888
                        )
                    val canvas = Canvas(bitmap)
                    drawable.draw(canvas)
                }
            }
            if (bitmap != null) {
                val obj = JSONObject()
                obj.put("barcodePickState", state.toJsonString())
                obj.put("icon", bitmap.toBase64())
                iconArray.put(obj)
            }
        }
        // Returns null rather than an empty array when no state produced a bitmap.
        return if (iconArray.length() > 0) iconArray else null
    }
}

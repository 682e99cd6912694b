/*
 * Turns an optional core Brush into a BarcodePickBrush. Null becomes the shared
 * EmptyBarcodePickBrush object, and any other brush is wrapped by BrushAdapter.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.internal.module.pick.ui.highlightstyle.BarcodePickBrush
import com.belritra.datacapture.core.ui.style.Brush

object BrushConverter {
    @JvmStatic
    fun toBarcodePickBrush(brush: Brush?): BarcodePickBrush {
        return if (brush == null) EmptyBarcodePickBrush
        else BrushAdapter.create(brush)
    }
}

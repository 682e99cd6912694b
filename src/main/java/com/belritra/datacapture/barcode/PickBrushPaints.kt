/*
 * Turns a pick brush into an anti-aliased fill paint and stroke paint, bundled with the shadows
 * the caller passes in. If asBrush yields null, no paints are made and null is returned. The
 * stroke width passes through pxFromDp before use.
 */
package com.belritra.datacapture.barcode

import android.graphics.Paint
import com.belritra.datacapture.barcode.internal.module.pick.ui.highlightstyle.BarcodePickBrush
import com.belritra.datacapture.core.internal.sdk.utils.pxFromDp

internal fun BarcodePickBrush.createPaints(shadows: List<Any?>): HighlightPaints? {
    val asBrush = asBrush() ?: return null
    val fillPaint = Paint().apply {
        isAntiAlias = true
        color = asBrush.fillColor
        style = Paint.Style.FILL
    }
    val strokePaint = Paint().apply {
        isAntiAlias = true
        color = asBrush.strokeColor
        style = Paint.Style.STROKE
        strokeWidth = asBrush.strokeWidth.pxFromDp()
    }
    return HighlightPaints(fillPaint, strokePaint, shadows)
}

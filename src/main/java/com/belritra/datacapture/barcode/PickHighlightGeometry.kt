/*
 * Adjusts a highlight quadrilateral to the pick view's highlight style. Rectangular styles defer
 * to QuadrilateralFitter.fit, dot styles become a square centred on the barcode, and custom views
 * take the axis-aligned bounding box, grown evenly up to the minimum size.
 */
package com.belritra.datacapture.barcode

import android.graphics.RectF
import com.belritra.datacapture.barcode.pick.ui.BarcodePickViewHighlightStyle
import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.core.common.geometry.Size2
import com.belritra.datacapture.core.internal.sdk.common.geometry.Quadrilateral
import com.belritra.datacapture.core.internal.sdk.common.geometry.getCenter

object PickHighlightGeometry {
    fun fitToMinSize(
        quadrilateral: Quadrilateral,
        style: BarcodePickViewHighlightStyle,
        minSize: Size2
    ): Quadrilateral = when (style) {
        is BarcodePickViewHighlightStyle.Rectangular,
        is BarcodePickViewHighlightStyle.RectangularWithIcons -> QuadrilateralFitter.fit(
            quadrilateral,
            minSize
        )
        is BarcodePickViewHighlightStyle.Dot,
        is BarcodePickViewHighlightStyle.DotWithIcons -> {
            // Dot styles ignore minSize: with a size() of 10 and a centre at (50, 50), the square
            // runs from (40, 40) to (60, 60), whatever the barcode's rotation.
            val center = quadrilateral.getCenter()
            val left = center.x - HighlightSizeProvider.size()
            val right = center.x + HighlightSizeProvider.size()
            val top = center.y - HighlightSizeProvider.size()
            val bottom = center.y + HighlightSizeProvider.size()
            Quadrilateral(
                Point(left, top),
                Point(right, top),
                Point(right, bottom),
                Point(left, bottom)
            )
        }
        is BarcodePickViewHighlightStyle.CustomView -> {
            // The extremes over all four corners turn a rotated quadrilateral into the
            // axis-aligned rectangle that encloses it.
            val left = minOf(
                quadrilateral.topLeft.x, quadrilateral.topRight.x,
                quadrilateral.bottomRight.x, quadrilateral.bottomLeft.x
            )
            val right = maxOf(
                quadrilateral.topLeft.x, quadrilateral.topRight.x,
                quadrilateral.bottomRight.x, quadrilateral.bottomLeft.x
            )
            val top = minOf(
                quadrilateral.topLeft.y, quadrilateral.topRight.y,
                quadrilateral.bottomRight.y, quadrilateral.bottomLeft.y
            )
            val bottom = maxOf(
                quadrilateral.topLeft.y, quadrilateral.topRight.y,
                quadrilateral.bottomRight.y, quadrilateral.bottomLeft.y
            )
            val bounds = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
            val height = bounds.height()
            val width = bounds.width()
            // Both sides must strictly exceed the minimum; when a side equals it, the code takes
            // the inset branch, where zero growth leaves it unchanged.
            if (width > minSize.width && height > minSize.height) {
                Quadrilateral(bounds)
            } else {
                // Shortfalls are clamped at zero and split evenly: a 40x100 box with a 60x60
                // minimum grows 10 on the left and 10 on the right and keeps its height.
                val dx = Math.max(0f, minSize.width - width)
                val dy = Math.max(0f, minSize.height - height)
                bounds.inset(-dx / 2, -dy / 2)
                Quadrilateral(bounds)
            }
        }
    }
}

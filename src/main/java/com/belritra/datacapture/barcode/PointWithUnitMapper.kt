/*
 * Maps an expanded flag to a point in pixels, with x always set by horizontalOffset. When true, y
 * is the top inset plus the expanded offset plus the vertical spacing; when false, y is the plain
 * vertical offset plus the top inset.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.common.geometry.MeasureUnit
import com.belritra.datacapture.core.common.geometry.PointWithUnit

internal class PointWithUnitMapper(
    private val owner: DisplayMetricsProvider,
) : (@JvmSuppressWildcards Boolean) -> PointWithUnit {
    override fun invoke(p1: Boolean): PointWithUnit {
        return if (p1) PointWithUnit(
            horizontalOffset(),
            owner.metrics.topInset() + expandedVerticalOffset() + verticalSpacing(),
            MeasureUnit.PIXEL
        )
        else PointWithUnit(horizontalOffset(), verticalOffset() + owner.metrics.topInset(), MeasureUnit.PIXEL)
    }
}

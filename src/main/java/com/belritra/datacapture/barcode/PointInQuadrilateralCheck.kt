/*
 * Tells whether a point lies inside the quadrilateral of the first DrawData's region. The second
 * DrawData is unused, and a null anywhere along the chain yields false.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.internal.sdk.common.geometry.contains

internal object PointInQuadrilateralCheck : (DrawData?, DrawData?, Point) -> Boolean {

    override fun invoke(drawData: DrawData?, ignored: DrawData?, location: Point): Boolean {
        return drawData?.region()
            ?.quadrilateral
            ?.contains(location)
            ?: false
    }
}

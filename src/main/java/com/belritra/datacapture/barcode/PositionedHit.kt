/*
 * Value holder for an index, an active flag, a point position and a scale.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.common.geometry.Point

internal class PositionedHit(val index: Int, val isActive: Boolean, val position: Point, val scale: Float)

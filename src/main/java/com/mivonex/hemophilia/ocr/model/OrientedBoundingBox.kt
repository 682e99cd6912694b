/*
 * Groups a list of integer box values, a tangent value and a midpoint list.
 */
package com.mivonex.hemophilia.ocr.model

data class OrientedBoundingBox(
    val box: List<Int>,
    val tangent: Double,
    val midpoint: List<Double>
)

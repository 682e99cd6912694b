/*
 * Holds a block's lines, its oriented bounding box and its text together.
 */
package com.mivonex.hemophilia.ocr.model

data class OrientedBlock(
    val lines: MutableList<OrientedLine>,
    var boundingBox: OrientedBoundingBox,
    val text: String
)

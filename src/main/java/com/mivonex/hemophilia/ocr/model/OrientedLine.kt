/*
 * Mutable line that holds oriented elements, its oriented bounding box and its text.
 */
package com.mivonex.hemophilia.ocr.model

data class OrientedLine(
    var elements: MutableList<OrientedTextElement>,
    var boundingBox: OrientedBoundingBox,
    var text: String
)

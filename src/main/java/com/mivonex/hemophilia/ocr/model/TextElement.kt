/*
 * Holds a string with its bounding box as an integer list.
 */
package com.mivonex.hemophilia.ocr.model

data class TextElement(
    val text: String,
    val boundingBox: List<Int>,
)

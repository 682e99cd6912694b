/*
 * Groups a block's text, optional Android rectangle and its elements.
 */
package com.mivonex.hemophilia.ocr.model

data class RawBlock(
    val text: String,
    val boundingBox: android.graphics.Rect?,
    val elements: List<RawElement>
)

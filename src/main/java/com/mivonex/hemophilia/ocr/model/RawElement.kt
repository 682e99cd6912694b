/*
 * Pairs one recognized string with an optional Android rectangle.
 */
package com.mivonex.hemophilia.ocr.model

data class RawElement(
    val text: String,
    val boundingBox: android.graphics.Rect?
)

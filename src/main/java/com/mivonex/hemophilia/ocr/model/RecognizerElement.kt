/*
 * Pairs recognized text with a bounding box held as integers.
 */
package com.mivonex.hemophilia.ocr.model

data class RecognizerElement(
    val text: String,
    val boundingBox: List<Int>
)

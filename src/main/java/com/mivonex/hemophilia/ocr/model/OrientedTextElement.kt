package com.mivonex.hemophilia.ocr.model

/**
 * A piece of recognized text together with its [OrientedBoundingBox].
 */
data class OrientedTextElement(
    val text: String,
    val boundingBox: OrientedBoundingBox,
)

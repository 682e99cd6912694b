package com.belritra.datacapture.barcode

/**
 * Holds a piece of label text together with its start and end indices.
 */
internal class LabelInfo(
    val startIndex: Int,
    val endIndex: Int,
    val text: String,
)

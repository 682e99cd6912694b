/*
 * A text list item whose reported length is the given size, not the text's length.
 */
package com.belritra.datacapture.barcode

class SizedTextItem(
    val text: String,
    private val _size: Int
) : ListItemBase(0) {

    override val length: Int
        get() = _size
}

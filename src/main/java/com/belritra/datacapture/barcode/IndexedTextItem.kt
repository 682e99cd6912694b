/*
 * List item that holds a text together with the index it overrides from ListItemBase.
 */
package com.belritra.datacapture.barcode

internal class IndexedTextItem(val text: String, override val index: Int) : ListItemBase()

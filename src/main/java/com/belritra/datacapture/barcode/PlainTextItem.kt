/*
 * List item that carries only a text string.
 */
package com.belritra.datacapture.barcode

internal class PlainTextItem(internal val text: String) : ListItemBase()

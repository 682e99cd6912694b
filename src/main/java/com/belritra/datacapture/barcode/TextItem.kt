/*
 * A plain list item carrying a text string; it passes 0 to ListItemBase.
 */
package com.belritra.datacapture.barcode

class TextItem(val text: String) : ListItemBase(0)

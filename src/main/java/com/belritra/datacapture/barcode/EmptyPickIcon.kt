/*
 * Pick icon with no image and no serialized form: getDrawable returns null for any context, and
 * toJson returns null.
 */
package com.belritra.datacapture.barcode

import android.content.Context
import android.graphics.drawable.Drawable
import com.belritra.datacapture.barcode.internal.module.pick.ui.highlightstyle.BarcodePickIcon

internal object EmptyPickIcon: BarcodePickIcon {

    override fun getDrawable(context: Context): Drawable? = null

    override fun toJson(): String? = null
}

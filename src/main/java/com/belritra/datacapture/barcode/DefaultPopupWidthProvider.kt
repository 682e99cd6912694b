/*
 * Returns the default popup width, 220 dp converted to pixels, on each call.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.internal.sdk.utils.pxFromDp

internal object DefaultPopupWidthProvider : () -> Any? {
    override fun invoke(): Any? {
        return pxFromDp(220)
    }
}

/*
 * Returns the default popup height, 240 dp converted to pixels, on each call.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.internal.sdk.utils.pxFromDp

internal object DefaultPopupHeightProvider : () -> Any? {
    override fun invoke(): Any? {
        return pxFromDp(240)
    }
}

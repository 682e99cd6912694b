/*
 * Stateless supplier that converts 24 dp to pixels on every call.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.internal.sdk.utils.pxFromDp

object Dp24Supplier : () -> Int {
    override fun invoke(): Int {
        return 24f.pxFromDp()
    }
}

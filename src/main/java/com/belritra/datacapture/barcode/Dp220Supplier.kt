/*
 * Stateless supplier that converts 220 dp to pixels on every call.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.internal.sdk.utils.pxFromDp

object Dp220Supplier : () -> Int {
    override fun invoke(): Int {
        return 220.pxFromDp()
    }
}

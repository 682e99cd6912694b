/*
 * Supplies 9 dp converted to pixels, calling pxFromDp again on every call.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.internal.sdk.utils.pxFromDp

internal object NinePxDpSupplier: () -> Float {
    override fun invoke(): Float = pxFromDp(9f)
}

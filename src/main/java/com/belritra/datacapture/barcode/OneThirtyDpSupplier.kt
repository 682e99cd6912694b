package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.internal.sdk.utils.pxFromDp

/**
 * Provides the pixel value for 130 dp.
 */
internal object OneThirtyDpSupplier: () -> Int {

    /**
     * Int overload, so the result is whole pixels; converted on each call.
     */
    override fun invoke(): Int = 130.pxFromDp()
}

package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.internal.sdk.utils.pxFromDp

/**
 * Provides the pixel value for 8 dp.
 */
internal object EightDpSupplier: () -> Int {

    /**
     * Converted on each call; the result is in whole pixels.
     */
    override fun invoke(): Int = 8.pxFromDp()
}

package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.internal.sdk.utils.pxFromDp

/**
 * Provides the pixel value for 16 dp.
 */
internal object SixteenDpSupplier: () -> Float {

    /**
     * Converted on every call; the pixel value is not cached.
     */
    override fun invoke(): Float = 16.0f.pxFromDp()
}

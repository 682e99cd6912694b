package com.belritra.datacapture.barcode

import android.view.View

/**
 * Supplies a newly generated view ID.
 */
internal object ViewIdSupplier: () -> Int {

    /**
     * Each call yields a fresh id that won't clash with resource ids.
     */
    override fun invoke(): Int = View.generateViewId()
}

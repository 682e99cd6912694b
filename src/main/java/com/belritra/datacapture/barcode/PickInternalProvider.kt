/*
 * Supplier that always returns the same BarcodePickInternal given at construction.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.internal.module.pick.capture.BarcodePickInternal

internal class PickInternalProvider(private val pickInternal: BarcodePickInternal) : () -> BarcodePickInternal {

    override fun invoke(): BarcodePickInternal = pickInternal
}

/*
 * Maps every TrackedBarcode to null, whichever barcode is passed.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.batch.data.TrackedBarcode

internal object NullTrackedBarcodeFilter : (TrackedBarcode) -> Any? {
    override fun invoke(it: TrackedBarcode): Any? = null
}

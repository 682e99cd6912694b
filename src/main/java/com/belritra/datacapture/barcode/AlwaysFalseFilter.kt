/*
 * Predicate over tracked barcodes that ignores its argument and always returns false, so it
 * matches no barcode.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.batch.data.TrackedBarcode

internal object AlwaysFalseFilter : (TrackedBarcode) -> Boolean {
    override fun invoke(barcode: TrackedBarcode): Boolean {
        return false
    }
}

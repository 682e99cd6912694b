/*
 * Looks up the owner's firstBrushes by the identifier of the barcode captured at construction. The
 * argument is ignored, and a missing entry yields null.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.batch.data.TrackedBarcode
import com.belritra.datacapture.core.ui.style.Brush

internal class TrackedBarcodeBrushGetter(
        private val owner: BarcodeCountBrushHandlerImpl, private val barcode: TrackedBarcode
) : (TrackedBarcode) -> Brush? {

    override fun invoke(it: TrackedBarcode): Brush? = owner.firstBrushes[barcode.identifier]
}

/*
 * Bound to one BarcodeFindItem, it asks findController(owner) to select that item for any
 * FindItemEvent, without inspecting the event.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.find.capture.BarcodeFindItem

internal class FindItemSelectionHandler(
    private val owner: BarcodeCountViewModel,
    private val item: BarcodeFindItem
) : (FindItemEvent) -> Unit {
    override fun invoke(eventType: FindItemEvent) {
        findController(owner).selectItem(item)
    }
}

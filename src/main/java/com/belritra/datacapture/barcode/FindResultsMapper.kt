/*
 * Rebuilds the view model's find-item list from the map's values. Each item is paired with whether
 * it is in the selected set; the incoming event is unused.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.find.capture.BarcodeFindItem

internal class FindResultsMapper(
    private val data: BarcodeCountViewModel,
    private val findItems: Map<@JvmWildcard Any, BarcodeFindItem>,
    private val selectedItems: Set<@JvmWildcard Any>
) : Function1<@JvmWildcard FindItemEvent, Unit> {

    override fun invoke(p1: FindItemEvent) {
        // The list is presized to the entry count, so it does not grow while being filled.
        BarcodeCountViewModel.findItemView(data).setItems(ArrayList<FindItemEntry>(findItems.entries.size).apply {
            for (findItem in findItems.entries) {
                val value = findItem.value
                // Membership is tested on the BarcodeFindItem value, not on the map key.
                add(FindItemEntry(value, selectedItems.contains(value)))
            }
        })
    }
}

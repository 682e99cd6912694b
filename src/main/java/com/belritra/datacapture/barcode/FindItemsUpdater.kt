/*
 * Replaces the view model's item list with the stored items; the ItemListView argument is ignored.
 */
package com.belritra.datacapture.barcode

internal class FindItemsUpdater(
    private val data: BarcodeCountViewModel,
    private val items: ArrayList<@JvmWildcard Any>
) : Function1<@JvmWildcard ItemListView, Unit> {

    override fun invoke(p1: ItemListView) {
        BarcodeCountViewModel.itemListView(data).setItems(items)
    }
}

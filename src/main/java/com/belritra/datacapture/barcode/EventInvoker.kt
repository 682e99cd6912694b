/*
 * Scan-event callback that ignores the event and asks the owner's refresher to refresh.
 */
package com.belritra.datacapture.barcode

internal class EventInvoker(
    private val owner: BarcodeCountViewModel,
) : (@JvmSuppressWildcards ScanEvent) -> Unit {
    override fun invoke(it: ScanEvent) {
        this.owner.refresher.refresh()
    }
}

/*
 * Action-button callback that ignores which button was pressed and asks the owner's refresher to
 * refresh.
 */
package com.belritra.datacapture.barcode

internal class CallbackInvoker(
    private val owner: BarcodeCountViewModel,
) : (@JvmSuppressWildcards ActionButton) -> Unit {
    override fun invoke(it: ActionButton) {
        this.owner.refresher.refresh()
    }
}

/*
 * Forwards a list-button press to listButtonPressed on delegate(owner), which is looked up on each
 * invocation.
 */
package com.belritra.datacapture.barcode

internal class ListButtonAction(
    private val owner: ListPresenter
) : () -> Unit {
    override fun invoke() {
        delegate(owner).listButtonPressed()
    }
}

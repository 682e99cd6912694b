/*
 * Passes the text saved in an edit-text dialog on to the fragment's onEditTextDialogSaved.
 */
package com.mivonex.hemophilia.ui.bleed

private class EditBleedFragmentEditTextSaved(private val fragment: EditBleedFragment) :
    (String) -> Unit {
    override fun invoke(text: String) {
        fragment.onEditTextDialogSaved(text)
    }
}

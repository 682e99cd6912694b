/*
 * Callable that asks the fragment's view model to delete the treatment.
 */
package com.mivonex.hemophilia.ui.treatment.fragments

class DeleteTreatmentAction(
    private val fragment: EditTreatmentFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.viewModel.deleteTreatment()
    }
}

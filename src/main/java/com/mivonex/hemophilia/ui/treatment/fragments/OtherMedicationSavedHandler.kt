/*
 * Forwards a saved medication name to the fragment's onOtherMedicationDialogSaved.
 */
package com.mivonex.hemophilia.ui.treatment.fragments

class OtherMedicationSavedHandler(
    private val fragment: EditTreatmentFragment) : (String) -> Unit {
    override operator fun invoke(medication: String) {
        fragment.onOtherMedicationDialogSaved(medication)
    }
}

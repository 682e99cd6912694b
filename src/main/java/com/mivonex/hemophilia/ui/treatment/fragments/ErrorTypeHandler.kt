/*
 * Passes each received edit-treatment error type straight to the fragment's
 * onErrorEditTreatmentReceived, adding no logic of its own.
 */
package com.mivonex.hemophilia.ui.treatment.fragments

import com.mivonex.hemophilia.ui.treatment.viewmodel.EditTreatmentErrorType

class ErrorTypeHandler(
    private val fragment: EditTreatmentFragment) : (EditTreatmentErrorType) -> Unit {
    override operator fun invoke(errorType: EditTreatmentErrorType) {
        fragment.onErrorEditTreatmentReceived(errorType)
    }
}

/*
 * States for the treatment screen: a plain list, editing one given treatment model, or a wizard
 * that knows whether inhibitors are present.
 */
package com.mivonex.hemophilia.ui.treatment.viewmodel

import com.mivonex.hemophilia.model.treatment.TreatmentModel

sealed class TreatmentViewStates {
    object LIST : TreatmentViewStates()
    data class EDIT(
        val treatmentModel: TreatmentModel,
    ) : TreatmentViewStates()

    data class WIZARD(
        val hasInhibitors: Boolean,
    ) : TreatmentViewStates()
}

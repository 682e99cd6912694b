/*
 * Hands a loaded list of medications unchanged to the fragment's onMedicationsLoaded when invoked.
 */
package com.mivonex.hemophilia.ui.treatment.fragments

import com.mivonex.hemophilia.model.greendao.Medication

class MedicationsLoadedHandler(
    private val fragment: EditTreatmentFragment) : (List<Medication>) -> Unit {
    override operator fun invoke(medications: List<Medication>) {
        fragment.onMedicationsLoaded(medications)
    }
}

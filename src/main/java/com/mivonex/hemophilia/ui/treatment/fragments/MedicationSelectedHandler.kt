/*
 * Forwards the chosen medication and the search text typed at that moment to the fragment.
 */
package com.mivonex.hemophilia.ui.treatment.fragments

internal class MedicationSelectedHandler(
    private var fragment: EditTreatmentFragment
) : (String, String) -> Unit {
    override operator fun invoke(medication: String, searchText: String) {
        fragment.onMedicationSearchSelected(medication, searchText)
    }
}

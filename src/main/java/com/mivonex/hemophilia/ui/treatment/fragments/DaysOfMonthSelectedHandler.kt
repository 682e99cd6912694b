/*
 * Function object that forwards a selected day-to-value map unchanged to the fragment's
 * onDaysOfTheMonthSelected.
 */
package com.mivonex.hemophilia.ui.treatment.fragments

import java.util.HashMap

internal class DaysOfMonthSelectedHandler(
    private val fragment: EditTreatmentFragment
) : (HashMap<String, Float>) -> Unit {
    override operator fun invoke(days: HashMap<String, Float>) {
        fragment.onDaysOfTheMonthSelected(days)
    }
}

/*
 * Callback that hands each medication resource state, null included, to the fragment's
 * onMedicationState.
 */
package com.mivonex.hemophilia.ui.bleed

import com.mivonex.hemophilia.ui.base.ResourceState

private class EditBleedFragmentSetUpViewModel1(private val fragment: EditBleedFragment) :
    (ResourceState<String>?) -> Unit {
    override fun invoke(state: ResourceState<String>?) {
        fragment.onMedicationState(state)
    }
}

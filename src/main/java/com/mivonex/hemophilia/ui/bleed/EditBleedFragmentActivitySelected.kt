/*
 * Function object that passes a selected physical activity, which may be null, straight to the
 * fragment's onActivitySelected.
 */
package com.mivonex.hemophilia.ui.bleed

import com.mivonex.hemophilia.model.physical.PhysicalActivityType

private class EditBleedFragmentActivitySelected(private val fragment: EditBleedFragment) :
    (PhysicalActivityType?) -> Unit {
    override fun invoke(activity: PhysicalActivityType?) {
        fragment.onActivitySelected(activity)
    }
}

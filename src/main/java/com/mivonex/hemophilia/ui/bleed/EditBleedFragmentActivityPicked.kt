/*
 * Forwards a picked physical activity, which may be null, to the fragment's onActivitySelected, so
 * the fragment can be handed over as a plain function callback.
 */
package com.mivonex.hemophilia.ui.bleed

import com.mivonex.hemophilia.model.physical.PhysicalActivityType

private class EditBleedFragmentActivityPicked(private val fragment: EditBleedFragment) :
    (PhysicalActivityType?) -> Unit {
    override fun invoke(activity: PhysicalActivityType?) {
        fragment.onActivitySelected(activity)
    }
}

/*
 * Callback that hands each recent-bleed resource state, which may be null, to the fragment's
 * onRecentBleedState.
 */
package com.mivonex.hemophilia.ui.bleed

import com.mivonex.hemophilia.model.greendao.Bleed
import com.mivonex.hemophilia.ui.base.ResourceState

private class EditBleedFragmentSetUpViewModel2(private val fragment: EditBleedFragment) :
    (ResourceState<Bleed>?) -> Unit {
    override fun invoke(state: ResourceState<Bleed>?) {
        fragment.onRecentBleedState(state)
    }
}

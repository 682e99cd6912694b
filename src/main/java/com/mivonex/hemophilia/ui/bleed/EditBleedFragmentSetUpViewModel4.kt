/*
 * Callback that forwards each photo-list resource state, null included, to the fragment's
 * onPhotosState.
 */
package com.mivonex.hemophilia.ui.bleed

import com.mivonex.hemophilia.model.greendao.Photo
import com.mivonex.hemophilia.ui.base.ResourceState

private class EditBleedFragmentSetUpViewModel4(private val fragment: EditBleedFragment) :
    (ResourceState<List<Photo>>?) -> Unit {
    override fun invoke(state: ResourceState<List<Photo>>?) {
        fragment.onPhotosState(state)
    }
}

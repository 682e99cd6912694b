package com.mivonex.hemophilia.ui.bleed

import com.mivonex.hemophilia.utils.views.BaseDialog

private class EditBleedFragmentClearActivity(private val fragment: EditBleedFragment) :
    (BaseDialog) -> Unit {
    override fun invoke(notUsed: BaseDialog) {
        // Clears the activity only while the bleed's reason is null or empty.
        if (fragment.mBleed.reason.isNullOrEmpty()) {
            fragment.mBleed.activityType = null
        }
    }
}

package com.mivonex.hemophilia.ui.bleed

import com.mivonex.hemophilia.model.greendao.BleedReasonType
import com.mivonex.hemophilia.utils.views.BaseDialog

internal class EditBleedFragmentClearActivity(private val fragment: EditBleedFragment) :
    (BaseDialog) -> Unit {
    override fun invoke(notUsed: BaseDialog) {
        // Only an activity-related injury keeps its activity; any other reason, or none, clears it.
        if (!fragment.mBleed.hasReason() ||
            BleedReasonType.positionOf(fragment.mBleed.reason) != BleedReasonType.INJURY_ACTIVITY_RELATED.ordinal) {
            fragment.mBleed.activityType = null
        }
    }
}

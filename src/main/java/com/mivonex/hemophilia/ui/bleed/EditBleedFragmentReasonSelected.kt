/*
 * Relays a chosen bleed reason, both its text and its reason type (either may be null), to the
 * fragment's onReasonSelected.
 */
package com.mivonex.hemophilia.ui.bleed

import com.mivonex.hemophilia.model.greendao.BleedReasonType

private class EditBleedFragmentReasonSelected(private val fragment: EditBleedFragment) :
    (String?, BleedReasonType?) -> Unit {
    override fun invoke(reason: String?, source: BleedReasonType?) {
        fragment.onReasonSelected(reason, source)
    }
}

/*
 * Maps each BarcodePickState to an icon. Ignored and unknown states share one icon, while to-pick
 * and picked each get a new resource-backed icon on every call. Every state gets the empty
 * highlight icon.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.internal.module.pick.ui.highlightstyle.BarcodePickIcon
import com.belritra.datacapture.barcode.pick.capture.BarcodePickState

internal class PickStateIconMapper : PickIconMapper {

    override fun getPickIcon(state: BarcodePickState): BarcodePickIcon = when (state) {
        BarcodePickState.IGNORE -> IgnoredPickIcon
        BarcodePickState.UNKNOWN -> IgnoredPickIcon
        BarcodePickState.TO_PICK -> DrawableResourcePickIcon(R.drawable.sc_ic_barcode_pick_to_pick)
        BarcodePickState.PICKED -> DrawableResourcePickIcon(R.drawable.sc_ic_barcode_pick_picked)
    }

    override fun getHighlightIcon(state: BarcodePickState): BarcodePickIcon = EmptyPickIcon
}

/*
 * Binds a treatment into the bottom sheet row layout: the label shows its medication, and a tray
 * option supplies the tint and icon. Taps on the main row and on the optional settings area both
 * go to onTreatmentOptionSelected, and the last argument tells them apart: false means the row,
 * true means settings.
 */
package com.mivonex.hemophilia.ui.feed.adapt

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.ui.feed.BottomSheetOptionSelectedListener
import com.mivonex.hemophilia.ui.feed.TrayOptionType
import com.mivonex.hemophilia.utils.Strings
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

/**
 * settingsButton defaults to true here, while the listener's own parameter defaults to false.
 */
class BottomSheetTreatmentRowItem(
    id: Int,
    private val treatment: TreatmentModel,
    private val trayOptionType: TrayOptionType,
    val isItt: Boolean,
    private val settingsButton: Boolean = true,
    private val onOptionSelected: BottomSheetOptionSelectedListener
) :
    LayoutItem(Item.hash(id), R.layout.fragment_bottom_sheet_row_item) {

    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        val linearLayout: ViewGroup = holder.requireView(R.id.container)
        val mainRow: ViewGroup = holder.requireView(R.id.containerTreatment)
        val labelTextView: TextView = holder.requireView(R.id.title)
        val settingsBackground: View = holder.requireView(R.id.divider)
        val settingsImageView: ImageView = holder.requireView(R.id.settingsIcon)
        val settingsRowClick: ViewGroup = holder.requireView(R.id.settingsContainer)
        val icon: ImageView = holder.requireView(R.id.image)
        // For ITT rows the label is the medication, then the intended_to_take string in
        // parentheses, then an ellipsis.
        labelTextView.text =
            if (isItt) {
                "${treatment.medication} (${Strings.get(R.string.intended_to_take)})..."
            } else {
                treatment.medication
            }
        linearLayout.backgroundTintList = ColorStateList.valueOf(trayOptionType.color)
        icon.setImageResource(trayOptionType.getBottomMenuIcon())
        if (settingsButton) {
            // Settings are shown and wired only for a treatment that has a localId and a non-empty
            // type; if either check fails, visibility and the listener are left as they were.
            if (treatment.localId != null &&
                    !treatment.type.isNullOrEmpty()) {
                settingsBackground.visibility = View.VISIBLE
                settingsImageView.visibility = View.VISIBLE
                settingsRowClick.setOnClickListener {
                    onOptionSelected.onTreatmentOptionSelected(treatment, isItt, true)
                }
            }
        } else {
            // Hides the divider and the whole settings container; the icon's own visibility is not
            // changed here.
            settingsBackground.visibility = View.INVISIBLE
            settingsRowClick.visibility = View.INVISIBLE
        }
        mainRow.setOnClickListener {
            onOptionSelected.onTreatmentOptionSelected(treatment, isItt, false)
        }
    }
}

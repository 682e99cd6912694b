/*
 * Binds a feed option row that stands for a plain tray option or, once treatmentModel is set, a
 * treatment. The label prefers the medication name, and a settings icon that opens
 * TreatmentActivity appears only for infusion or ITT treatments that have a localId.
 */
package com.mivonex.hemophilia.ui.feed.adapt

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.ui.feed.TrayOptionType
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

class RowBottomFeedOptionItem(
    index: Int,
    val type: TrayOptionType,
    val onClick: (RowBottomFeedOptionItem) -> Unit
) : LayoutItem(Item.hash(index), R.layout.row_bottom_feed_option) {

    /**
     * The caller sets this before bind; null means the row is a plain option.
     */
    var treatmentModel: TreatmentModel? = null

    override fun bind(holder: Item.Holder) {
        super.bind(holder)

        val container: ImageView = holder.requireView(R.id.icon)
        val label: TextView = holder.requireView(R.id.text)
        val settings: ImageView = holder.requireView(R.id.options)

        val isTreatment = treatmentModel != null

        val title = treatmentModel?.medication

        container.setImageResource(type.icon)
        // The label falls back in order: a non-empty medication, then INFUSION's title for any
        // treatment, then the option's own title. A treatment with an empty medication under BLEED
        // still shows INFUSION's title.
        label.text =
            if (title != null && title.isNotEmpty()) {
                title
            } else {
                if (isTreatment) {
                    TrayOptionType.INFUSION.title
                } else {
                    type.title
                }
            }

        // Reset to GONE first, so the icon shows only when the checks below pass on this bind.
        settings.visibility = View.GONE

        if (isTreatment &&
                (type == TrayOptionType.INFUSION || type == TrayOptionType.ITT)) {
            val localId = treatmentModel?.localId
            if (localId != null) {
                settings.visibility = View.VISIBLE
                settings.setOnClickListener {
                    it.context.startActivity(
                        TreatmentActivity.intent(it.context, localId)
                    )
                }
            }
        }

        // The whole row reports this item, so the callback can read type and treatmentModel.
        holder.itemView().setOnClickListener {
            onClick(this)
        }
    }
}

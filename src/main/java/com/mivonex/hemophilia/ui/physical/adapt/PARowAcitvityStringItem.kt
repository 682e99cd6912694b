/*
 * List row for one survey activity answer. It shows the activity name, a bleed label that opens
 * the bleed editing screen when the answer reports a bleed, and an optional divider.
 */
package com.mivonex.hemophilia.ui.physical.adapt

import android.view.View
import android.widget.TextView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.physical.PASurveyActivityAnswer
import com.mivonex.hemophilia.model.physical.PhysicalActivityType
import com.mivonex.hemophilia.ui.bleed.EditBleedActivity
import com.mivonex.hemophilia.utils.capitalize

import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

import kotlin.math.roundToInt

class PARowAcitvityStringItem(
    id: Int,
    val value: PASurveyActivityAnswer,
    val hideDivider: Boolean = false
) : LayoutItem(Item.hash(id), R.layout.item_pa_out_row) {

    override fun bind(holder: Item.Holder) {
        super.bind(holder)

        val tvName = holder.requireView<TextView>(R.id.tv_name)
        val tvBleed = holder.requireView<TextView>(R.id.tv_bleed)
        var divider = holder.requireView<View>(R.id.divider)

        val didBleed = value.bleed

        // The title comes from PhysicalActivityType when the activity maps to one. Otherwise the
        // raw key is trimmed and its underscores become spaces, e.g. " long_walk " becomes "long
        // walk" before capitalize.
        val physicalActivityType = PhysicalActivityType.init(value.activity, true)
        val activityTitle = physicalActivityType?.let {
            physicalActivityType.title
        } ?: value.activity.trim().replace("_", " ")

        tvName.text = activityTitle.capitalize()
        // Only answers that report a bleed get a visible, clickable label.
        if (didBleed) {
            tvBleed.visibility = View.VISIBLE
            tvBleed.setOnClickListener {
                val context = holder.itemView().context
                context.startActivity(EditBleedActivity.intent(context))
            }
        } else {
            // The listener is replaced with an empty one, so a recycled row from a bleed answer
            // does not keep its navigation; INVISIBLE keeps the row spacing.
            tvBleed.visibility = View.INVISIBLE
            tvBleed.setOnClickListener{

            }
        }

        // Both branches set visibility, so a reused view never keeps a divider state from an
        // earlier binding.
        if (hideDivider) {
            divider.visibility = View.GONE
        } else {
            divider.visibility = View.VISIBLE
        }
    }

    fun Float.toIntIfDecimalZero(): Number {
        return if (this % 1 == 0.0f) {
            this.toInt()
        } else {
            (this * 100).roundToInt() / 100.0f
        }
    }
}

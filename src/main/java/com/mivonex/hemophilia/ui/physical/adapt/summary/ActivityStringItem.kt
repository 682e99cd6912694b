/*
 * A read-only summary row that shows one answered activity and marks it with a droplet icon when a
 * bleed was reported for it. The label is the known type's title when the stored key resolves to
 * one; otherwise the raw key is used.
 */
package com.mivonex.hemophilia.ui.physical.adapt.summary

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.physical.PASurveyActivityAnswer
import com.mivonex.hemophilia.model.physical.PhysicalActivityType
import com.mivonex.hemophilia.utils.capitalize
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

class ActivityStringItem(val id: Int, val value: PASurveyActivityAnswer) : LayoutItem(
    Item.hash(id),
    R.layout.row_pa_summary_string
) {
    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        val bleedIv = holder.requireView(R.id.bleed) as ImageView
        val text = holder.requireView(R.id.text) as TextView
        val bleed = value.bleed
        val type = PhysicalActivityType.init(value.activity, true)
        val displayHint =
            type?.title ?: value.activity.trim().replace("_", " ")
        text.text = displayHint.capitalize()
        if (bleed) {
            bleedIv.visibility = View.VISIBLE
        } else {
            // `INVISIBLE` still takes up the icon's space, unlike `GONE`, so rows with and without
            // a bleed keep the same layout.
            bleedIv.visibility = View.INVISIBLE
        }
    }
}

package com.mivonex.hemophilia.ui.physical.adapt.summary

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.physical.PASurveyActivityAnswer
import com.mivonex.hemophilia.model.physical.PhysicalActivityType
import com.mivonex.hemophilia.utils.capitalize
import io.noties.adapt.c_2
import io.noties.adapt.d_2
import io.noties.adapt.f_2

class ActivityStringItem(val id: Int, val value: PASurveyActivityAnswer) : f_2(
    d_2.hash(id),
    R.layout.row_pa_summary_string
) {
    override fun bind(holder: c_2) {
        super.bind(holder)
        val bleedIv = holder.d(R.id.bleed) as ImageView
        val text = holder.d(R.id.text) as TextView
        val bleed = value.bleed
        // Unknown activity keys fall back to the raw value. For example, " water_polo " becomes
        // "water polo" before capitalize.
        val type = PhysicalActivityType.init(value.activity, true)
        val displayHint =
            type?.getTitle() ?: value.activity.trim().replace("_", " ")
        text.text = capitalize(displayHint)
        if (bleed) {
            bleedIv.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the icon's space, so text lines up across rows whether or not they
            // bled.
            bleedIv.visibility = View.INVISIBLE
        }
    }
}

package com.mivonex.hemophilia.ui.physical.adapt.summary

import android.widget.TextView
import android.view.ViewGroup
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.ui.bleed.EditBleedActivity
import io.noties.adapt.c_2
import io.noties.adapt.d_2
import io.noties.adapt.f_2

class PABleedLogStringItem(
    val id: Int
) : f_2(
    d_2.hash(id),
    R.layout.row_pa_bleed_log_string
) {
    override fun bind(holder: c_2) {
        super.bind(holder)

        val range = holder.d(R.id.range) as ViewGroup
        val text = holder.d(R.id.text) as TextView
        // The whole row opens bleed editing. No data from this item is passed along.
        holder.b().setOnClickListener {
            val context = holder.b().context
            context.startActivity(EditBleedActivity.intent(context))
        }
    }
}

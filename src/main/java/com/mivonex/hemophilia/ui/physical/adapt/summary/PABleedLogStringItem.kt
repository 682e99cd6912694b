/*
 * A summary row that opens `EditBleedActivity` when tapped. The intent comes from that activity's
 * `intent` factory.
 */
package com.mivonex.hemophilia.ui.physical.adapt.summary

import android.widget.TextView
import android.view.ViewGroup
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.ui.bleed.EditBleedActivity
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

class PABleedLogStringItem(
    val id: Int
) : LayoutItem(
    Item.hash(id),
    R.layout.row_pa_bleed_log_string
) {
    override fun bind(holder: Item.Holder) {
        super.bind(holder)

        val range = holder.requireView(R.id.range) as ViewGroup
        val text = holder.requireView(R.id.text) as TextView
        holder.itemView().setOnClickListener {
            // The context is taken from the item view when the click happens, so it is the context
            // the row is attached to at that moment.
            val context = holder.itemView().context
            context.startActivity(EditBleedActivity.intent(context))
        }
    }
}

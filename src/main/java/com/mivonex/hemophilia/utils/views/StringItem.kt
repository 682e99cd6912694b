package com.mivonex.hemophilia.utils.views

import android.widget.TextView
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

/**
 * One text row; id doubles as the item hash and the optional prefix.
 */
class StringItem(
    val id: Int,
    val text: String,
    val onClick: (String) -> Unit = {},
    // Anytime you need to put text from a list, if indexes are important then put this as "true".
    val putIndexInString: Boolean = false
) : LayoutItem(Item.hash(id), com.mivonex.hemophilia.R.layout.layout_text_item) {

    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        (holder.requireView(com.mivonex.hemophilia.R.id.text) as TextView).text = if (putIndexInString) "$id - $text" else text
        // The click passes the plain text, never the prefixed form.
        holder.itemView().setOnClickListener { onClick(text) }
    }
}

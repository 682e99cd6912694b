/*
 * Binds one community name row. Tapping the row area reports its name to the callback, and a row
 * marked as default gets a gray background.
 */
package com.mivonex.hemophilia.ui.account.adapt

import android.view.View
import android.widget.TextView
import com.mivonex.hemophilia.R
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

class CommunityNameRow(
    id: Int,
    private val name: String,
    private val isDefaultSelected: Boolean = false,
    private val onCommunitySelected: (String) -> Unit
) : LayoutItem(Item.hash(id), R.layout.community_language_name_row_item) {

    override fun bind(holder: Item.Holder) {
        super.bind(holder)

        val nameTextView = holder.requireView(R.id.communityName) as TextView
        nameTextView.text = name

        val layoutAddG: View = holder.requireView(R.id.layoutAdd)
        // A background is set only in the selected case. Otherwise, whatever background the layout
        // defines is left in place.
        if (isDefaultSelected) {
            layoutAddG.setBackgroundResource(R.color.shadow_gray)
        }

        layoutAddG.setOnClickListener {
            onCommunitySelected.invoke(name)
        }
    }
}

/*
 * Binds one plain tray option into the shared bottom sheet row layout. The title, tint and icon
 * all come from the option, and a tap on the container reports that option to the listener.
 */
package com.mivonex.hemophilia.ui.feed.adapt

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.ui.feed.BottomSheetOptionSelectedListener
import com.mivonex.hemophilia.ui.feed.TrayOptionType
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

class BottomSheetRowItem(
    id: Int,
    private val trayOptionType: TrayOptionType,
    private val onOptionSelected: BottomSheetOptionSelectedListener
) :
    LayoutItem(Item.hash(id), R.layout.fragment_bottom_sheet_row_item) {

    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        val linearLayout: ViewGroup = holder.requireView(R.id.container)
        val labelTextView: TextView = holder.requireView(R.id.title)
        val settingsBackground: View = holder.requireView(R.id.divider)
        val settingsImageView: ImageView = holder.requireView(R.id.settingsIcon)
        val icon: ImageView = holder.requireView(R.id.image)
        // Only ITT gets an ellipsis after its title.
        labelTextView.text =
            trayOptionType.title + if (trayOptionType == TrayOptionType.ITT) "..." else ""
        linearLayout.backgroundTintList = ColorStateList.valueOf(trayOptionType.color)
        icon.setImageResource(trayOptionType.getBottomMenuIcon())
        // INVISIBLE hides the settings divider and icon but keeps their space in the layout.
        settingsBackground.visibility = View.INVISIBLE
        settingsImageView.visibility = View.INVISIBLE

        // Each bind replaces the listener, so a recycled view reports only the option it was last
        // bound to.
        linearLayout.setOnClickListener {
            onOptionSelected.onOptionSelected(trayOptionType)
        }
    }
}

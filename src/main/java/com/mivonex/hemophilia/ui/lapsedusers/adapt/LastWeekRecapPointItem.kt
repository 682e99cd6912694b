/*
 * Renders one tappable row of a recap list, where the integer id chooses both the icon and the
 * title from three fixed cases. A tap reports that same id back through onPointClicked. The item's
 * adapter identity comes from Item.hash(id), so rows with different ids count as different items.
 */
package com.mivonex.hemophilia.ui.lapsedusers.adapt

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.Strings
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

/**
 * These are the only ids with content; any other id gets icon 0 and an empty title.
 */
private const val ID_LAST_WEEK_TREATMENTS = 1
private const val ID_LAST_WEEK_ACTIVITIES = 2
private const val ID_THIS_WEEK_TREATMENTS = 3

class LastWeekRecapPointItem(
    private val id: Int,
    private val username: String,
    private val lastDate: String,
    private val onPointClicked: (Int) -> Unit
) : LayoutItem(Item.hash(id), R.layout.item_last_week_recap_point) {

    /**
     * Both views are looked up and filled on every bind. The click listener is set again each
     * time, so a reused view reports this item's id and not that of an earlier item.
     */
    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        val ivIcon = holder.requireView<ImageView>(R.id.ivIcon)
        val ivTitle = holder.requireView<TextView>(R.id.tvTitle)
        ivIcon.setImageResource(getIcon())
        ivTitle.text = getTitle()
        holder.itemView().setOnClickListener {
            onPointClicked(id)
        }
    }

    @DrawableRes
    private fun getIcon(): Int = when (id) {
        ID_LAST_WEEK_TREATMENTS -> R.drawable.ic_lwr_orange
        ID_LAST_WEEK_ACTIVITIES -> R.drawable.ic_lwr_purple
        ID_THIS_WEEK_TREATMENTS -> R.drawable.ic_lwr_pink
        else -> 0
    }

    /**
     * Only the last-week treatments title is given username, and only the activities title is
     * given lastDate; the this-week title takes no argument.
     */
    private fun getTitle(): String = when (id) {
        ID_LAST_WEEK_TREATMENTS -> Strings[R.string.last_week_recap_treatments, username]
        ID_LAST_WEEK_ACTIVITIES -> Strings[R.string.last_week_recap_activities, lastDate]
        ID_THIS_WEEK_TREATMENTS -> Strings[R.string.last_week_recap_new_week]
        else -> ""
    }

}

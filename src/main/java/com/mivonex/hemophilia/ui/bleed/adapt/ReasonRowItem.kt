/*
 * List row for one bleed reason. Bind fills in the title and the description and records the title
 * in reasonValue. A tap only reports the reason to onItemClicked and does not restyle the row.
 * Callers mark the chosen row with changeToSelectedStyle, which also shows the check icon and the
 * description, and use changeToUnSelectedStyle on the others.
 */
package com.mivonex.hemophilia.ui.bleed.adapt

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.BleedReasonType
import com.mivonex.hemophilia.utils.Colors
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

class ReasonRowItem(
        id: Int,
        val reason: BleedReasonType,
        private val onItemClicked: (BleedReasonType) -> Unit
) : LayoutItem(Item.hash(id), R.layout.list_item_reason_of_bleeding) {

    /**
     * Follows the most recent style call, not taps; it stays false until changeToSelectedStyle
     * runs.
     */
    var selected = false
    /**
     * Assigned only inside bind through getReasonTitle, so reading it before the first bind
     * throws.
     */
    lateinit var reasonValue: String
    private lateinit var tvReason: TextView
    private lateinit var tvDescription: TextView
    private lateinit var ivCheck: ImageView

    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        tvReason = holder.requireView(R.id.tv_item_bleed_injury_reason) as TextView
        tvDescription = holder.requireView(R.id.tv_item_bleed_injury_reason_description) as TextView
        ivCheck = holder.requireView(R.id.cb_item_edit_bleed_injury_state) as ImageView

        tvReason.text = getReasonTitle(tvReason.context)
        tvDescription.text = getDescription(tvDescription.context)
        holder.itemView().setOnClickListener {
            onItemClicked.invoke(reason)
        }
    }

    private fun getDescription(context: Context): String {
        return reason.description
    }

    private fun getReasonTitle(context: Context): String {
        reasonValue = reason.title
        return reasonValue
    }

    /**
     * The description is visible only on the selected row; the unselected style uses GONE, so the
     * hidden text and icon take up no space.
     */
    fun changeToSelectedStyle() {
        selected = true
        tvReason.setTextColor(Colors[R.color.bloodRed])
        ivCheck.visibility = View.VISIBLE
        tvDescription.visibility = View.VISIBLE
    }

    fun changeToUnSelectedStyle() {
        selected = false
        tvReason.setTextColor(Colors[R.color.lightTurquoise])
        tvDescription.visibility = View.GONE
        ivCheck.visibility = View.GONE
    }
}

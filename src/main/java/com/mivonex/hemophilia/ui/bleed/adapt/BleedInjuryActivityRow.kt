/*
 * List row for one injury activity. Bind sets the label and always starts the row unselected. A
 * tap flips the check view's selected flag and reports the activity to onActivityClicked. The
 * checked state and the text colour change only when a caller uses the public style methods, so
 * the owner of the list decides which row looks chosen.
 */
package com.mivonex.hemophilia.ui.bleed.adapt

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.physical.PhysicalActivityType
import com.mivonex.hemophilia.utils.Colors
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

class BleedInjuryActivityRow(
        id: Int,
        val activity: PhysicalActivityType,
        private val onActivityClicked: (PhysicalActivityType) -> Unit
) : LayoutItem(Item.hash(id), R.layout.list_item_edit_bleed_injury_activity) {

    private lateinit var rootView: View
    lateinit var check: RadioButton
    private lateinit var tvActivity: TextView

    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        rootView = holder.requireView(R.id.ll_item_edit_bleed_body_part_parent)
        check = holder.requireView(R.id.cb_item_edit_bleed_injury_state) as RadioButton
        tvActivity = holder.requireView(R.id.btn_item_edit_bleed_injury_activity) as TextView
        tvActivity.text = activity.title

        holder.itemView().setOnClickListener {
            check.isSelected = check.isSelected.not()
            onActivityClicked.invoke(activity)
        }
        // Each bind resets the row, so a caller that wants a row to look chosen has to apply the
        // selected style again after binding it.
        changeToUnSelectedStyle()
    }

    /**
     * Uses the views captured in bind, so it must not be called before the row is bound.
     */
    fun changeToSelectedStyle() {
        check.isChecked = true
        tvActivity.setTextColor(Colors[R.color.bloodRed])
    }

    fun changeToUnSelectedStyle() {
        check.isChecked = false
        tvActivity.setTextColor(Colors[R.color.lightTurquoise])
    }
}

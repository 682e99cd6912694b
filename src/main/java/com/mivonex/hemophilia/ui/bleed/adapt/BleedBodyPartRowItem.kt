/*
 * List row for one bleed body part. Binding looks up the row's views, shows the part's label and
 * applies the style for selectedByDefault. After that, each tap on the row flips the radio button,
 * recolours the label to match and reports the part to onPartSelected. Since bind always restarts
 * from selectedByDefault, a row that is bound again loses any toggle made by a tap.
 */
package com.mivonex.hemophilia.ui.bleed.adapt

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.treatment.BleedLocationPart
import com.mivonex.hemophilia.utils.Colors
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

class BleedBodyPartRowItem(
        private val id: Int,
        private val selectedByDefault: Boolean,
        val bodyPart: BleedLocationPart,
        private val onPartSelected: (BleedLocationPart) -> Unit
) : LayoutItem(Item.hash(id), R.layout.list_item_edit_bleed_body_part) {

    /**
     * These views are set only in bind, so reading check before the row is bound throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View
    lateinit var check: RadioButton
    private lateinit var tvPart: TextView

    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        rootView = holder.requireView(R.id.ll_item_edit_bleed_body_part_parent)
        check = holder.requireView(R.id.rb_item_edit_bleed_body_part) as RadioButton
        tvPart = holder.requireView(R.id.tv_item_edit_bleed_body_part_name) as TextView
        // An empty title falls back to the part's name, so the label is never left blank.
        tvPart.text = bodyPart.title.ifEmpty { bodyPart.name }

        rootView.setOnClickListener {
            // The flipped state chooses the style, and the callback runs on every tap, so it hears
            // about deselecting as well as selecting.
            check.isChecked = check.isChecked.not()
            changeStyle(check.isChecked)
            onPartSelected.invoke(bodyPart)
        }

        changeStyle(selectedByDefault)
    }

    private fun changeStyle(isSelected: Boolean) {
        if (isSelected) {
            changeToSelectedStyle()
        } else {
            changeToUnSelectedStyle()
        }
    }

    private fun changeToSelectedStyle() {
        check.isChecked = true
        tvPart.setTextColor(Colors[R.color.bloodRed])
    }

    private fun changeToUnSelectedStyle() {
        check.isChecked = false
        tvPart.setTextColor(Colors[R.color.lightTurquoise])
    }
}

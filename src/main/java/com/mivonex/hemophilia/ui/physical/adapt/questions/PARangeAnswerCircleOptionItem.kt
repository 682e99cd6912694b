/*
 * Draws one tappable circular answer for a days-per-week question. bind sets the label and click
 * handler and applies the style from selectedByDefault. The owning question then calls
 * changeToSelectedStyle or changeToUnselectedStyle to keep one choice highlighted.
 */
package com.mivonex.hemophilia.ui.physical.adapt.questions

import android.widget.TextView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.Colors

import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

class PARangeAnswerCircleOptionItem(
    private val id: Int,
    val value: String,
    private val selectedByDefault: Boolean,
    private val onValueSelected: (String) -> Unit
) : LayoutItem(Item.hash(id), R.layout.p_a_question_with_ranges_item) {

    private lateinit var valueTv: TextView

    var selected = selectedByDefault

    override fun bind(holder: Item.Holder) {
        super.bind(holder)

        // Each bind reapplies selectedByDefault rather than the last style set after a click; the
        // click itself only reports the label.
        valueTv = holder.requireView(R.id.value) as TextView
        valueTv.text = value
        valueTv.setOnClickListener {
            onValueSelected(value)
        }
        setBackground(selectedByDefault, valueTv)
    }

    private fun setBackground(selected: Boolean, view: TextView) {
        if (selected) {
            view.setBackgroundResource(R.drawable.p_a_question_range_circle_background_selected)
            view.setTextColor(Colors.get(R.color.normal_view_background))
        } else {
            view.setBackgroundResource(R.drawable.p_a_question_range_circle_background_unselected)
            view.setTextColor(Colors.get(R.color.blue_dark))
        }
    }

    /**
     * Uses valueTv, so it must run after bind.
     */
    fun changeToSelectedStyle() {
        setBackground(true, valueTv)
    }

    fun changeToUnselectedStyle() {
        setBackground(false, valueTv)
    }

}

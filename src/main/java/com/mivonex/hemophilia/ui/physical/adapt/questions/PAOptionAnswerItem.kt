/*
 * One radio-button answer row. `bind` shows the value, applies `selectedByDefault` to the radio
 * and text colour, and reports a tap on the whole row through `onValueSelected`. The owner then
 * restyles the rows with `changeToSelectedStyle` and `changeToUnselectedStyle`, and these may only
 * be called after `bind`.
 */
package com.mivonex.hemophilia.ui.physical.adapt.questions

import android.widget.RadioButton
import android.widget.TextView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.Colors

import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

class PAOptionAnswerItem(
    private val id: Int,
    val value: String,
    private val selectedByDefault: Boolean,
    private val onValueSelected: (String) -> Unit) : LayoutItem(
    Item.hash(id), R.layout.pa_question_option_item) {

    private lateinit var radioBt: RadioButton
    private lateinit var valueTv: TextView
    var selected: Boolean = selectedByDefault

    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        radioBt = holder.requireView(R.id.option_rb)

        valueTv = holder.requireView(R.id.option_value_tv)

        valueTv.text = value

        // The click changes no state here. The checked look only changes when the callback's owner
        // calls the style methods.
        holder.itemView().setOnClickListener {
            onValueSelected(value)
        }

        // Each bind applies `selectedByDefault`, not a choice made later, so a rebound row shows
        // its default style.
        setBackground(selectedByDefault, valueTv)
    }

    /**
     * Sets the radio's checked state and the text colour together so the two always match.
     */
    private fun setBackground(enabled: Boolean, tv: TextView) {
        radioBt.isChecked = enabled
        if (enabled) {
            tv.setTextColor(Colors.get(R.color.back))
        } else {
            tv.setTextColor(Colors.get(R.color.after_treatment_title))
        }
    }

    fun changeToSelectedStyle() {
        setBackground(true, valueTv)
    }

    fun changeToUnselectedStyle() {
        setBackground(false, valueTv)
    }

}

/*
 * Binds a single-choice row that shows a label, with the check mark set from selectedByDefault.
 * Tapping the row container, not only the label, sends the label text to the callback.
 */
package com.mivonex.hemophilia.ui.account.adapt

import android.view.ViewGroup
import android.widget.CheckedTextView
import com.mivonex.hemophilia.R
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

class GenderRowItem(
    id: Int,
    private val gender: String,
    private val selectedByDefault: Boolean,
    private val onGenderSelected: (String) -> Unit
) : LayoutItem(Item.hash(id), R.layout.dialog_change_account_gender_row_item) {

    override fun bind(holder: Item.Holder) {
        super.bind(holder)

        val layoutAddGender = holder.requireView(R.id.layoutAdd) as ViewGroup
        val labelTextView = holder.requireView(R.id.label) as CheckedTextView
        labelTextView.text = gender
        // The check state is set only at bind time, and this class does not change it on tap.
        labelTextView.isChecked = selectedByDefault
        layoutAddGender.setOnClickListener {
            onGenderSelected.invoke(gender)
        }
    }
}

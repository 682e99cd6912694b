/*
 * A medication list row shows a name and, when isDefaultSelected is true, colors its root with the
 * dark primary background. Any tap on the root passes that name to onMedicationSelected, and the
 * row itself tracks no selection state afterward.
 */
package com.mivonex.hemophilia.ui.treatment.adapt

import android.view.View
import android.widget.TextView
import com.mivonex.hemophilia.R
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

class MedicationNameRow(
    id: Int,
    private val name: String,
    private val isDefaultSelected: Boolean = false,
    private val onMedicationSelected: (String) -> Unit,
) : LayoutItem(Item.hash(id), R.layout.item_medication_name_row) {

    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        val tvName = holder.requireView<TextView>(R.id.tv_name)
        tvName.text = name
        val ll = holder.requireView<View>(R.id.rl_root)
        if (isDefaultSelected) ll.setBackgroundResource(R.color.colorPrimaryDark)
        ll.setOnClickListener { onMedicationSelected(name) }
    }
}

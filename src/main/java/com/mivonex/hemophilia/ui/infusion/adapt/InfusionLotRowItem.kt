/*
 * Renders one infusion lot row: the upper-cased lot number, a delete button, and an edit button
 * shown only for lots with no code dose. Both actions go to the InfusionLotRowListener passed in,
 * with this item so the owner can find the row, and the item id is a hash of its list index.
 */
package com.mivonex.hemophilia.ui.infusion.adapt

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.ProductLotModel
import com.mivonex.hemophilia.ui.infusion.AddLotDialog
import com.mivonex.hemophilia.utils.getActivity

import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

import java.util.Locale

class InfusionLotRowItem(index: Int, val lotModel: ProductLotModel, private val infusionLotRowListener: InfusionLotRowListener) : LayoutItem(Item.hash(index), R.layout.item_infusion_lot_row) {

    interface InfusionLotRowListener {
        fun onDeleteLotRow(item: InfusionLotRowItem)
        fun onSaveLotRow(item: InfusionLotRowItem, lotNumber: String)
    }

    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        val deleteButton = holder.requireView(R.id.delete_button) as ImageView
        val lotNumberText = holder.requireView(R.id.lot_number_text) as TextView
        val editButton = holder.requireView(R.id.edit_button) as ImageView

        deleteButton.setOnClickListener { infusionLotRowListener.onDeleteLotRow(this) }

        // The quantity is only shown for lots with a positive code dose
        val codeDose = lotModel.codeDose

        // For example, lot "ab12" with codeDose 1.5 and quantity 3 shows "AB12 (3)", while a null,
        // zero or negative codeDose shows only "AB12".
        lotNumberText.text = if (codeDose != null && codeDose > 0.0) "${lotModel.lotNumber.uppercase(Locale.ROOT)} (${lotModel.quantity})"
                else lotModel.lotNumber.uppercase(Locale.ROOT)

        if (lotModel.codeDose == null) {
            editButton.visibility = View.VISIBLE

            editButton.setOnClickListener {
                 // The listener runs before lotModel.lotNumber is reassigned, so inside
                 // onSaveLotRow item.lotModel still holds the old number and the lot argument
                 // holds the new one.
                 AddLotDialog(true, lotModel.lotNumber) { lot ->
                     infusionLotRowListener.onSaveLotRow(this, lot)
                     lotModel.lotNumber = lot
                 }.show(editButton.getActivity())
            }
        } else {
            editButton.visibility = View.GONE
        }
    }

}

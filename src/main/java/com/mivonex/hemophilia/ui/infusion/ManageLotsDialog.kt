/*
 * Shows a dialog, closable by touching outside it, that lists recently used lots as tappable rows.
 * Tapping a row passes that lot to onAddLot. The add button calls onCreateNewLot instead. In both
 * cases the callback runs first and then the dialog dismisses itself. A back press also dismisses
 * the dialog and reports the event as handled.
 */
package com.mivonex.hemophilia.ui.infusion

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.ProductLotModel
import com.mivonex.hemophilia.utils.views.BaseDialog
import com.mivonex.hemophilia.utils.views.StringItem

import io.noties.adapt.viewgroup.AdaptViewGroup

/**
 * Used to list the lot numbers that have been used recently
 */
class ManageLotsDialog(
    private val lotList: List<ProductLotModel>,
    private val onCreateNewLot: () -> Unit,
    private val onAddLot: (ProductLotModel) -> Unit,
) : BaseDialog() {

    private val quantityOfItemsToDisplay = 5
    init {
        dismissOnOutsideTouch = true
    }
    override fun createView(context: Context): View {
        val view = inflate(context, R.layout.dialog_manage_sets)

        val btnAddSet = view.findViewById<TextView>(R.id.btnAddSet)
        val rvSets = view.findViewById<ViewGroup>(R.id.rvSets)

        val rvAdapt = AdaptViewGroup.init(rvSets)

        btnAddSet.setOnClickListener {
            onCreateNewLot.invoke()
            this.dismiss()
        }

        // Only the first five lots appear, in list order, and the list index is the row id; e.g.
        // lot "A12" with quantity 3 reads "A12 (3)", and with a null quantity just "A12".
        val listViewItems = lotList.take(quantityOfItemsToDisplay).mapIndexed { index, item ->
            val lotNumberWithQuantity =
                if (item.quantity != null) item.lotNumber + " (" + item.quantity + ")" else item.lotNumber
            StringItem(index, lotNumberWithQuantity, {
                onAddLot.invoke(item)
                this.dismiss()
            })
        }

        rvAdapt.setItems(listViewItems)

        return view
    }

    override fun onBackPressed(): Boolean {
        this.dismiss()
        return true
    }
}

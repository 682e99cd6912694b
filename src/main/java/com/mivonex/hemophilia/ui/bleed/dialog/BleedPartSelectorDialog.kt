/*
 * Shows a checklist of the given body parts sorted by title, and parts found in currentPartsList
 * start out checked. Accept reports the checked parts, together with the previous list, to
 * bleedPartListener. Cancel and an outside touch report an empty selection only when the dialog
 * opened with no parts; otherwise they close without calling the listener.
 */
package com.mivonex.hemophilia.ui.bleed.dialog

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.treatment.BleedLocationPart
import com.mivonex.hemophilia.ui.bleed.adapt.BleedBodyPartRowItem
import com.mivonex.hemophilia.utils.views.BaseDialog
import com.mivonex.hemophilia.utils.views.HPDialogButton

import io.noties.adapt.viewgroup.AdaptViewGroup

class BleedPartSelectorDialog(
    private val currentPartsList: List<BleedLocationPart>,
    private val partsList: List<BleedLocationPart>,
    private val bleedPartListener: BleedPartListener
    ) : BaseDialog() {


    init {
        dismissOnOutsideTouch = true
    }
    lateinit var adapt: AdaptViewGroup
    override fun createView(context: Context): View {

        val dialogView = inflate(context, R.layout.dialog_bleed_body_part)
        val bleedPartsListContainer = dialogView.findViewById<LinearLayout>(R.id.bleedPartsListContainer)
        val acceptButton = dialogView.findViewById<HPDialogButton>(R.id.acceptButton)
        val cancelButton = dialogView.findViewById<HPDialogButton>(R.id.cancelButton)

        adapt = AdaptViewGroup.init(bleedPartsListContainer)
        // Pre-checking relies on contains and therefore on BleedLocationPart equality; each index
        // follows the sorted order.
        val items = partsList.sortedBy { it.title }.mapIndexed { index, bleedPartListItem ->
            BleedBodyPartRowItem(index, currentPartsList.contains(bleedPartListItem), bleedPartListItem, ::onPartSelected)
        }
        adapt.setItems(items)
        fun updateBleedPartsList() {

            // The selection is read from each row's check box when accept is pressed, not tracked
            // as the user clicks.
            val bleedPartsSelected = adapt.items().filterIsInstance<BleedBodyPartRowItem>().filter { it.check.isChecked
            }.map { it.bodyPart }.toList()

            Log.d(
                "BODY_COMPONENT",
                "BleedPartSelectorDialog | selected: ${bleedPartsSelected.size} | previous: ${currentPartsList.size}"
            )
            bleedPartListener.onBodyPartsSelected(bleedPartsSelected, currentPartsList)

        }

        acceptButton.setOnClickListener {

            updateBleedPartsList()

            dismiss()
        }

        cancelButton.setOnClickListener {

            if (currentPartsList.isEmpty()) {
                bleedPartListener.onBodyPartsSelected(emptyList(), currentPartsList)
            }
            dismiss()
        }

        return dialogView
    }

    private fun onPartSelected(part: BleedLocationPart) {

    }

    override fun alsoOnDismissOnOutsideTouch(withEndAction: () -> Unit) {
        // The base handling runs first, and then the same empty-list report as cancel is made.
        super.alsoOnDismissOnOutsideTouch(withEndAction)
        if (currentPartsList.isEmpty()) {
            bleedPartListener.onBodyPartsSelected(emptyList(), currentPartsList)
        }
    }
}

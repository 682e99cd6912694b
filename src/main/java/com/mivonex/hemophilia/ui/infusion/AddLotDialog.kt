/*
 * Shows a dialog that asks for a lot text and passes the text to onAddLot once it is confirmed. OK
 * checks that the text is not empty, trims it, delivers it, hides the keyboard and dismisses.
 * Cancel, back and an outside touch all dismiss without calling onAddLot.
 */
package com.mivonex.hemophilia.ui.infusion

import android.content.Context
import android.view.View
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.KeyboardUtil
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.views.BaseDialog

class AddLotDialog(
	private val editMode: Boolean = false,
	private val defaultText: String? = null,
	val onAddLot: (String) -> Unit
) : BaseDialog() {

	override fun onBackPressed(): Boolean { dismiss(); return true }

	init { dismissOnOutsideTouch = true }

	override fun createView(context: Context): View {
		val dialogView = inflate(context, R.layout.dialog_add_lot)

		val btnOk: TextView = dialogView.findViewById(R.id.btn_ok)
		val lotText: TextView = dialogView.findViewById(R.id.product_lot)
		val btnCancel: TextView = dialogView.findViewById(R.id.btn_cancel)

		// The lot field is prefilled only in edit mode with a non-empty default, so an empty
		// defaultText leaves the field blank.
		if (editMode && !defaultText.isNullOrEmpty()) lotText.text = defaultText

		btnOk.setOnClickListener {
			val text = lotText.text
			// The check runs on the untrimmed text, and the error is cleared before delivery so a
			// reopened view shows no stale error.
			if (isValid(text)) {
				lotText.error = null
				returnValue(text.trim())
				KeyboardUtil.hide(dialogView)
				dismiss()
			} else {
				lotText.error = Strings.get(R.string.must_not_be_empty)
			}
		}

		btnCancel.setOnClickListener {
			KeyboardUtil.hide(dialogView)
			dismiss()
		}

		// Focus is set before the keyboard is shown, so typing goes into the lot field.
		lotText.requestFocus()
		KeyboardUtil.showInDialog(dialogView)
		return dialogView
	}

	private fun isValid(text: CharSequence?): Boolean = text != null && text.isNotEmpty()

	private fun returnValue(result: CharSequence) { onAddLot(result.toString()) }
}

/*
 * Shows a dialog with one text field for a custom body part name. Accept passes the trimmed text
 * to the callback, and both buttons hide the keyboard and close the dialog.
 */
package com.mivonex.hemophilia.ui.bleed.dialog

import android.content.Context
import android.view.View
import android.widget.EditText

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.KeyboardUtil
import com.mivonex.hemophilia.utils.activity
import com.mivonex.hemophilia.utils.views.BaseDialog
import com.mivonex.hemophilia.utils.views.HPDialogButton

class AddCustomPartDialog(
    private val onCustomPartSaved: (String) -> Unit
) : BaseDialog() {

    override fun createView(context: Context): View {
        val dialogView = inflate(context, R.layout.dialog_new_custom_body_part)

        val customPartEditText = dialogView.findViewById<EditText>(R.id.customPartEditText)
        val acceptButton = dialogView.findViewById<HPDialogButton>(R.id.acceptButton)
        val cancelButton = dialogView.findViewById<HPDialogButton>(R.id.cancelButton)
        acceptButton.setOnClickListener {
            val customPart = customPartEditText.text.toString().trim()
            // Blank or whitespace-only input is dropped: the callback is not called, but the
            // dialog still closes.
            if (customPart.isNotEmpty()) {
                onCustomPartSaved.invoke(customPart)
            }
            KeyboardUtil.hide(it.activity)
            dismiss()
        }

        cancelButton.setOnClickListener {
            KeyboardUtil.hide(it.activity)
            dismiss()
        }

        return dialogView
    }
}

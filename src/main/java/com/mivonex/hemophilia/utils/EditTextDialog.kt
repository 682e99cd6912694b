/*
 * A dialog that shows a title and an editable body text. Tapping the positive button hands the
 * trimmed text to onEditTextSave; the negative button and the back key close the dialog without
 * calling back.
 */
package com.mivonex.hemophilia.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.views.BaseDialog

@SuppressLint("setTextI18n")
class EditTextDialog(
    private val titleText: String,
    private val bodyText: String,
    private val onEditTextSave: (String) -> Unit
) : BaseDialog() {

    override fun createView(context: Context): View {
        val view = BaseDialog.inflate(context, R.layout.dialog_ok_cancel_edit)
        val title = view.findViewById<TextView>(R.id.dialogTitle)
        val body = view.findViewById<TextView>(R.id.dialogBody)
        val positive = view.findViewById<TextView>(R.id.dialogOk)
        val negative = view.findViewById<TextView>(R.id.dialogCancel)

        title.text = titleText
        body.text = bodyText

        // The text is read at tap time, so it includes the user's edits. The callback runs before
        // dismiss().
        positive.setOnClickListener {
            val message = body.text.toString().trim()
            onEditTextSave.invoke(message)
            dismiss()
        }

        negative.setOnClickListener {
            dismiss()
        }

        return view
    }

    /**
     * Closes the dialog on back without calling onEditTextSave.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }
}

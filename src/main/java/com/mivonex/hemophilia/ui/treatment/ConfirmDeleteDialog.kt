/*
 * Asks the user to confirm a delete: tapping the delete text runs the supplied callback and then
 * dismisses the dialog.
 */
package com.mivonex.hemophilia.ui.treatment

import android.content.Context
import android.view.View
import android.widget.TextView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.views.BaseDialog

class ConfirmDeleteDialog(private val onDeleteSelected: () -> Unit) : BaseDialog() {

    init {
        dismissOnOutsideTouch = true
    }

    override fun createView(context: Context): View =
        inflate(context, R.layout.dialog_confirm_delete).apply {
            findViewById<TextView>(R.id.dialogConfirmDeleteTvDelete).setOnClickListener {
                onDeleteSelected()
                dismiss()
            }
        }

    /**
     * A back press only dismisses the dialog and never runs the delete callback.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }
}

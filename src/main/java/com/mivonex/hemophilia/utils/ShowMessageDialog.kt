/*
 * Shows a fixed message in a dialog built from layout_dialog_error_message, closed by its OK
 * button or by back. The constructor flag, false by default, is copied into BaseDialog's
 * dismissOnOutsideTouch.
 */
package com.mivonex.hemophilia.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.views.BaseDialog

class ShowMessageDialog(
    private val message: String,
    dismissOnOutsideTouch: Boolean = false
) : BaseDialog() {
    init {
        this.dismissOnOutsideTouch = dismissOnOutsideTouch
    }

    override fun createView(context: Context): View {
        val inflate: View = inflate(context, R.layout.layout_dialog_error_message)
        (inflate.findViewById<View>(R.id.txtMessage) as TextView).text = this.message
        (inflate.findViewById<View>(R.id.ok_button) as TextView)
            .setOnClickListener { this@ShowMessageDialog.dismiss() }
        return inflate
    }

    fun getMessage(): String {
        return this.message
    }

    /**
     * Dismisses the dialog and returns true rather than passing the back press on.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }
}

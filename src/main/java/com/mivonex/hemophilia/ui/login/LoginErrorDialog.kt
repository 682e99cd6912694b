/*
 * Dialog that shows an error text given at construction in the base error layout, with a single
 * button that dismisses it.
 */
package com.mivonex.hemophilia.ui.login

import android.content.Context
import android.view.View
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.views.BaseDialog
import com.mivonex.hemophilia.utils.views.HPDialogButton

internal class LoginErrorDialog(val text: String) : BaseDialog() {

    override fun createView(context: Context): View {
        val view = inflate(context, R.layout.dialog_base_error_info)

        val textViewDetail = view.findViewById<TextView>(R.id.textview_dialog_details)
        val dialogButtonContinue = view.findViewById<HPDialogButton>(R.id.button_dialog)

        // The text fixed at construction is bound every time createView builds the view.
        textViewDetail.text = text
        dialogButtonContinue.setOnClickListener { dismiss() }

        return view
    }
}

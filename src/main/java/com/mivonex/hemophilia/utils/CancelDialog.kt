/*
 * A confirmation dialog that can be closed by tapping outside it. One button reports to the
 * CancelListener and then closes the dialog; the other button, and an outside tap, only close it.
 */
package com.mivonex.hemophilia.utils

import android.content.Context
import android.view.View
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.views.BaseDialog
import com.mivonex.hemophilia.utils.views.HPDialogButton

class CancelDialog(private val listener: CancelListener) : BaseDialog() {

    init {
        dismissOnOutsideTouch = true
    }

    override fun createView(context: Context): View {
        val view = BaseDialog.inflate(context, R.layout.dialog_action_cancel)
        val confirmCancel = view.findViewById<HPDialogButton>(R.id.btDialogRemove)
        val dismissCancel = view.findViewById<HPDialogButton>(R.id.btDialogCancel)

        // The listener runs before dismiss(), so the dialog is still showing while the callback
        // runs.
        confirmCancel.setOnClickListener {
            listener.onAcceptCancel()
            dismiss()
        }

        dismissCancel.setOnClickListener {
            dismiss()
        }

        return view
    }
}

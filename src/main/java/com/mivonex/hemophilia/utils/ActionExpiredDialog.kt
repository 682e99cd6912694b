/*
 * Dialog with one OK button that runs the supplied callback and then dismisses itself. It inflates
 * dialog_confirm_deletion_not_logged and expects that layout to hold an HPDialogOk button.
 */
package com.mivonex.hemophilia.utils

import android.content.Context
import android.view.View
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.views.BaseDialog
import com.mivonex.hemophilia.utils.views.HPDialogButton

class ActionExpiredDialog(
    private val onOkClicked: () -> Unit
) : BaseDialog() {

    override fun createView(context: Context): View {
        val view = inflate(context, R.layout.dialog_confirm_deletion_not_logged)
        val buttonOk: HPDialogButton = view.findViewById(R.id.HPDialogOk)
        buttonOk.setOnClickListener {
            onOkClicked.invoke()
            dismiss()
        }
        return view
    }
}

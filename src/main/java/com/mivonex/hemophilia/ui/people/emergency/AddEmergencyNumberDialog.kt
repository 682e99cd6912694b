/*
 * Shows a dialog for entering an emergency number, filled in with the active account's stored
 * number when there is one. Accept passes the typed text to onAccept and then dismisses the
 * dialog, while cancel only dismisses it.
 */
package com.mivonex.hemophilia.ui.people.emergency

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.utils.views.BaseDialog

class AddEmergencyNumberDialog(
    private val ctx: Activity,
    private val onAccept: (String) -> Unit
) : BaseDialog() {
    override fun createView(context: Context): View {
        val root = inflate(context, R.layout.view_dialog_add_emergency_number)
        val etEmergencyNumber = root.findViewById<EditText>(R.id.et_emergency_number)

        val account = AccountManager.getActiveAccount(ctx)
        // Prefill happens only when there is an active account and it has a number; otherwise the
        // field keeps what the layout gives it.
        if (account != null && account.emergencyNumber != null) {
            etEmergencyNumber.setText(account.emergencyNumber)
        }

        root.findViewById<TextView>(R.id.accept).setOnClickListener {
            // The text is passed as typed, empty included, and onAccept runs before the dialog is
            // dismissed.
            onAccept.invoke(etEmergencyNumber.text.toString())
            dismiss()
        }
        root.findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }

        return root
    }
}

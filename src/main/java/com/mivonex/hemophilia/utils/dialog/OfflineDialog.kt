/*
 * Shows a dismissible offline notice whose single button only closes it.
 */
package com.mivonex.hemophilia.utils.dialog

import android.content.Context
import android.view.View
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.views.BaseDialog
import com.mivonex.hemophilia.utils.views.HPDialogButton

class OfflineDialog(private val preferencesManager: IPreferencesManager) : BaseDialog() {

    init {
        dismissOnOutsideTouch = true
    }

    override fun createView(context: Context): View {
        val view = inflate(context, R.layout.offline_dialog_layout)
        val hpDialogButton: HPDialogButton = view.findViewById(R.id.hpdialog_button)

        // Both preference flags are written while the view is being built, so they are recorded as
        // soon as the dialog is created, whether or not the user presses the button.
        preferencesManager.setLastTimeOfflineShown()
        preferencesManager.setOfflineShown()

        hpDialogButton.setOnClickListener {
            dismiss()
        }

        return view
    }
}

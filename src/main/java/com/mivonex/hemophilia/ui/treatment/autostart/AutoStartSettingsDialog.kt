/*
 * Shows a dialog that explains, with the app name in its text, why the user should open the
 * auto-start settings, and offers a "don't show" checkbox. Only the settings button reports back,
 * passing the checkbox state to onGoToSettings. Cancel, the back key and a touch outside all close
 * the dialog without calling the callback.
 */
package com.mivonex.hemophilia.ui.treatment.autostart

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.views.BaseDialog
import com.mivonex.hemophilia.utils.views.HPDialogButton

class AutoStartSettingsDialog(
    private val ctx: Activity,
    private val onGoToSettings: (isDontShowChecked: Boolean) -> Unit
) : BaseDialog() {

    init {
        dismissOnOutsideTouch = true
    }

    override fun createView(context: Context): View {
        val layout = inflate(context, R.layout.dialog_auto_start_settings)
        val checkbox = layout.findViewById<CheckBox>(R.id.dialogAutoStartSettings_dontShowCb)

        layout.findViewById<TextView>(R.id.dialogAutoStartSettings_desc).text =
            Strings.get(R.string.AutoStartSettings_dialog_desc, context.getString(R.string.app_name))
        layout.findViewById<HPDialogButton>(R.id.dialogAutoStartSettings_settingsBtn).apply {
            setOnClickListener {
                // The checkbox is read at click time, and the callback runs before dismiss() so
                // the caller gets the final state while the dialog is still attached.
                onGoToSettings(checkbox.isChecked)
                dismiss()
            }
        }
        layout.findViewById<HPDialogButton>(R.id.dialogAutoStartSettings_cancelBtn).apply {
            setOnClickListener {
                dismiss()
            }
        }

        return layout
    }

    /**
     * Back acts like cancel: it closes the dialog and never calls onGoToSettings.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }
}

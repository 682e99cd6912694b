/*
 * Asks the user to confirm stopping monitoring of one contact. The layout is inflated and filled
 * in createView, with the contact's display name placed in the message. Pressing confirm calls the
 * supplied listener and then closes the dialog. Outside touches are disabled and back presses are
 * consumed.
 */
package com.mivonex.hemophilia.ui.people

import android.content.Context
import android.view.View
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.views.BaseDialog

class StopMonitoringDialog(private val contact: Contact, private val stopMonitoringListener: StopMonitoringListener) : BaseDialog() {

    init {
        // Set in init so it is in place before the dialog is built or shown.
        dismissOnOutsideTouch = false
    }

    override fun createView(context: Context): View {
        val initInflatedLayout = inflate(context, R.layout.stop_monitoring_dialog)
        val title = initInflatedLayout.findViewById<TextView>(R.id.dialog_action_title_text)
        val message = initInflatedLayout.findViewById<TextView>(R.id.dialog_message_text)

        val confirmButton = initInflatedLayout.findViewById<TextView>(R.id.dialog_button_confirm)

        title.text = Strings.get(R.string.stop_monitoring_title)
        // The contact's display name fills the placeholder in the message string.
        message.text = Strings.get(R.string.stop_monitoring_message, contact.displayName)
        confirmButton.text = Strings.get(R.string.dialog_remove_button)

        confirmButton.setOnClickListener {
            // The listener runs before dismiss(), so the caller reacts while the dialog is still
            // showing.
            stopMonitoringListener.onAcceptStopMonitoring()
            dismiss()
        }
        return initInflatedLayout
    }

    /**
     * Returns true for every back press, so the back key never passes beyond this dialog.
     */
    override fun onBackPressed() = true

}

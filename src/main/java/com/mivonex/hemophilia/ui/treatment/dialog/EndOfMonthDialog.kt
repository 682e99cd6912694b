/*
 * Shows a yes/no confirmation dialog. Yes runs onAccept and then dismisses, while No only
 * dismisses.
 */
package com.mivonex.hemophilia.ui.treatment.dialog

import android.content.Context
import android.view.View

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.views.BaseDialog
import com.mivonex.hemophilia.utils.views.HPDialogButton

class EndOfMonthDialog(
    val onAccept: () -> Unit
) : BaseDialog() {

    override fun createView(context: Context): View {
        val view = inflate(context, R.layout.dialog_reports_pdf_endofmonth)

        val reachedEndOfMonthRecycleYesHpButton: HPDialogButton =
            view.findViewById(R.id.reachedEndOfMonthRecycleYesHpButton)

        val reachedEndOfMonthRecycleNoHpButton:HPDialogButton =
            view.findViewById(R.id.reachedEndOfMonthRecycleNoHpButton)

        reachedEndOfMonthRecycleYesHpButton.setOnClickListener {
            // The callback runs before dismiss(), and only on this button.
            onAccept.invoke()
            dismiss()
        }
        reachedEndOfMonthRecycleNoHpButton.setOnClickListener { dismiss() }

        return view
    }

}

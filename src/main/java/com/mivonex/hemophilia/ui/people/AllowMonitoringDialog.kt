/*
 * Shows a consent dialog for remote monitoring that cannot be closed by touching outside it. When
 * the view is created, the body text is built from the terms sentence, a space and a link phrase.
 * Tapping that phrase asks the listener to open the explanation of how monitoring works. The
 * positive button calls onAllowMonitoring, while the negative button and the back key both call
 * onCancelMonitoring, and each of these three paths dismisses the dialog afterwards.
 */
package com.mivonex.hemophilia.ui.people

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.views.BaseDialog

/**
 * Class for a [BaseDialog] for allow/cancel monitoring
 * Asks to the patient if he is agree with the remote monitoring
 *
 * @param allowMonitoringListener: listener with different click event actions
 */
class AllowMonitoringDialog(private val allowMonitoringListener: AllowMonitoringListener) :
    BaseDialog() {
    init {
        // Set at construction so the user must choose through a button or the back key instead of
        // tapping away.
        dismissOnOutsideTouch = false
    }

    private fun customTextView(context: Context, view: TextView) {
        val textString = Strings.get(R.string.new_people_dialog_allow_monitoring_terms_text)
        val spannableStringBuilder = SpannableStringBuilder(textString)
        val clickString = Strings.get(R.string.new_people_dialog_allow_monitoring_terms_link)

        spannableStringBuilder.append(" ")
        spannableStringBuilder.append(clickString)

        // The span covers only the appended link text: with a 40-character terms text and a
        // 10-character link the builder is 51 long, so the span runs from 41 to 51 and skips the
        // joining space.
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                allowMonitoringListener.openHowMonitoringWorks()
            }
        }, spannableStringBuilder.length - clickString.length, spannableStringBuilder.length, 0)

        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    override fun createView(context: Context): View {
        val view = inflate(context, R.layout.dialog_allow_monitoring)

        val dialogAllowMonitoringTvText = view.findViewById<TextView>(R.id.dialogAllowMonitoringTvText)
        customTextView(context, dialogAllowMonitoringTvText)

        view.findViewById<TextView>(R.id.dialogAllowMonitoringTvPositive).setOnClickListener {
            allowMonitoringListener.onAllowMonitoring()
            dismiss()
        }

        view.findViewById<TextView>(R.id.dialogAllowMonitoringTvNegative).setOnClickListener {
            allowMonitoringListener.onCancelMonitoring()
            dismiss()
        }

        return view
    }

    /**
     * Back counts as declining, so the listener hears the same cancel as from the negative button.
     */
    override fun onBackPressed(): Boolean {
        allowMonitoringListener.onCancelMonitoring()
        dismiss()
        return true
    }
}

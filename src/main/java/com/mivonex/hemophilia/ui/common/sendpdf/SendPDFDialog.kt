/*
 * Collects a recipient name and a report time range, then passes them to OnClickSendPdfListener
 * when the send button is pressed. The range entries come from a string array, which may gain an
 * extra "from last report" entry. Choosing an entry sets reportType and a start time in UTC
 * seconds. The custom entry opens CustomDateRangeDialog, whose callbacks write straight into this
 * dialog's start and end fields and then check them on accept. A start of -1 marks a cancelled or
 * rejected custom range, and the send button refuses it.
 */
package com.mivonex.hemophilia.ui.common.sendpdf

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.newversion.ui.OnClickSendPdfListener
import com.mivonex.hemophilia.newversion.ui.viewmodel.SendPDFViewModel
import com.mivonex.hemophilia.ui.common.listeners.ArrayButtonOnClickListener
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.MHDateUtils
import com.mivonex.hemophilia.utils.ToastUtils
import com.mivonex.hemophilia.utils.views.BaseDialog
import com.mivonex.hemophilia.utils.views.HPDialogButton

import java.util.Calendar
import java.util.TimeZone

class SendPDFDialog(
    private val ctx: Activity,
    private val preferencesManager: IPreferencesManager,
    private val lastRecipient: String?,
    private val lastReport: String?,
    private val onSendReportPdfListener: OnClickSendPdfListener
) : BaseDialog() {

    init {
        dismissOnOutsideTouch = true
    }

    private var mPdfRangesStringArray = mutableListOf<String>()
    /**
     * The start is 0 until an entry is chosen. Sending without picking anything therefore passes a
     * start of 0 and an end of -1 with REPORT_6_MONTHS.
     */
    private var mStartingTimeInSeconds: Long = 0
    /**
     * End stays -1 unless a custom end date is reported. Picking any entry resets it to -1.
     */
    private var mEndTimeInSeconds: Long = -1
    /**
     * When this is true, the send button calls onClickSendPdfReportFromLast, and the start and end
     * times are not passed.
     */
    private var mSendFromLastReport = false
    private var reportType: SendPDFViewModel.ReportTimeType? = null
    /**
     * This is assigned in createRangeButton, which createView calls. onAcceptCustomDateRange
     * appends to its text, so it must not run before createView.
     */
    private lateinit var mRangeButton: TextView

    private fun createRangeButton(view: View) {
        val pdfRangesList = ctx.resources.getStringArray(R.array.send_pdf_ranges_array).asList()
        mPdfRangesStringArray = pdfRangesList.toMutableList()
        // The extra entry is added only when lastReport has text, so the list length can differ by
        // one.
        if (lastReport != null && lastReport.isNotEmpty()) {
            mPdfRangesStringArray.add(ctx.getString(R.string.send_pdf_report_from_last_x, lastReport))
        }
        mRangeButton = view.findViewById(R.id.send_pdf_range_button)
        val listener = DialogInterface.OnClickListener { _, which ->
                mRangeButton.text = mPdfRangesStringArray[which]
                var nMonthsAgo = 0
                // Only the "from last report" entry sends from the last report
                mSendFromLastReport = false
                mEndTimeInSeconds = -1
                // Index 2 opens the custom dialog and then still reaches
                // setStartingOnNMonthsAgo(0) below. Until the user picks a from date, the start is
                // the current month's beginning. reportType keeps its previous value until the
                // custom range is accepted.
                when (which) {
                    0 -> {
                        reportType = SendPDFViewModel.ReportTimeType.REPORT_6_MONTHS
                        nMonthsAgo = 6
                    }
                    1 -> {
                        reportType = SendPDFViewModel.ReportTimeType.REPORT_12_MONTHS
                        nMonthsAgo = 12
                    }
                    2 -> {
                        showDialogCustomRange()
                    }
                    3 -> {
                        mSendFromLastReport = true
                        reportType = SendPDFViewModel.ReportTimeType.REPORT_CUSTOM
                    }
                    else -> {
                        mStartingTimeInSeconds = 0
                        reportType = SendPDFViewModel.ReportTimeType.REPORT_CUSTOM
                    }
                }
                setStartingOnNMonthsAgo(nMonthsAgo)
        }
        mRangeButton.setOnClickListener(ArrayButtonOnClickListener(ctx, listener, mPdfRangesStringArray))
    }

    /**
     * This runs from the custom dialog's accept button. The range button text, reset to the entry
     * name on selection, gets ": start - end" appended, formatted from the stored seconds. If the
     * end is not after the start, both are set to -1 and a toast is shown. For example, if no end
     * was picked, the end is still -1, so the range is rejected.
     */
    internal fun onAcceptCustomDateRange() {
        if (isFromLessThanTo()) {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

            calendar.timeInMillis = mStartingTimeInSeconds * 1000
            val date = DateUtils.formatDateTime(ctx, calendar.timeInMillis, DateUtils.FORMAT_ABBREV_ALL)
            mRangeButton.append(": $date")

            calendar.timeInMillis = mEndTimeInSeconds * 1000
            val date1 = DateUtils.formatDateTime(ctx, calendar.timeInMillis, DateUtils.FORMAT_ABBREV_ALL)
            mRangeButton.append(" - $date1")
            reportType = SendPDFViewModel.ReportTimeType.REPORT_CUSTOM
        } else {
            mStartingTimeInSeconds = -1
            mEndTimeInSeconds = -1
            ToastUtils.showInfoText(ctx, ctx.getString(R.string.send_pdf_choose_error_range))
        }
    }

    /**
     * Cancelling the custom dialog marks the range as unset, so sending is refused until another
     * entry is chosen.
     */
    internal fun onCancelCustomDateRange() {
        mStartingTimeInSeconds = -1
        mEndTimeInSeconds = -1
    }

    internal fun onCustomEndDateSet(date: Long) {
        mEndTimeInSeconds = date
    }

    internal fun onCustomStartDateSet(date: Long) {
        mStartingTimeInSeconds = date
    }

    /**
     * The test is strictly greater, so equal start and end seconds are rejected.
     */
    private fun isFromLessThanTo(): Boolean {
        return mEndTimeInSeconds > mStartingTimeInSeconds
    }

    /**
     * The start becomes the calendar after MHDateUtils.toBeginningOfMonth, moved back by the given
     * number of months. add rolls the year, so six months back from March lands in the previous
     * September.
     */
    private fun setStartingOnNMonthsAgo(months: Int) {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        MHDateUtils.toBeginningOfMonth(calendar)
        calendar.add(Calendar.MONTH, -months)

        mStartingTimeInSeconds = calendar.timeInMillis / 1000
    }

    private fun showDialogCustomRange() {
        CustomDateRangeDialog(
            ctx,
            ::onCustomStartDateSet,
            ::onCustomEndDateSet,
            ::onAcceptCustomDateRange,
            ::onCancelCustomDateRange
        ).show(ctx)
    }

    override fun createView(context: Context): View {
        val view = inflate(context, R.layout.dialog_treatment_send_pdf)

        val currentUser = preferencesManager.getActiveUsername()
        if (TextUtils.isEmpty(currentUser)) {
            dismiss()
        }

        createRangeButton(view)

        val text = view.findViewById<TextView>(R.id.pe_user_name)
        text.hint = lastRecipient ?: ""

        // set confirm functionality
        val confirmButton = view.findViewById<HPDialogButton>(R.id.send_pdf_send_button)
        confirmButton.setOnClickListener {
            // A cancelled or rejected custom range leaves no range (-1) to send.
            if (mStartingTimeInSeconds == -1L) {
                ToastUtils.showInfoText(ctx, ctx.getString(R.string.send_pdf_choose_error_range))
                return@setOnClickListener
            }
            val userName = text.text
            // An empty field falls back to the hint, which is lastRecipient or an empty string.
            val actualName = if (TextUtils.isEmpty(userName)) {
                text.hint.toString()
            } else {
                userName.toString()
            }
            // reportType is set at the end of createView, so the !! holds once the view exists.
            if (mSendFromLastReport) {
                onSendReportPdfListener.onClickSendPdfReportFromLast(actualName, reportType!!)
            } else {
                onSendReportPdfListener.onClickSendPdfReport(
                    actualName,
                    mStartingTimeInSeconds,
                    mEndTimeInSeconds,
                    reportType!!)
            }
            this@SendPDFDialog.dismiss()
        }
        val cancelButton = view.findViewById<View>(R.id.send_pdf_dialog_cancel_button)
        cancelButton.setOnClickListener { dismiss() }

        reportType = SendPDFViewModel.ReportTimeType.REPORT_6_MONTHS
        return view
    }

    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }
}

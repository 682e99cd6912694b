/*
 * Lets the user pick a start and an end date for a report range and hands each picked date back as
 * epoch seconds. Each button opens a platform date picker. The picked date is reported at once
 * through onStartDateSet or onEndDateSet and shown in the matching text view, so the owner already
 * holds both values when accept or cancel fires. Nothing here compares the two dates; that is left
 * to whoever supplies the callbacks.
 */
package com.mivonex.hemophilia.ui.common.sendpdf

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.views.BaseDialog

import java.util.Calendar
import java.util.TimeZone

class CustomDateRangeDialog(private val ctx: Activity, private val onStartDateSet: (Long) -> Unit, private val onEndDateSet: (Long) -> Unit, private val onAccept: () -> Unit, private val onCancel: () -> Unit): BaseDialog() {

    init {
        dismissOnOutsideTouch = true
    }

    /**
     * Opens a date picker preset to the given year, month and day. On a pick, a fresh UTC calendar
     * takes the picked day, month and year but keeps the current time of day. The reported seconds
     * are therefore the chosen date at the present UTC clock time, not midnight.
     */
    private fun showGetFromDateDialog(view: TextView, year: Int, month: Int, day: Int) {
        val listener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.set(Calendar.DAY_OF_MONTH, day)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.YEAR, year)
            val startingTimeInSeconds = calendar.timeInMillis / 1000
            onStartDateSet.invoke(startingTimeInSeconds)
            val date = DateUtils.formatDateTime(ctx, calendar.timeInMillis, DateUtils.FORMAT_ABBREV_ALL)
            view.text = date
        }
        val datePicker = DatePickerDialog(ctx, listener, year, month, day)
        datePicker.show()
    }

    /**
     * This runs the same flow as the start picker, but the result goes to onEndDateSet. The end
     * value also carries the current time of day, not the end of that day.
     */
    private fun showGetToDateDialog(view: TextView, year: Int, month: Int, day: Int) {
        val listener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.set(Calendar.DAY_OF_MONTH, day)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.YEAR, year)
            val endTimeInSeconds = calendar.timeInMillis / 1000
            onEndDateSet.invoke(endTimeInSeconds)
            val date = DateUtils.formatDateTime(ctx, calendar.timeInMillis, DateUtils.FORMAT_ABBREV_ALL)
            view.text = date
        }
        val datePicker = DatePickerDialog(ctx, listener, year, month, day)
        datePicker.show()
    }

    override fun createView(context: Context): View {
        val view = inflate(context, R.layout.dialog_treatment_send_pdf_custom)
        val fromButton = view.findViewById<TextView>(R.id.send_pdf_range_from_button)
        val toButton = view.findViewById<TextView>(R.id.send_pdf_range_to_button)
        val fromText = view.findViewById<TextView>(R.id.send_pdf_range_from_text)
        val toText = view.findViewById<TextView>(R.id.send_pdf_range_to_text)
        val acceptButton = view.findViewById<TextView>(R.id.send_pdf_accept_button)
        val cancelButton = view.findViewById<TextView>(R.id.send_pdf_cancel_button)
        fromButton.setOnClickListener {
            // Presets the picker one month back in local time. The lenient calendar rolls the
            // year, so January becomes December of the previous year.
            val fromCalendar = Calendar.getInstance()
            fromCalendar.set(Calendar.MONTH, fromCalendar.get(Calendar.MONTH) - 1)
            showGetFromDateDialog(fromText, fromCalendar.get(Calendar.YEAR), fromCalendar.get(Calendar.MONTH), fromCalendar.get(Calendar.DAY_OF_MONTH))
        }
        toButton.setOnClickListener {
            val toCalendar = Calendar.getInstance()
            showGetToDateDialog(toText, toCalendar.get(Calendar.YEAR), toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DAY_OF_MONTH))
        }
        // Accept and cancel add no values of their own, because the dates were already sent out as
        // each one was picked.
        acceptButton.setOnClickListener {
            dismiss(onAccept)
        }
        cancelButton.setOnClickListener {
            dismiss(onCancel)
        }
        return view
    }

    /**
     * Back closes the dialog without calling onAccept or onCancel, so any dates already reported
     * stay with the owner. Returning true marks the press as handled.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }
}

/*
 * Extends the platform DatePickerDialog with setMaxDate and setMinDate. Each stores the bound,
 * passes it to the inner DatePicker, and then moves the selection onto the bound when it sits at
 * or beyond it. Unset bounds default to Long.MIN_VALUE and Long.MAX_VALUE.
 */
package com.mivonex.hemophilia.ui.pickers;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

class MHDatePickerDialog extends DatePickerDialog {

    private Long mMaxDateTimestamp = Long.MAX_VALUE, mMinDateTimestamp = Long.MIN_VALUE;

    public MHDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
    }

    /**
     * Combines the picker's year, month and day with the current clock time of day, so comparisons
     * with the bounds include that time.
     */
    private Calendar getSelectedCalendar() {
        Calendar c = Calendar.getInstance();
        DatePicker datePicker = getDatePicker();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return c;
    }

    /**
     * Only the year, month and day of the given timestamp reach the picker.
     */
    private void updateDate(long date) {
        Calendar cal = getSelectedCalendar();
        cal.setTimeInMillis(date);
        DatePicker dp = getDatePicker();
        dp.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    }

    public void setMaxDate(long date) {
        mMaxDateTimestamp = date;
        this.getDatePicker().setMaxDate(date);
        setSelectedDateInRange();
    }

    public void setMinDate(long date) {
        mMinDateTimestamp = date;
        this.getDatePicker().setMinDate(date);
        setSelectedDateInRange();
    }

    protected void setSelectedDateInRange() {
        long selectedTimestamp = getSelectedCalendar().getTimeInMillis();
        // Example: with the min at 00:00 today and the clock at 14:00, today's selection is above
        // the min and stays; only a selection at or before the bound moves.
        if (selectedTimestamp <= mMinDateTimestamp) {
            updateDate(mMinDateTimestamp);
        } else if (selectedTimestamp >= mMaxDateTimestamp) {
            updateDate(mMaxDateTimestamp);
        }
    }

}

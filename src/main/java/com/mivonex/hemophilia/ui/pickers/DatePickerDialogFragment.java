/*
 * Wraps an MHDatePickerDialog in a DialogFragment that reads picker options from a bundle using
 * DateAndTimePickerFragment's keys and forwards the chosen date to an optional listener.
 * onCreateDialog prefers the saved-state bundle over the arguments and starts on the given
 * timestamp or today. It then applies the past-only, future-only and max-date limits.
 */
package com.mivonex.hemophilia.ui.pickers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private DatePickerDialog.OnDateSetListener mListener;

    /**
     * Returns a copy set to 00:00:00.000 of the same day; the input calendar is left unchanged.
     */
    private Calendar beginningOfDay(Calendar cal) {
        Calendar calendar = (Calendar) cal.clone();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar;
    }

    /**
     * Returns a copy set to 23:59:59.999, so under past-only the whole current day stays
     * selectable.
     */
    private Calendar endOfDay(Calendar cal) {
        Calendar calendar = (Calendar) cal.clone();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);

        return calendar;
    }

    public static DatePickerDialogFragment newInstance(Bundle args, DatePickerDialog.OnDateSetListener listener) {
        DatePickerDialogFragment frag = new DatePickerDialogFragment();
        frag.setArguments(args);
        // The listener lives only in this instance's field, so a recreated fragment has none until
        // setOnDateListener is called again.
        if (listener != null)
            frag.setOnDateListener(listener);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle argss;
        if (savedInstanceState != null) {
            argss = savedInstanceState;
        } else {
            argss = getArguments();
        }

        // An empty bundle makes every option fall back to its default: no limits and today's date.
        if (argss == null) {
            argss = new Bundle();
        }

        boolean onlyFuture = argss.getBoolean(DateAndTimePickerFragment.EXTRA_ONLY_FUTURE, false);
        boolean onlyPast = argss.getBoolean(DateAndTimePickerFragment.EXTRA_ONLY_PAST, false);
        long maxDate = argss.getLong(DateAndTimePickerFragment.EXTRA_MAX_DATE, Long.MAX_VALUE);
        long timestamp = argss.getLong(DateAndTimePickerFragment.EXTRA_TIMESTAMP_MILLISECONDS);
        Calendar mCalendar = Calendar.getInstance();
        // A timestamp of 0, negative or missing leaves the calendar at the current time.
        if (timestamp > 0) {
            mCalendar.setTimeInMillis(timestamp);
        }

        MHDatePickerDialog datepickerdialog = new MHDatePickerDialog(getActivity(), this, mCalendar.get(Calendar.YEAR) /*Initial year selection*/,
                mCalendar.get(Calendar.MONTH) /*Initial month selection*/,
                mCalendar.get(Calendar.DAY_OF_MONTH) /*Inital day selection*/);
        // Past-only wins when both flags are set, so future-only then sets no minimum.
        if (onlyPast) {
            datepickerdialog.setMaxDate(endOfDay(Calendar.getInstance()).getTimeInMillis());
        } else if (onlyFuture) {
            datepickerdialog.setMinDate(beginningOfDay(Calendar.getInstance()).getTimeInMillis());
        }
        // Applied last, so an explicit max date replaces the end-of-today cap that past-only set.
        if (maxDate != Long.MAX_VALUE) {
            datepickerdialog.setMaxDate(maxDate);
        }
        return datepickerdialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Without a listener the picked date is dropped.
        if (mListener != null) {
            mListener.onDateSet(view, year, monthOfYear, dayOfMonth);
        }
    }

    public void setOnDateListener(DatePickerDialog.OnDateSetListener listener) {
        mListener = listener;
    }

}

/*
 * DialogFragment that opens a platform TimePickerDialog at the hour and minute of a timestamp and
 * forwards the chosen time to an optional listener. The timestamp comes from the saved-state
 * bundle, else the arguments, else the current time. The dialog follows the device's 12- or
 * 24-hour setting.
 */
package com.mivonex.hemophilia.ui.pickers;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class TimePickerDialogFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    public static final String TAG = "TimePickerDialogFragment";
    TimePickerDialog.OnTimeSetListener mOnTimeSetListener;

    /**
     * The listener is held only in a field, so a recreated fragment forwards nothing until
     * setOnTimeSetListener is called again.
     */
    public static TimePickerDialogFragment newInstance(Bundle args, TimePickerDialog.OnTimeSetListener listener) {
        TimePickerDialogFragment frag = new TimePickerDialogFragment();
        frag.setArguments(args);
        if (listener != null) {
            frag.setOnTimeSetListener(listener);
        }
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        if (savedInstanceState != null) {
            // A missing key reads as 0, which sets the calendar to the epoch rather than now; the
            // hour shown then depends on the local time zone.
            calendar.setTimeInMillis(savedInstanceState.getLong(DateAndTimePickerFragment.EXTRA_TIMESTAMP_MILLISECONDS));
        } else if (getArguments() != null) {
            calendar.setTimeInMillis(getArguments().getLong(DateAndTimePickerFragment.EXTRA_TIMESTAMP_MILLISECONDS));
        }
        // Seconds and milliseconds are cleared; only hour and minute reach the dialog.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        final int currentHoursOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        final int currentMinutes = calendar.get(Calendar.MINUTE);


        return new TimePickerDialog(getActivity(), this, currentHoursOfDay,/*Initial hours selection*/
                currentMinutes/*Initial minutes selection*/, DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Without a listener the chosen time is dropped.
        if (mOnTimeSetListener != null) {
            mOnTimeSetListener.onTimeSet(view, hourOfDay, minute);
        }
    }

    public void setOnTimeSetListener(TimePickerDialog.OnTimeSetListener listener) {
        mOnTimeSetListener = listener;
    }
}

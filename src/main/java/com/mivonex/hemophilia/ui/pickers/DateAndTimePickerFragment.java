/*
 * Shows a date field and a time field whose hints display the moment held in mCalendar, and lets
 * the user change either one through a platform DatePickerDialog or a MaterialTimePicker. Options
 * arrive in the arguments bundle: initial timestamp, hidden fields, past-only or future-only, max
 * date and label texts. setArguments seeds the calendar, onCreate reads the options, and
 * onSaveInstanceState writes them back so readPreviousState can rebuild them. A picked value is
 * written into mCalendar and checked by isNewTimeValid, which reverts it and shows an alert when
 * it breaks the past or future rule; otherwise it is shown as a hint.
 */
package com.mivonex.hemophilia.ui.pickers;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.ToastUtils;

import java.text.DateFormat;
import java.util.Calendar;

public class DateAndTimePickerFragment extends Fragment {

    /**
     * Initial moment in milliseconds; 0 or a missing key means the current time with milliseconds
     * cleared.
     */
    public static final String EXTRA_TIMESTAMP_MILLISECONDS = "extra_timestamp";
    public static final String EXTRA_HIDE_DATE = "extra_hide_date";
    public static final String EXTRA_HIDE_TIME = "extra_hide_time";
    /**
     * These two flags become mOnlyFutureTimes and mOnlyPastTimes, which are enforced only while no
     * max date is set.
     */
    public static final String EXTRA_ONLY_FUTURE = "extra_only_future";
    public static final String EXTRA_ONLY_PAST = "extra_only_past";
    /**
     * Also serves as the saved-state key for mMaxDateTimestamp.
     */
    public static final String EXTRA_MAX_DATE = "extra_max_date";
    /**
     * we use this extra to pass the strings for the Date and Time.
     */
    public static final String EXTRA_TEXT_TIME = "EXTRA_TEXT_TIME";
    /**
     * we use this extra to pass the strings for the Date and Time.
     */
    public static final String EXTRA_TEXT_DATE = "EXTRA_TEXT_DATE";
    private static final String DATEPICKER_FRAGMENT_TAG = "datepicker_fragment_tag";
    private static final String TIMEPICKER_FRAGMENT_TAG = "timepicker_fragment_tag";
    /**
     * Saved-state key under which the calendar's timestamp is stored in milliseconds.
     */
    private static final String PREVIOUS_TIMESTAMP_IN_MILLISECONDS = "previous_timestamp_in_seconds";
    private boolean mOnlyFutureTimes;
    private boolean mOnlyPastTimes;
    /**
     * The selected moment, changed in place by both pickers and read by the timestamp getters.
     */
    Calendar mCalendar;
    View mView;

    EditText mTimeEditText;
    EditText mDateEditText;

    DateFormat mTimeFormat;
    DateFormat mDateFormat;
    /**
     * Lets each opened picker apply its result at most once; it is reset to false every time a
     * picker opens.
     */
    boolean mListenerAlreadyTriggered;
    /**
     * Long.MAX_VALUE means no max date; any other value also switches off the past and future
     * checks in isNewTimeValid.
     */
    long mMaxDateTimestamp = Long.MAX_VALUE;
    private String strDate, strTime;

    /**
     * Applies a picked date: it keeps the old timestamp for rollback, replaces year, month and day
     * while keeping the time of day, and refreshes the date hint if the result is valid.
     */
    DatePickerDialog.OnDateSetListener mOnDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            if (!mListenerAlreadyTriggered && isAdded()) {

                long previousTimestamp = mCalendar.getTimeInMillis();

                mCalendar.set(Calendar.YEAR, year);
                mCalendar.set(Calendar.MONTH, monthOfYear);
                mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                if (isNewTimeValid(previousTimestamp)) {
                    dateUpdated();
                }
            }
            // Set even when the fragment is detached, so later callbacks from the same dialog are
            // ignored.
            mListenerAlreadyTriggered = true;
        }
    };
    /**
     * Shows error or warning if a chosen time is invalid.
     * Returns true if the current time is valid and false otherwise.
     */
    private boolean isNewTimeValid(long previousTimestamp) {
        // With a max date set, the past and future rules are skipped and any pick is accepted.
        if (isValidMaxDate()) {
            return true;
        }

        // -1 means no error; otherwise this holds the string resource of the alert.
        int errorResourcoId = -1;
        long currentTimestamp = System.currentTimeMillis();
        long pickedTimestamp = mCalendar.getTimeInMillis();

        // Example: with only past times allowed at 10:00, a pick of 11:00 the same day gives
        // picked > now, so choose_past_time is shown and the calendar returns to
        // previousTimestamp.
        if (mOnlyPastTimes && pickedTimestamp > currentTimestamp) {
            // we should only accept past time yet chosen time is in the future
            // show alert
            errorResourcoId = R.string.choose_past_time;
        } else if (mOnlyFutureTimes && pickedTimestamp < currentTimestamp) {
            // we should only accept future times yet chosen time is in the past
            // show alert
            errorResourcoId = R.string.choose_future_time;
        }

        if (errorResourcoId != -1) {
            // The rollback happens before the alert. The alert appears only if the activity has
            // coordinator_root_view, but false is returned either way.
            mCalendar.setTimeInMillis(previousTimestamp);
            if (getActivity() != null && getActivity().findViewById(R.id.coordinator_root_view) != null) {
                ToastUtils.showResourceOn(getActivity().findViewById(R.id.coordinator_root_view), errorResourcoId, ToastUtils.Style.ALERT);
            }
            return false;
        } else {
            return true;
        }
    }

    private boolean isValidMaxDate() {
        return !(mMaxDateTimestamp == Long.MAX_VALUE);
    }

    private String getDatepickerFragmentTag() {
        // The suffix is this fragment's own tag, so two pickers in one activity get distinct
        // dialog tags; a tag "start" yields "timepicker_fragment_tag_start".
        return DATEPICKER_FRAGMENT_TAG + "_" + getTag();
    }

    private String getTimepickerFragmentTag() {
        return TIMEPICKER_FRAGMENT_TAG + "_" + getTag();
    }

    /**
     * Refreshes only the date hint; the time hint is set in setTimeFromCalendar.
     */
    protected void dateUpdated() {
        mDateEditText.setHint(mDateFormat.format(mCalendar.getTime()));
    }

    public Calendar getCalendar() {
        return mCalendar;
    }

    public long getTimestampInMillis() {
        return mCalendar.getTimeInMillis();
    }

    public long getTimestampInSeconds() {
        // Integer division truncates, so 12345 ms becomes 12 s.
        return mCalendar.getTimeInMillis() / 1000L;
    }

    protected void initCalendarFromExtras() {
        // A missing key reads as 0, which initCalendarFromTimestamp treats as the current time.
        long timestamp = getArguments().getLong(EXTRA_TIMESTAMP_MILLISECONDS, 0);
        initCalendarFromTimestamp(timestamp);
    }

    /**
     * Always replaces mCalendar with a new instance. For 0 the current time is used with
     * milliseconds cleared, so 12:30:15.678 becomes 12:30:15.000 and seconds remain.
     */
    protected void initCalendarFromTimestamp(long timestamp) {
        this.mCalendar = Calendar.getInstance();
        if (timestamp != 0) {
            this.mCalendar.setTimeInMillis(timestamp);
        } else {
            // clear the milliseconds of the current time
            mCalendar.set(Calendar.MILLISECOND, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the flags and label texts are ready when fetchViews uses
        // them.
        readPreviousState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_datetime_picker, container, false);
        fetchViews();
        return mView;
    }

    private void fetchViews() {
        // setup time picker
        mTimeEditText = mView.findViewById(R.id.picker_time_edittext);
        View timeLabel = mView.findViewById(R.id.picker_time_edittext_label);
        // A hidden time field loses its label view and never gets a click listener, so it cannot
        // open a picker.
        boolean hideTime = getArguments().getBoolean(EXTRA_HIDE_TIME, false);
        if (hideTime) {
            timeLabel.setVisibility(View.GONE);
        } else {
            mTimeEditText.setOnClickListener(v -> startTimePickerDialogFragment());
        }

        // setup date picker
        mDateEditText = mView.findViewById(R.id.picker_date_edittext);
        View dateLabel = mView.findViewById(R.id.picker_date_edittext_label);
        boolean hideDate = getArguments().getBoolean(EXTRA_HIDE_DATE, false);
        if (hideDate) {
            dateLabel.setVisibility(View.GONE);
        } else {
            mDateEditText.setOnClickListener(v -> startDatePickerDialogFragment());
        }

        // The separator is only needed while both fields are visible.
        if (hideDate || hideTime) {
            View separator = mView.findViewById(R.id.separator);
            separator.setVisibility(View.GONE);
        }

        // Texts from EXTRA_TEXT_DATE and EXTRA_TEXT_TIME replace the default label values only
        // when given.
        if (strDate != null)
            ((TextView) mView.findViewById(R.id.picker_date_edittext_value)).setText(strDate);
        if (strTime != null)
            ((TextView) mView.findViewById(R.id.picker_time_edittext_value)).setText(strTime);
    }

    /**
     * Target of the dialog lambda; it routes results through mOnDateListener so they share its
     * guard and validation.
     */
    private void onDeclaredDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        mOnDateListener.onDateSet(view, year, monthOfYear, dayOfMonth);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The max date is stored only when set, so on restore a missing key keeps the
        // Long.MAX_VALUE default.
        outState.putLong(PREVIOUS_TIMESTAMP_IN_MILLISECONDS, getTimestampInMillis());
        if (isValidMaxDate()) {
            outState.putLong(EXTRA_MAX_DATE, mMaxDateTimestamp);
        }
        outState.putBoolean(EXTRA_ONLY_FUTURE, mOnlyFutureTimes);
        outState.putBoolean(EXTRA_ONLY_PAST, mOnlyPastTimes);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Formats follow the device locale. They must exist before fillViews, because
        // setTimeFromCalendar formats with them.
        mTimeFormat = android.text.format.DateFormat.getTimeFormat(getActivity());
        mDateFormat = android.text.format.DateFormat.getDateFormat(getActivity());

        fillViews();
    }

    private void fillViews() {
        // The calendar normally already exists from setArguments; this covers the case where it
        // does not.
        if (mCalendar == null) {
            initCalendarFromExtras();
        }
        setTimeFromCalendar();
    }

    private void readPreviousState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Saved values are copied back into the arguments so that the same read path below
            // serves both fresh and restored fragments; the calendar is then rebuilt from the
            // saved timestamp.
            getArguments().putLong(EXTRA_TIMESTAMP_MILLISECONDS, savedInstanceState.getLong(PREVIOUS_TIMESTAMP_IN_MILLISECONDS));
            if (savedInstanceState.containsKey(EXTRA_MAX_DATE))
                getArguments().putLong(EXTRA_MAX_DATE, savedInstanceState.getLong(EXTRA_MAX_DATE));
            getArguments().putBoolean(EXTRA_ONLY_FUTURE, savedInstanceState.getBoolean(EXTRA_ONLY_FUTURE));
            getArguments().putBoolean(EXTRA_ONLY_PAST, savedInstanceState.getBoolean(EXTRA_ONLY_PAST));
            initCalendarFromExtras();
        }

        // initialize common variables
        mOnlyFutureTimes = getArguments().getBoolean(EXTRA_ONLY_FUTURE, false);
        mOnlyPastTimes = getArguments().getBoolean(EXTRA_ONLY_PAST, false);

        strTime = getArguments().getString(EXTRA_TEXT_TIME);
        strDate = getArguments().getString(EXTRA_TEXT_DATE);

        // Overwritten only when present, so Long.MAX_VALUE keeps meaning that no max date is set.
        if (getArguments().containsKey(EXTRA_MAX_DATE)) {
            mMaxDateTimestamp = getArguments().getLong(EXTRA_MAX_DATE);
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Builds the calendar as soon as arguments arrive, so getCalendar and the timestamp
        // getters work before the fragment is attached.
        initCalendarFromExtras();
    }

    /**
     * Clamps the current value down; with the calendar at 5000 and date 3000, the calendar becomes
     * 3000 and the date hint is refreshed. Any value other than Long.MAX_VALUE also switches off
     * the past and future checks.
     */
    public void setMaxDate(long date) {
        mMaxDateTimestamp = date;
        if (mCalendar != null && mCalendar.getTimeInMillis() > date) {
            mCalendar.setTimeInMillis(date);
            dateUpdated();
        }
    }

    /**
     * Used by notifyForegroundFragment to push a new value into another instance.
     */
    public void setTimestampInMilliseconds(long timestampInMilliseconds) {
        initCalendarFromTimestamp(timestampInMilliseconds);
        fillViews();
    }

    private void setTimeFromCalendar() {
        // Null checks allow this to run before the views exist.
        if (mTimeEditText != null) {
            mTimeEditText.setHint(mTimeFormat.format(mCalendar.getTime()));
        }

        if (mDateEditText != null) {
            mDateEditText.setHint(mDateFormat.format(mCalendar.getTime()));
        }
    }

    /**
     * Shows the dialog only while attached; an IllegalStateException from the fragment manager is
     * printed and the dialog is not shown.
     */
    private void showFragment(DialogFragment f, String tag) {
        if (isAdded()) {
            try {
                f.show(getActivity().getSupportFragmentManager(), tag);
            } catch (IllegalStateException exc) {
                exc.printStackTrace();
            }
        }
    }

    private void startDatePickerDialogFragment() {
        // Reset before the activity check, so the guard is cleared even when no dialog opens.
        mListenerAlreadyTriggered = false;
        if (getActivity() == null) {
            return;
        }
        // The same calendar object, not a copy. The dialog sets no min or max, so limits are
        // enforced only after the pick, in isNewTimeValid.
        Calendar currentDate = mCalendar;
        // init the dialog
        DatePickerDialog datepickerdialog = new DatePickerDialog(requireContext(), (view, year, monthOfYear, dayOfMonth) -> onDeclaredDateSet(view, year, monthOfYear, dayOfMonth), currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH));
        datepickerdialog.show();
    }

    private void startTimePickerDialogFragment() {
        // mark that the time set listener wasn't called yet for this dialog,
        // so the following positive button click is handled only once
        mListenerAlreadyTriggered = false;

        if (getActivity() == null) {
            return;
        }

        // Falls back to the current clock time while no calendar exists yet.
        int currentHoursOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int currentMinutes = Calendar.getInstance().get(Calendar.MINUTE);
        if (mCalendar != null) {
            currentHoursOfDay = mCalendar.get(Calendar.HOUR_OF_DAY);
            currentMinutes = mCalendar.get(Calendar.MINUTE);
        }
        MaterialTimePicker.Builder builder = new MaterialTimePicker.Builder();

        builder.setTheme(R.style.MaterialTimePickerTheme);

        // Follows the device's 24-hour setting and otherwise uses the 12-hour clock.
        if (android.text.format.DateFormat.is24HourFormat(requireContext())) {
            builder.setTimeFormat(1);
        } else {
            builder.setTimeFormat(0);
        }

        builder.setHour(currentHoursOfDay);
        builder.setMinute(currentMinutes);

        MaterialTimePicker timepickerdialog = builder.build();

        // On confirm, hour and minute replace those in mCalendar while the date stays, then the
        // value is validated, both hints are refreshed and any other instance under the same tag
        // is updated.
        timepickerdialog.addOnPositiveButtonClickListener(v1 -> {
            int hoursOfDay = timepickerdialog.getHour();
            int minutes = timepickerdialog.getMinute();
            // check so we don't call the times set listener multiple times when the same dialog is shown

            if (!mListenerAlreadyTriggered && isAdded()) {
                long previousTimestamp = mCalendar.getTimeInMillis();
                mCalendar.set(Calendar.HOUR_OF_DAY, hoursOfDay);
                mCalendar.set(Calendar.MINUTE, minutes);

                if (isNewTimeValid(previousTimestamp)) {
                    setTimeFromCalendar();
                    notifyForegroundFragment();
                }

                mListenerAlreadyTriggered = true;
            }
        });

        timepickerdialog.show(requireActivity().getSupportFragmentManager(), getTimepickerFragmentTag());
    }

    /**
     * Passes the current timestamp to the fragment registered under the same tag,
     * if that is another fragment than this one.
     */
    private void notifyForegroundFragment() {
        // Whatever fragment holds this tag is cast to DateAndTimePickerFragment; this runs only
        // from the confirm handler after isAdded has been checked.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(getTag());
        if (fragment != null && fragment != this) // i.e. we don't update the current fragment
            ((DateAndTimePickerFragment) fragment).setTimestampInMilliseconds(mCalendar.getTimeInMillis());
    }

}

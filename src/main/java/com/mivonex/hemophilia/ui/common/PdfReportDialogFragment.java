/*
 * Shows a dialog that asks for an e-mail recipient and a date range, then requests a PDF report
 * for the active account. The range is held in mStartingTimeInSeconds and mEndTimeInSeconds, or in
 * the mSendFromLastReport flag. The range list, the custom date pickers and the six-month default
 * all write these fields, and the Send button reads them. Sending goes through the host activity's
 * showToastUndo, with a runnable that stores the recipient, builds a SendReportOperation request
 * and runs it on a RequestExecutor. The last recipient and the last-report dates are kept per
 * account in preferencesManager.
 */
package com.mivonex.hemophilia.ui.common;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.data.operations.OperationRequest;
import com.mivonex.hemophilia.data.operations.report.SendReportOperation;
import com.mivonex.hemophilia.model.AccountManager;
import com.mivonex.hemophilia.model.greendao.Account;
import com.mivonex.hemophilia.newversion.data.worker.RequestExecutor;
import com.mivonex.hemophilia.ui.BaseBackActivity;
import com.mivonex.hemophilia.ui.BaseNavigationActivity;
import com.mivonex.hemophilia.ui.common.listeners.ArrayButtonOnClickListener;
import com.mivonex.hemophilia.ui.common.listeners.BaseButtonOnClickListener;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.MHDateUtils;
import com.mivonex.hemophilia.utils.MHUtils;
import com.mivonex.hemophilia.utils.ToastUtils;

import dagger.hilt.android.AndroidEntryPoint;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

@AndroidEntryPoint
public class PdfReportDialogFragment extends DialogFragment {
    private static final String TAG = "PdfReportDialogFragment";

    /**
     * Created lazily by getRequestManager; its request listener is removed in onPause and in
     * onDestroy.
     */
    private RequestExecutor mRequestManager;
    @Inject protected IPreferencesManager preferencesManager;

    private TextView mRangeButton;
    /**
     * Labels from R.array.pdf_ranges, plus a "from last report" label when a previous report date
     * exists; the list index selects the case in mRangeListener.
     */
    private List<String> mPdfRangesStringArray;

    /**
     * Start of the range in UTC epoch seconds; a value of zero or below makes
     * onSendReportConfirmed refuse to send.
     */
    private long mStartingTimeInSeconds;
    /**
     * End of the range in epoch seconds, or -1 for no end. Only the custom "to" picker sets a real
     * value; every range choice resets it to -1.
     */
    private long mEndTimeInSeconds = -1;
    /**
     * When true, callSendReportWS ignores the start and end fields and derives the range from the
     * stored last-report dates.
     */
    private boolean mSendFromLastReport = false;

    private TextView mTvCustomRangeFrom;
    private TextView mTvCustomRangeTo;

    private BaseButtonOnClickListener mRangeButtonListener;

    /**
     * Index 0 starts the range 6 months back and index 1 starts it 12 months back. Index 2 opens
     * the custom dialog, and index 3, the optional last-report entry, sets the flag. Every branch
     * ends in setStartingOnNMonthsAgo, so for 2 and 3 the start holds the zero-month value until a
     * picker overwrites it.
     */
    private final DialogInterface.OnClickListener mRangeListener = new DialogInterface.OnClickListener() {
        public void onClick(final DialogInterface dialogInterface, final int i) {
            // Set the button text and retrieve the proper time value for the
            // report
            mRangeButton.setText(mPdfRangesStringArray.get(i));
            // Reset first so that an earlier last-report or custom choice does not carry over into
            // this one.
            mSendFromLastReport = false;
            mEndTimeInSeconds = -1;
            int months;
            switch (i) {
                case 0:
                    months = 6;
                    break;
                case 1:
                    months = 12;
                    break;
                case 2:
                    months = 0; // I set the value in other moment
                    // The dialog opens and this returns at once; the start and end are set later,
                    // by the date pickers.
                    showDialogCustomRange();
                    break;
                case 3:
                    mSendFromLastReport = true;
                    months = 0;
                    break;
                default:
                    mStartingTimeInSeconds = 0;
                    months = 0;
                    break;
            }

            setStartingOnNMonthsAgo(months);
        }
    };

    public static PdfReportDialogFragment newInstance() {
        final PdfReportDialogFragment f = new PdfReportDialogFragment();

        return f;
    }

    /**
     * The six-month default is applied after the range button is built, so the initial range
     * equals the value that index 0 would set.
     */
    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_send_pdf, null);
        String username = preferencesManager.getActiveUsername();

        if (username == null || username.isEmpty()) {
            // No active session, do not send report
            dismiss();
        }

        FragmentActivity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.pdfreport_recipient_dialog_title);

        final EditText dialogRecipientEditText = (EditText) view.findViewById(R.id.pdf_email);
        final String hint = getLastRecipient(username);
        dialogRecipientEditText.setHint(hint == null ? "" : hint);
        createRangeButton(view);
        // If the field is empty, the hint is used; if the hint is also empty, the empty address
        // fails validation in onSendReportConfirmed.
        builder.setPositiveButton(R.string.send, (DialogInterface dialog, int whichButton) -> {
            CharSequence email = dialogRecipientEditText.getText();

            if (TextUtils.isEmpty(email)) {
                // User didn't type anything, so we use the hint instead (that
                // should represent the last recipient)
                email = dialogRecipientEditText.getHint();
            }
            onSendReportConfirmed(email.toString());
        });

        builder.setNegativeButton(android.R.string.cancel, (DialogInterface dialog, int whichButton) -> {
            // Canceled.
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.setView(view);

        // Initially set a 6 months range
        setStartingOnNMonthsAgo(6);
        return alertDialog;
    }

    /**
     * Takes a UTC calendar for now, adjusts it with MHDateUtils.toBeginningOfMonth and then moves
     * it back by months. Calendar.add rolls the year, so month index 1 with months=6 gives month
     * index 7 of the previous year. months=0 keeps the current month.
     */
    private void setStartingOnNMonthsAgo(int months) {
        Calendar startingCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        MHDateUtils.toBeginningOfMonth(startingCalendar);
        startingCalendar.add(Calendar.MONTH, -months);
        mStartingTimeInSeconds = startingCalendar.getTimeInMillis() / 1000;
    }

    /**
     * The checks run in order: first an empty or invalid address, then a start of zero or below,
     * such as -1 after a cancelled custom range. Each failure shows an alert toast and sends
     * nothing. Without an active account, nothing happens.
     */
    private void onSendReportConfirmed(final String recipient) {
        if (TextUtils.isEmpty(recipient) || !MHUtils.validateEmail(recipient)) {
            ToastUtils.showResource(getActivity(), R.string.error_email_validation, ToastUtils.Style.ALERT);

            return;
        }

        if (mStartingTimeInSeconds <= 0) {
            ToastUtils.showResource(getActivity(), R.string.pdfreport_custom_range_error_datebefore, ToastUtils.Style.ALERT);

            return;
        }

        final Account account = AccountManager.getActiveAccount(getContext());
        if (account != null) {
            sendPdfWithUndo(recipient, account);
        }
    }

    /**
     * Only BaseNavigationActivity and BaseBackActivity hosts receive the runnable, together with
     * the confirmation text and the cancelled-message resource; any other host gets no toast and
     * no send.
     */
    private void sendPdfWithUndo(String recipient, Account account) {
        // Creates the executor now, while requireContext can still succeed; the deferred runnable
        // later reuses this instance through getRequestManager.
        getRequestManager();
        // The recipient is stored only inside the runnable, so it is saved only if the runnable
        // actually runs.
        final Runnable sendReport = () -> {
            // Store the recipient
            saveLastRecipient(account, recipient);

            callSendReportWS(recipient, account);
        };
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseNavigationActivity) {
            BaseNavigationActivity baseNavigationActivity = (BaseNavigationActivity) activity;
            baseNavigationActivity.showToastUndo(
                String.format(getString(R.string.pdfreport_email_log_sent), recipient),
                sendReport,
                R.string.pdfreport_email_log_send_cancelled
            );
        } else if(getActivity() instanceof BaseBackActivity) {
            BaseBackActivity baseBackActivity = (BaseBackActivity) activity;
            baseBackActivity.showToastUndo(
                String.format(getString(R.string.pdfreport_email_log_sent), recipient),
                sendReport,
                R.string.pdfreport_email_log_send_cancelled
            );
        }
    }

    /**
     * The null check is needed because the executor exists only after a send has been confirmed;
     * onPause does the same.
     */
    @Override public void onDestroy() {
        super.onDestroy();

        if (mRequestManager != null) {
            mRequestManager.removeRequestListener();
        }
    }

    @Override public void onPause() {
        super.onPause();

        if (mRequestManager != null) {
            mRequestManager.removeRequestListener();
        }
    }

    private void createRangeButton(final View view) {
        mPdfRangesStringArray = Arrays.asList(getResources().getStringArray(R.array.pdf_ranges));
        // The list is copied because Arrays.asList returns a fixed-size list, and the last-report
        // label may be appended at the end.
        mPdfRangesStringArray = new ArrayList<>(mPdfRangesStringArray);
        String dateString = getStringLastReport();
        // The label is skipped when getStringLastReport returns an empty string or the formatter
        // returns null, so the list then has no last-report entry.
        if (dateString != null && !"".equals(dateString)) {
            mPdfRangesStringArray.add(getString(R.string.pdfreport_from_last, dateString));
        }

        mRangeButton = (TextView) view.findViewById(R.id.pdf_range);
        mRangeButtonListener = new ArrayButtonOnClickListener(getActivity(), mRangeListener, mPdfRangesStringArray);
        mRangeButton.setOnClickListener(mRangeButtonListener);
    }

    /**
     * Reads getLastReportAt (held in beforeLastDate) and getPreviousLastReportAt (held in
     * lastDate), where -1 means none. A last report on a day other than today is shown. If the
     * last report is today, the previous one is shown when it exists and differs from today;
     * otherwise "" is returned. The order of choice matches sendLogFromLastReport.
     */
    private String getStringLastReport() {
        Context context = getContext();
        Account account = AccountManager.getActiveAccount(context);
        if (account == null) {
            return "";
        }
        long accountId = account.getId();
        long lastDate = preferencesManager.getPreviousLastReportAt(accountId);
        long beforeLastDate = preferencesManager.getLastReportAt(accountId);
        // Stored dates are compared with this value, which is the form
        // saveInPreferencesDateLastReport stores.
        long todayDateTime = MHDateUtils.getDateWithOutHours(Calendar.getInstance().getTimeInMillis());
        long dateTimeToShow = todayDateTime;
        if (todayDateTime != beforeLastDate && beforeLastDate != -1 && todayDateTime != -1) {
            dateTimeToShow = beforeLastDate;
        } else if (todayDateTime == beforeLastDate && todayDateTime != lastDate
                && lastDate != -1) {
            dateTimeToShow = lastDate;
        } else {
            return "";
        }
        return getDateWithMonthString(dateTimeToShow);
    }

    @Nullable
    public static String getDateWithMonthString(long longDate) {
        try{
            Timestamp dateStamp = new Timestamp(longDate);
            Date resultDate = new Date(dateStamp.getTime());
            return new DateTime(resultDate).toString(DateTimeFormat
                .forStyle("S-")
                .withLocale(Locale.getDefault())
            );
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the application context so the executor holds no reference to the activity;
     * requireContext throws if the fragment is detached on the first call.
     */
    protected RequestExecutor getRequestManager() {
        if (mRequestManager == null) {
            final Context ctx = requireContext();
            mRequestManager = new RequestExecutor(ctx.getApplicationContext());
        }

        return mRequestManager;
    }

    /**
     * Returns null when the username is null, or when neither the stored last recipient nor the
     * logged-in e-mail is non-empty.
     */
    private String getLastRecipient(String username) {
        if (username == null) {
            return null;
        }

        String result = preferencesManager.getReportLastRecipient(username);
        if (result == null || result.isEmpty()) {
            result = preferencesManager.getLoggedInEmailOrInvalid();
            if (result == null || result.isEmpty()) {
                return null;
            }
        }

        return result;
    }

    /**
     * The recipient is keyed by username, so an account without a username keeps none.
     */
    private void saveLastRecipient(Account account, String recipient) {
        if (account.getUsername() == null) {
            return;
        }

        preferencesManager.saveReportLastRecipient(account.getUsername(), recipient);
    }

    /**
     * Accept requires the end to be strictly after the start, then appends both dates to the range
     * button text. A failed check or Cancel sets both fields to -1, which later blocks sending.
     */
    private void showDialogCustomRange() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_send_pdf_custom_range);
        dialog.show();

        final TextView tvFromButton = (TextView) dialog.findViewById(R.id.dialog_send_pdf_custom_button_from);
        final TextView tvToButton = (TextView) dialog.findViewById(R.id.dialog_send_pdf_custom_button_to);
        mTvCustomRangeFrom = (TextView) dialog.findViewById(R.id.dialog_send_pdf_custom_textview_text_from);
        mTvCustomRangeTo = (TextView) dialog.findViewById(R.id.dialog_send_pdf_custom_textview_to_to);
        final TextView tvAccept = (TextView) dialog.findViewById(R.id.dialog_send_pdf_custom_accept);
        final TextView tvCancel = (TextView) dialog.findViewById(R.id.dialog_send_pdf_custom_cancel);

        tvFromButton.setOnClickListener((View v) -> {
            final Calendar calendar = Calendar.getInstance();
            // Preselects one month back; in January the month becomes -1, which the lenient
            // Calendar rolls to December of the previous year.
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
            showGetFromDateDialog(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE)
            );
        });
        tvToButton.setOnClickListener((View v) -> {
            final Calendar calendar = Calendar.getInstance();
            showGetToDateDialog(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE)
            );
        });
        tvAccept.setOnClickListener((View v) -> {
            // If only the "to" date was picked, the start still holds the zero-month value from
            // mRangeListener; with no "to" date, the end is -1 and the check fails.
            if (isFromLessThanTo()) {
                final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

                calendar.setTimeInMillis(mStartingTimeInSeconds * 1000);
                String tf = DateUtils.formatDateTime(
                        getContext(),
                        calendar.getTimeInMillis(),
                        DateUtils.FORMAT_ABBREV_ALL
                );
                // Appends to the label that mRangeListener set, giving text of the form "label:
                // from - to".
                mRangeButton.append(": " +tf);

                calendar.setTimeInMillis(mEndTimeInSeconds * 1000);
                tf = DateUtils.formatDateTime(
                        getContext(),
                        calendar.getTimeInMillis(),
                        DateUtils.FORMAT_ABBREV_ALL
                );
                mRangeButton.append(" - " +tf);

                dialog.dismiss();
            } else {
                mStartingTimeInSeconds = -1;
                mEndTimeInSeconds = -1;
                ToastUtils.showInfoText(getActivity(), getString(R.string.pdfreport_custom_range_error_datebefore));
            }
        });
        tvCancel.setOnClickListener((View v) -> {
            mStartingTimeInSeconds = -1;
            mEndTimeInSeconds = -1;
            dialog.dismiss();
        });
    }

    /**
     * The picked date is applied to a UTC calendar that holds the current time, so the start keeps
     * the current UTC time of day rather than midnight.
     */
    private void showGetFromDateDialog(int year, int month, int day){
        final DatePickerDialog.OnDateSetListener dateListener =
                (DatePicker view, int year1, int month1, int day1) -> {
                    final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    calendar.set(Calendar.DAY_OF_MONTH, day1);
                    calendar.set(Calendar.MONTH, month1);
                    calendar.set(Calendar.YEAR, year1);
                    mStartingTimeInSeconds = calendar.getTimeInMillis() / 1000;
                    final String tf = DateUtils.formatDateTime(
                            getContext(),
                            calendar.getTimeInMillis(),
                            DateUtils.FORMAT_ABBREV_ALL
                    );
                    mTvCustomRangeFrom.setText(tf);
                };

        final DatePickerDialog mDatePicker = new DatePickerDialog(getContext(), dateListener, year, month, day);
        mDatePicker.show();
    }

    /**
     * Works like showGetFromDateDialog but writes mEndTimeInSeconds and the "to" label.
     */
    private void showGetToDateDialog(int year, int month, int day){
        final DatePickerDialog.OnDateSetListener dateListener =
                (DatePicker view, int year1, int month1, int day1) -> {
                    final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    calendar.set(Calendar.DAY_OF_MONTH, day1);
                    calendar.set(Calendar.MONTH, month1);
                    calendar.set(Calendar.YEAR, year1);
                    mEndTimeInSeconds = calendar.getTimeInMillis() / 1000;
                    final String tt = DateUtils.formatDateTime(
                            getContext(),
                            calendar.getTimeInMillis(),
                            DateUtils.FORMAT_ABBREV_ALL
                    );
                    mTvCustomRangeTo.setText(tt);
                };

        final DatePickerDialog mDatePicker = new DatePickerDialog(getContext(), dateListener, year, month, day);
        mDatePicker.show();
    }

    private boolean isFromLessThanTo(){
        // Strict comparison: an equal start and end fail, and an end of -1 fails against any start
        // of -1 or above.
        return mEndTimeInSeconds > mStartingTimeInSeconds;
    }

    /**
     * The operation is built before saveInPreferencesDateLastReport because sendLogFromLastReport
     * reads the stored last-report date, which the save may replace.
     */
    private void callSendReportWS(String recipient, Account account) {
        OperationRequest operation = mSendFromLastReport
                ? sendLogFromLastReport(recipient, account)
                : SendReportOperation.Companion.buildRequest(
                    account.getUsername(),
                    recipient,
                    mStartingTimeInSeconds,
                    mEndTimeInSeconds
                );
        saveInPreferencesDateLastReport(account);
        getRequestManager().executeSilent(operation);
    }

    /**
     * Today and the old last-report value are passed to saveDatesOfLastReports only when the last
     * report was on another day. A second report on the same day leaves both stored dates
     * unchanged.
     */
    private void saveInPreferencesDateLastReport(Account account) {
        long beforeLastReport = preferencesManager.getLastReportAt(account.getId());
        long todayDateTime = MHDateUtils.getDateWithOutHours(Calendar.getInstance().getTimeInMillis());
        if(todayDateTime != beforeLastReport){
            //Save the dates in preferences
            preferencesManager.saveDatesOfLastReports(account.getId(), todayDateTime, beforeLastReport);
        }
    }

    /**
     * With no stored report (-1), builds the request that takes the boolean true. If the last
     * report was on another day, the range starts there. If it was today, the range starts at the
     * previous report, or falls back to the boolean request when that is not positive. Stored
     * values are divided by 1000 to give seconds, and the end is always -1.
     */
    private OperationRequest sendLogFromLastReport(String recipient, Account account) {
        long beforeLastReport = preferencesManager.getLastReportAt(account.getId());
        long todayDateTime = MHDateUtils.getDateWithOutHours(Calendar.getInstance().getTimeInMillis());

        if (beforeLastReport == -1) {
            return SendReportOperation.Companion.buildRequest(account.getUsername(), recipient, true);
        }

        // True for any day other than today, not only yesterday.
        boolean isYesterdayReport = todayDateTime != beforeLastReport;
        if (isYesterdayReport) {
            long fromTimeInSeconds = beforeLastReport / 1000;
            return SendReportOperation.Companion.buildRequest(account.getUsername(), recipient, fromTimeInSeconds, -1);
        } else {
            long lastDate = preferencesManager.getPreviousLastReportAt(account.getId());
            if (lastDate > 0) {
                long lastReportTime = lastDate / 1000;
                return SendReportOperation.Companion.buildRequest(account.getUsername(), recipient, lastReportTime, -1);
            } else {
                return SendReportOperation.Companion.buildRequest(account.getUsername(), recipient, true);
            }
        }
    }
}

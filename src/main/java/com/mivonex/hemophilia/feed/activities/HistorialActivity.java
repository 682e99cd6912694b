/*
 * Screen that shows either the bleed history or the medication (infusion) history, chosen by an
 * int extra, and lets the user email a PDF report. In onCreate, the extras are read first, then
 * configView picks the title and fragment, then the SendPDFViewModel is set up. Choosing the PDF
 * menu item checks the network and opens SendPDFDialog, prefilled with the user's last recipient
 * and last report. The dialog calls back through pdfListener. The matching private method looks up
 * the active account, sends the request to the view model and shows a snackbar. Failures reported
 * by the view model show a toast.
 */
package com.mivonex.hemophilia.feed.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.feed.fragment.HistorialBleedFragment;
import com.mivonex.hemophilia.feed.fragment.HistorialInfusionFragment;
import com.mivonex.hemophilia.model.AccountManager;
import com.mivonex.hemophilia.model.greendao.Account;
import com.mivonex.hemophilia.newversion.ui.OnClickSendPdfListener;
import com.mivonex.hemophilia.newversion.ui.viewmodel.SendPDFViewModel;
import com.mivonex.hemophilia.ui.common.sendpdf.SendPDFDialog;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.Strings;

import javax.inject.Inject;

public class HistorialActivity extends Hilt_HistorialActivity {

    /**
     * Key spelled as it stands. newIntent writes the type under this key and getExtras reads it
     * back.
     */
    public static final String ARGS_EXTRA_TYPE_HISTOTIAL = "HistorialActivity.type";
    /**
     * configView treats every value other than TYPE_HISTORIAL_TYPE_INFUSION as this bleed type.
     */
    public static final int TYPE_HISTORIAL_TYPE_BLEED = 0;
    public static final int TYPE_HISTORIAL_TYPE_INFUSION = 1;
    public static final String ARGS_EXTRA_MEDICATION = "ARGS_EXTRA_MEDICATION";
    private static final String PDF_REPORT_TAG = "pdf_report_tag";

    /**
     * Stays 0, which is the bleed type, when the intent has no extras.
     */
    private int mTypeHistorial;
    /**
     * Null when no medication extra was sent, for example when newIntent received an empty name.
     */
    private String mMedicationName;
    /**
     * Null until initViewModel runs in onCreate, and askForRecipient does nothing while it is
     * null.
     */
    private SendPDFViewModel pdfViewModel;

    @Inject
    protected IPreferencesManager preferencesManager;

    /**
     * Forwards SendPDFDialog's two callbacks to this activity's private handlers, one for an
     * explicit date range and one for a range based on the last report.
     */
    private final OnClickSendPdfListener pdfListener = new OnClickSendPdfListener() {
        @Override
        public void onClickSendPdfReport(String recipient, Long startDate, Long endDate, SendPDFViewModel.ReportTimeType reportType) {
            onClickSendPDFReport(recipient, startDate, endDate, reportType);
        }

        @Override
        public void onClickSendPdfReportFromLast(String recipient, SendPDFViewModel.ReportTimeType reportType) {
            onClickSendPDFReportFromLast(recipient, reportType);
        }
    };

    /**
     * Creates an intent to open this activity
     */
    public static Intent newIntent(Context context, int typeHistorial) {
        // Passing null means no medication extra is added to the intent.
        return newIntent(context, typeHistorial, null);
    }

    /**
     * Creates an intent to open this activity
     */
    public static Intent newIntent(Context context, int typeHistorial, String medication_name) {
        Intent intent = new Intent(context, HistorialActivity.class);
        intent.putExtra(ARGS_EXTRA_TYPE_HISTOTIAL, typeHistorial);

        // A null or empty name is left out, so getExtras later reads null for that key. For
        // example, newIntent(ctx, 1, "") produces an intent that carries only the type.
        if (medication_name != null && !"".equals(medication_name)) {
            intent.putExtra(ARGS_EXTRA_MEDICATION, medication_name);
        }

        return intent;
    }

    private void askForRecipient() {
        if (pdfViewModel == null) {
            return;
        }

        // The last recipient is stored per active username. It prefills the dialog together with
        // the last report text.
        final String lastRecipient = pdfViewModel.getLastRecipient(getActiveUsername());
        String lastReport = pdfViewModel.getStringLastReport(this);
        new SendPDFDialog(this, preferencesManager, lastRecipient, lastReport, pdfListener).show(this);
    }

    private String getActiveUsername() {
        return preferencesManager.getActiveUsername();
    }

    private void getExtras() {
        // When there are no extras, both fields keep their defaults: the bleed type and a null
        // medication name.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            mTypeHistorial = bundle.getInt(ARGS_EXTRA_TYPE_HISTOTIAL);
            mMedicationName = bundle.getString(ARGS_EXTRA_MEDICATION);
        }
    }

    private void initViewModel() {
        // Scoped to this activity, so the same view model survives configuration changes.
        pdfViewModel = new ViewModelProvider(this).get(SendPDFViewModel.class);
        // The observer follows the activity's lifecycle. A non-null Error means failure, and null
        // means success.
        pdfViewModel.getPdfReportResult().observe(this, error -> onPDFReportResult(error));
    }

    private void onClickSendPDFReport(String recipient, Long startDate, Long endDate, SendPDFViewModel.ReportTimeType reportType) {
        // The account is looked up by the active username. If there is no account, the method logs
        // an error and returns without requesting a report or showing the snackbar.
        final Account acc = AccountManager.getAccountByUsername(this, getActiveUsername());

        if (acc == null) {
            Log.e("SendPDFReport", "ERROR. Account is null, can't send pdf report");
            return;
        }

        pdfViewModel.requestPDFReport(acc, recipient, startDate, endDate, reportType);
        // The snackbar appears right after the request call and does not wait for the
        // pdfReportResult observer. A failure reported later shows the toast on top of it.
        showSuccessSentPDFReport(recipient);
    }

    private void onClickSendPDFReportFromLast(String recipient, SendPDFViewModel.ReportTimeType reportType) {
        // Same account check as the date-range handler. Without an account, nothing is requested.
        final Account acc = AccountManager.getAccountByUsername(this, getActiveUsername());

        if (acc == null) {
            Log.e("SendPDFReport", "ERROR. Account is null, can't send pdf report");
            return;
        }

        // Asks for a report whose range is based on the last report, so no explicit start and end
        // dates are given.
        pdfViewModel.requestPDFFromLastReport(acc, recipient, reportType);
        showSuccessSentPDFReport(recipient);
    }

    private void onPDFReportResult(Error error) {
        // Success, signalled by a null error, shows nothing. Only a failure produces feedback
        // here.
        if (error != null) {
            Toast.makeText(this, "PDF Report failed to generate", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendPDFReport() {
        // When isNetworkAvailable() returns false, this method does nothing more.
        if (isNetworkAvailable()) {
            askForRecipient();
        }
    }

    private void showSuccessSentPDFReport(String recipient) {
        // Puts the recipient into the pdf_report_root_sent string. The message is attached to the
        // root of the base class's binding.
        Snackbar snackbar = Snackbar.make(binding.getRoot(), Strings.INSTANCE.get(R.string.pdf_report_root_sent, recipient), Snackbar.LENGTH_LONG);
        // Tells the Material snackbar not to add the bottom gesture inset to its margin.
        snackbar.setGestureInsetBottomIgnored(true);
        snackbar.show();
    }

    //region Activity

    public void configView() {
        // Only the infusion type shows the medication history, and it passes the optional
        // medication name to that fragment.
        if (mTypeHistorial == TYPE_HISTORIAL_TYPE_INFUSION) {
            setTitleToolbar(getString(R.string.historial_medications));
            addFragment(HistorialInfusionFragment.newInstance(mMedicationName), false, false);
        } else {
            setTitleToolbar(getString(R.string.historial_bleeds));
            addFragment(HistorialBleedFragment.newInstance(), false, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters because configView reads mTypeHistorial, so getExtras has to run
        // before it. Menu callbacks need pdfViewModel, which initViewModel sets at the end.
        super.onCreate(savedInstanceState);
        getExtras();
        configView();
        initViewModel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the action_pdf_report item, which onOptionsItemSelected handles. Returning the
        // super result keeps the base class's handling of the menu.
        getMenuInflater().inflate(R.menu.menu_pdf_report, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including the PDF action, is also passed to super.onOptionsItemSelected, and
        // its result is returned.
        if (item.getItemId() == R.id.action_pdf_report) {
            sendPDFReport();
        }

        return super.onOptionsItemSelected(item);
    }
    //endregion
}

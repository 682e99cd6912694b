/*
 * Robolectric tests of the send-report dialog shown over CalendarActivity, each run after a fresh
 * sign-up. One sends a report through the toolbar action and checks the server's answer and the
 * saved recipient through SendPDFViewModel. The other two open SendPDFDialog directly, with a
 * listener that records what would be sent. The period is picked from a list dialog fragment found
 * by BaseButtonOnClickListener.LIST_DIALOG_FRAGMENT_TAG, where index 0 is the six-month preset and
 * index 2 opens the custom range.
 */
package com.mivonex.hemophilia.ui.common.sendpdf

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.newversion.ui.OnClickSendPdfListener
import com.mivonex.hemophilia.newversion.ui.viewmodel.SendPDFViewModel
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.calendar.CalendarActivity
import com.mivonex.hemophilia.ui.common.listeners.BaseButtonOnClickListener
import com.mivonex.hemophilia.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SendPDFDialogTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun reportOfTheLastSixMonthsIsSentToTheTypedRecipient() {
        val username = signedUp().username
        val calendar = Robolectric.buildActivity(CalendarActivity::class.java, CalendarActivity.createIntent(context)).setup().get()

        // The toolbar's "send report": the dialog asks for the recipient, six months is the preset period
        calendar.sendPDFReport()
        calendar.findViewById<EditText>(R.id.pe_user_name).setText("doctor@example.org")
        calendar.findViewById<View>(R.id.send_pdf_send_button).performClick()

        // The server took the request (no error), and the app keeps the recipient for the next report
        val reports = ViewModelProvider(calendar)[SendPDFViewModel::class.java]
        // isInitialized becomes true once any value is set, even null, so it tells a finished
        // request apart from one still running.
        waitFor { reports.pdfReportResult.isInitialized }
        // A null result after the request has finished means the server took it without an error.
        assertNull(reports.pdfReportResult.value)
        // The recipient is stored per username, so the lookup uses the signed-up account's name.
        assertEquals("doctor@example.org", reports.getLastRecipient(username))
    }

    @Test
    fun presetPeriodPickedAfterACustomRangeSendsNoEndDate() {
        signedUp()
        val calendar = Robolectric.buildActivity(CalendarActivity::class.java, CalendarActivity.createIntent(context)).setup().get()
        // Stays null if the listener is never called, so the final assertion also fails when
        // nothing was sent.
        var sentEnd: Long? = null
        val listener = object : OnClickSendPdfListener {
            override fun onClickSendPdfReport(fileName: String, rangeMin: Long?, rangeMax: Long?, timeType: SendPDFViewModel.ReportTimeType) {
                sentEnd = rangeMax
            }
            override fun onClickSendPdfReportFromLast(fileName: String, timeType: SendPDFViewModel.ReportTimeType) {}
        }
        // Built directly rather than through sendPDFReport, so this listener receives the send
        // instead of the activity.
        SendPDFDialog(calendar, HiltEntryPoints.getPreferencesManager(context), null, null, listener).show(calendar)
        // Opens the period list, idles so the list dialog fragment is added, clicks the row at
        // index, then idles again so the choice reaches the send dialog.
        val pickPeriod = { index: Int ->
            calendar.findViewById<View>(R.id.send_pdf_range_button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val list = calendar.supportFragmentManager.findFragmentByTag(BaseButtonOnClickListener.LIST_DIALOG_FRAGMENT_TAG) as DialogFragment
            (list.dialog as AlertDialog).listView.run { performItemClick(getChildAt(index), index, adapter.getItemId(index)) }
            shadowOf(Looper.getMainLooper()).idle()
        }

        // A custom range from a month ago to today, accepted
        pickPeriod(2)
        // Each date button opens a DatePickerDialog; accepting it without changing the date keeps
        // whatever date the picker opened with.
        for (button in listOf(R.id.send_pdf_range_from_button, R.id.send_pdf_range_to_button)) {
            calendar.findViewById<View>(button).performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        calendar.findViewById<View>(R.id.send_pdf_accept_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Then the six months preset: the report runs up to today, with no end date
        pickPeriod(0)
        calendar.findViewById<EditText>(R.id.pe_user_name).setText("doctor@example.org")
        calendar.findViewById<View>(R.id.send_pdf_send_button).performClick()
        // A preset period must reach the listener with rangeMax -1, not with the end date left
        // over from the custom range.
        assertEquals(-1L, sentEnd)
    }

    @Test
    fun cancelledCustomRangeSendsNothing() {
        signedUp()
        val calendar = Robolectric.buildActivity(CalendarActivity::class.java, CalendarActivity.createIntent(context)).setup().get()
        // Either listener method sets this flag, so any send path at all fails the test.
        var sent = false
        val listener = object : OnClickSendPdfListener {
            override fun onClickSendPdfReport(fileName: String, rangeMin: Long?, rangeMax: Long?, timeType: SendPDFViewModel.ReportTimeType) { sent = true }
            override fun onClickSendPdfReportFromLast(fileName: String, timeType: SendPDFViewModel.ReportTimeType) { sent = true }
        }
        SendPDFDialog(calendar, HiltEntryPoints.getPreferencesManager(context), null, null, listener).show(calendar)

        // The custom range entry, then the range dialog's cancel, then send
        calendar.findViewById<View>(R.id.send_pdf_range_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = calendar.supportFragmentManager.findFragmentByTag(BaseButtonOnClickListener.LIST_DIALOG_FRAGMENT_TAG) as DialogFragment
        (list.dialog as AlertDialog).listView.run { performItemClick(getChildAt(2), 2, adapter.getItemId(2)) }
        shadowOf(Looper.getMainLooper()).idle()
        calendar.findViewById<View>(R.id.send_pdf_cancel_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        calendar.findViewById<EditText>(R.id.pe_user_name).setText("doctor@example.org")
        calendar.findViewById<View>(R.id.send_pdf_send_button).performClick()
        // With the custom range cancelled, the send tap must call neither the ranged report nor
        // the report from the last one.
        assertEquals(false, sent)
    }
}

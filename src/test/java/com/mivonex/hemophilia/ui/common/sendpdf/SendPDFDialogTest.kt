package com.mivonex.hemophilia.ui.common.sendpdf

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.newversion.ui.viewmodel.SendPDFViewModel
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.calendar.CalendarActivity
import com.mivonex.hemophilia.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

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
        waitFor { reports.pdfReportResult.isInitialized }
        assertNull(reports.pdfReportResult.value)
        assertEquals("doctor@example.org", reports.getLastRecipient(username))
    }
}

/*
 * Tests the infusion form's scan dialog: a scanned box must fill the infusion, and the code must
 * still be read when offline. openScanner presses the form's scan menu item and waits until the
 * dialog has a view. scan() hands the dialog's barcode listener a session holding one DATA_MATRIX
 * barcode, then returns the text of the details view once that view is shown. The first test
 * continues into the form, saves, and reads the infusion back from disk. The second test removes
 * the network's capabilities after the dialog opens and before the scan.
 */
package com.mivonex.hemophilia.belritra

import android.Manifest
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belritra.datacapture.barcode.capture.BarcodeCapture
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSession
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings
import com.belritra.datacapture.barcode.data.Barcode
import com.belritra.datacapture.barcode.data.CompositeFlag
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.core.data.FrameData
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The barcode SDK stand-in refuses its licence, so each test hands the dialog's own listener the session a camera frame would bring. */
@RunWith(RobolectricTestRunner::class)
class ScanMedicationDialogFragmentTest {

    /**
     * Cast to Application to grant permissions; also used for the connectivity service and the
     * disk data source.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun scannedBoxFillsMedicationDoseAndLotOfTheInfusion() {
        val username = signedUp().username
        // Started without extras, so the form begins as a new, empty infusion.
        val form = Robolectric.buildActivity(EditInfusionActivity::class.java).setup().get()
        val dialog = openScanner(form)

        val shown = scan(dialog, CODE)
        // The details must name the medication, the lot, the serial and the expiry, where the
        // code's 991231 is expected to read as 2099-12-31. The whole text is the assertion
        // message, so a failure prints it.
        for (part in listOf("Factor VIII", "LOT42", "2099-12-31", "SER7")) assertTrue(shown, shown.contains(part))

        dialog.requireView().findViewById<View>(R.id.scan_information_continue).performClick()
        // Continue closes the dialog; the test waits until its tag is gone before reading the
        // form's fields.
        waitFor { form.supportFragmentManager.findFragmentByTag(EditInfusionActivity.DIALOG_SCAN_MEDICATION_TAG) == null }
        assertEquals("Factor VIII", form.findViewById<TextView>(R.id.medication).text.toString())
        // The amount field holds the box's dose, 1000, as a bare number without a unit.
        assertEquals("1000", form.findViewById<EditText>(R.id.fragment_edit_infusion_amount_edittext).text.toString())

        form.findViewById<View>(R.id.reminders_form_save_textview).performClick()
        waitFor { form.isFinishing }
        // single() fails unless the save wrote exactly one infusion for this user.
        val saved = runBlocking { HiltEntryPoints.getDiskDataSource(context).getInfusions(username, false) }.single()
        assertEquals("Factor VIII", saved.medication)
        assertEquals(1000.0, saved.amount, 0.0)
        // The lot list holds only the scanned lot, LOT42.
        assertEquals(listOf("LOT42"), saved.lotNumbers.toList())
    }

    @Test
    fun offlineTheCodeIsReadOnTheDevice() {
        // Only the signed-in state is needed here; the returned account is not used.
        signedUp()
        val form = Robolectric.buildActivity(EditInfusionActivity::class.java).setup().get()
        val dialog = openScanner(form)
        val manager = context.getSystemService(ConnectivityManager::class.java)
        // A NetworkCapabilities with no capabilities leaves the active network without internet
        // capability. It is set after the dialog opens, so only the scan runs offline.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())

        val shown = scan(dialog, CODE)
        // Offline, the lot and the expiry must still come out of the code itself; the medication
        // name is not asserted here.
        assertTrue(shown, shown.contains("LOT42") && shown.contains("2099-12-31"))
    }

    private fun openScanner(form: EditInfusionActivity): ScanMedicationDialogFragment {
        // The permission is granted before the click, since the click is what opens the dialog.
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        form.findViewById<View>(R.id.bottom_menu_item_scan).performClick()
        // The dialog is added asynchronously and has a view only after its view is created, so the
        // test waits for a non-null view, not just for the fragment.
        waitFor { form.supportFragmentManager.findFragmentByTag(EditInfusionActivity.DIALOG_SCAN_MEDICATION_TAG)?.view != null }
        return form.supportFragmentManager.findFragmentByTag(EditInfusionActivity.DIALOG_SCAN_MEDICATION_TAG) as ScanMedicationDialogFragment
    }

    /** Hands the dialog's listener a frame's session holding the code; returns the details it then shows. */
    private fun scan(dialog: ScanMedicationDialogFragment, code: String): String {
        val session = BarcodeCaptureSession(Barcode(code, Symbology.DATA_MATRIX, CompositeFlag.NONE, null))
        dialog.onBarcodeScanned(BarcodeCapture.forDataCaptureContext(null, BarcodeCaptureSettings()), session, FrameData())
        val details = dialog.requireView().findViewById<TextView>(R.id.scan_information_details)
        // The details become visible only once the dialog has handled the code, which may be after
        // the call returns, hence the wait.
        waitFor { details.isShown }
        return details.text.toString()
    }

    private companion object {
        /** GS1 DataMatrix: GTIN of the seeded 1000 IU Factor VIII box, expiry, lot, then (after a group separator) serial. */
        const val CODE = "01" + "09990000000024" + "17" + "991231" + "10" + "LOT42" + "\u001d" + "21" + "SER7"
    }
}

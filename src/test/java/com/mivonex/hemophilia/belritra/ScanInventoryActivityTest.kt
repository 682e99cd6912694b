/*
 * Tests the stock form's box-scanning flow with Robolectric and checks the stock it saves. The
 * form asks for ScanInventoryActivity, and the test builds that activity from the exact intent the
 * form started. It then hands the scanner's barcode listener a session holding a GS1 code and
 * returns the scanner's result to the form. The form asks for the scanner again, and the extras on
 * that next request (box title, running dose, already-added flag) are what each step asserts. The
 * helpers depend on order: scanner() takes the form's pending request off the queue, while scan()
 * only peeks at the next one so that the following scanner() call can take it.
 */
package com.mivonex.hemophilia.belritra

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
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
import com.mivonex.hemophilia.domain.medicationcodes.GetMedicationCodesUseCase
import com.mivonex.hemophilia.model.greendao.MedicationStock
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints
import com.mivonex.hemophilia.newversion.data.source.network_migration.LegacyNetworkDataSource
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.inventory.EditInventoryNewActivity
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The barcode SDK stand-in refuses its licence, so the test hands the scanner's own listener the session a camera frame would bring. */
@RunWith(RobolectricTestRunner::class)
class ScanInventoryActivityTest {

    /**
     * The Robolectric application context; the test casts it to Application to grant the camera
     * permission.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Opens the scanner the stock form asked for; returns it with the intent that started it. */
    private fun scanner(form: EditInventoryNewActivity): Pair<ScanInventoryActivity, Intent> {
        // nextStartedActivityForResult takes the request off the form's shadow queue, so no
        // request is opened twice; with nothing pending, reading .intent fails the test.
        val asked = shadowOf(form).nextStartedActivityForResult.intent
        assertEquals(ScanInventoryActivity::class.java.name, asked.component!!.className)
        // Building from the intent the form sent keeps its extras, so the scanner shows the title,
        // dose and flag the form put on that request.
        val scanner = Robolectric.buildActivity(ScanInventoryActivity::class.java, asked).setup().get()
        // Where the camera picture would be, the unlicensed SDK says why it reads no barcodes.
        assertTrue(texts(scanner.window.decorView).any { it.startsWith("The licence key was refused") })
        return scanner to asked
    }

    /**
     * Walks the view tree depth first and collects the text of every TextView; any other leaf adds
     * nothing, so a tree without text gives an empty list.
     */
    private fun texts(view: View): List<String> = if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    /** A camera frame holding [code] reaches the scanner's listener; its answer goes back to the form. */
    private fun scan(form: EditInventoryNewActivity, code: String): Intent {
        val (scanner, asked) = scanner(form)
        // The listener is called directly on the test thread with a capture built from a null
        // context and default settings. The session holds one DATA_MATRIX barcode with the given
        // text, and FrameData() takes the place of the camera frame.
        scanner.onBarcodeScanned(BarcodeCapture.forDataCaptureContext(null, BarcodeCaptureSettings()),
            BarcodeCaptureSession(Barcode(code, Symbology.DATA_MATRIX, CompositeFlag.NONE, null)), FrameData())
        // A single scan must finish the scanner at once, with the raw scanned text as its result.
        assertTrue(scanner.isFinishing)
        assertEquals(code, shadowOf(scanner).resultIntent.getStringExtra(ScanInventoryActivity.ARG_EXTRA_RESULT))
        // receiveResult delivers the scanner's own result intent to the form's onActivityResult,
        // as the framework would after the scanner finishes.
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, shadowOf(scanner).resultIntent)
        // The form handles the result asynchronously, so the test polls until the form asks for
        // the scanner again; peeking leaves that request queued for the next scanner() call.
        waitFor { shadowOf(form).peekNextStartedActivityForResult() != null }
        return shadowOf(form).peekNextStartedActivityForResult().intent
    }

    @Test
    fun scannedBoxesAddTheirDoseOnceEachAndTheStockIsSaved() {
        val username = signedUp().username
        // The medication catalogue, as the synchronization stores it
        runBlocking {
            // getOrThrow makes a failed catalogue load fail the test here, not later as a
            // medication that is missing from the scanned box.
            GetMedicationCodesUseCase(HiltEntryPoints.getDiskDataSource(context),
                HiltEntryPoints.getNetworkDataSource(context) as LegacyNetworkDataSource)(context).getOrThrow()
        }
        // Granted before the scan button is pressed, because the press is what opens the scanner.
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        // Every level starts at zero, so the saved currentLevel of 1000 can come only from the
        // scanned box.
        val stock = MedicationStock().apply {
            this.username = username; medication = "Factor VIII"; medicationUnits = "IU"
            currentLevel = 0.0; warningLevel = 0.0; lastRefillLevel = 0.0
        }
        val form = Robolectric.buildActivity(EditInventoryNewActivity::class.java,
            EditInventoryNewActivity.newIntent(context, stock, EditInventoryNewActivity.ARGS_EXTRA_EDITION_TYPE_INVENTORY, false)).setup().get()
        // The scan button belongs to the form's layout that appears after setup, so the test waits
        // for it before clicking.
        waitFor { form.findViewById<View>(R.id.fragment_edit_inventory_stock_layout_scan) != null }
        form.findViewById<View>(R.id.fragment_edit_inventory_stock_layout_scan).performClick()

        // Box 1: a 1000 IU box; the scanner comes back for box 2 with the total so far
        val second = scan(form, CODE + "SER1")
        // After the first box, the next request is titled for box 2 and carries the running total
        // of one 1000 IU box.
        assertEquals("Box 2", second.getStringExtra(ScanInventoryActivity.ARGS_EXTRAS_TITLE_DOSE))
        assertEquals("1000 IU", second.getStringExtra(ScanInventoryActivity.ARGS_EXTRAS_DOSE))
        assertFalse(second.getBooleanExtra(ScanInventoryActivity.ARGS_EXTRAS_IS_SN_ADDED_BEFORE, false))

        // The same box again: refused as already added, the total stays
        val again = scan(form, CODE + "SER1")
        // The serial SER1 was already added, so the flag comes back true and the dose stays at
        // 1000 IU instead of becoming 2000.
        assertTrue(again.getBooleanExtra(ScanInventoryActivity.ARGS_EXTRAS_IS_SN_ADDED_BEFORE, false))
        assertEquals("1000 IU", again.getStringExtra(ScanInventoryActivity.ARGS_EXTRAS_DOSE))

        // Done on the scanner: the total becomes the stock level
        val (scanner, asked) = scanner(form)
        // The heading shows the already-added message because the request this scanner was built
        // from carried the flag from the duplicate scan.
        assertEquals(scanner.getString(R.string.sn_added_before), scanner.findViewById<TextView>(R.id.idTV_h1).text.toString())
        scanner.findViewById<View>(R.id.idIV_Done).performClick()
        // Done's result goes back to the form in the same way as a scan's result does.
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, shadowOf(scanner).resultIntent)
        waitFor { form.isFinishing }
        // single() fails if the server holds no stock or more than one for this user.
        val saved = runBlocking { HiltEntryPoints.getNetworkDataSource(context).getMedicationStocks(username).getOrThrow() }.single()
        // One 1000 IU box counted once: the second SER1 scan added nothing.
        assertEquals(1000.0, saved.currentLevel, 0.0)
    }

    /**
     * CODE ends with the serial's application identifier 21 and no value. Each scan appends its
     * own serial, so scanning CODE + "SER1" twice presents the same serial both times.
     */
    private companion object {
        /** GS1 DataMatrix of the seeded 1000 IU Factor VIII box: GTIN, expiry, lot, then (after a group separator) the serial's AI. */
        const val CODE = "01" + "09990000000024" + "17" + "991231" + "10" + "LOT42" + "\u001d" + "21"
    }
}

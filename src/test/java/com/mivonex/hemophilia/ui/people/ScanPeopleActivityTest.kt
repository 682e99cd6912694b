/*
 * Checks what the people scanner does with a decoded code. A search: code naming a signed-up user
 * opens that user's profile. Anything else starts nothing and shows the not-found toast. The scan
 * helper builds a fresh activity for each scan, calls its barcode callback directly and waits for
 * the screen to finish, so each assertion reads the intents and toast of that one activity.
 */
package com.mivonex.hemophilia.ui.people

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belritra.datacapture.barcode.capture.BarcodeCapture
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSession
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings
import com.belritra.datacapture.barcode.data.Barcode
import com.belritra.datacapture.barcode.data.CompositeFlag
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.data.FrameData
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScanPeopleActivityTest {

    /** The barcode SDK stand-in recognizes nothing, so the test hands the screen's listener what the camera would. */
    private fun scan(text: String): ScanPeopleActivity {
        // The permission is granted before the activity is built, so setup runs with the camera
        // permission already held.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(ScanPeopleActivity::class.java).setup().get()
        // Drops any intent started during setup, so nextStartedActivity later returns only what
        // the scan itself started.
        shadowOf(activity).clearNextStartedActivities()
        val capture = BarcodeCapture.forDataCaptureContext(DataCaptureContext.forLicenseKey(""), BarcodeCaptureSettings())
        // Builds one QR barcode whose data is the given text and delivers it through the same
        // callback the capture session calls.
        activity.onBarcodeScanned(capture, BarcodeCaptureSession(Barcode(text, Symbology.QR, CompositeFlag.NONE, null)), FrameData())
        // Both outcomes are expected to end with the activity finishing, so finishing marks that
        // the scan was handled.
        waitFor { activity.isFinishing }
        return activity
    }

    @Test
    fun aPersonsCodeOpensTheirProfileAndAnUnknownCodeSaysNotFound() {
        val bea = signedUp("Bea")
        signedUp("Ana")

        // The code is the search: prefix followed by Bea's username. Ana is signed up as well, and
        // the started profile must still carry Bea's username.
        val found = scan("search:${bea.username}")
        val profile = shadowOf(found).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals(bea.username, profile.getStringExtra(ProfileActivity.EXTRA_USERNAME))

        val unknown = scan("https://example.org/somewhere")
        // A code without the search: prefix starts no activity. The latest toast must equal the
        // not-found string resource.
        assertEquals(null, shadowOf(unknown).nextStartedActivity)
        assertEquals(unknown.getString(R.string.request_profile_not_found_error), ShadowToast.getTextOfLatestToast())
    }
}

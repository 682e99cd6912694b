/*
 * Runs the label scan end to end on Robolectric. A fake back camera is registered, the infusion
 * form opens the scan dialog, the camera permission is granted, and CameraX binds the dialog's use
 * cases. The test then gives the dialog's overlay a drawing surface through its SurfaceHolder
 * callbacks. It feeds the dialog's own Analyzer gray label frames until the form shows the dose.
 * backCamera runs before the form is built so that the camera is there when CameraX starts, and
 * the @After shutdown releases the process-wide camera provider.
 */
package com.mivonex.hemophilia.ocr

import com.mivonex.hemophilia.clickable
import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.graphics.PixelFormat
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.newversion.ui.scanComponent.ScanViewModel
import com.mivonex.hemophilia.ocr.analyzer.Analyzer
import com.mivonex.hemophilia.ocr.analyzer.LabelFrames
import com.mivonex.hemophilia.signedUp
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity
import com.mivonex.hemophilia.waitFor
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

/**
 * The infusion form opens the label scanner for Esperoct; once the camera is allowed, the frames
 * the dialog's own Analyzer reads reach the form. The camera and the screen's surfaces are devices:
 * the camera is one Robolectric knows (a back camera), and the test hands out the frames and the
 * overlay's surface that a phone would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen
class ScanMLKitMedicationDialogFragmentTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun releaseCamera() {
        // Shutting the provider down and waiting on get() leaves the next test to start CameraX
        // afresh.
        ProcessCameraProvider.shutdown().get()
    }

    @Test
    fun labelReadInTheScanDialogReachesTheInfusionForm() {
        signedUp()
        MlKitContext.initializeIfNeeded(context) // ML Kit's MlKitInitProvider, which Robolectric doesn't start
        backCamera()
        val form = Robolectric.buildActivity(EditInfusionActivity::class.java).setup().get()
        // Picking "other" and typing a name sets the medication by hand before the scan is opened.
        form.findViewById<View>(R.id.fragment_edit_infusion_layout_medication).performClick()
        val other = context.getString(R.string.label_new_treatment_option_other)
        waitFor { findText(form.window.decorView, other) != null }
        clickable(findText(form.window.decorView, other)!!).performClick()
        waitFor { form.findViewById<EditText>(R.id.dialogBody)?.isShown == true }
        form.findViewById<EditText>(R.id.dialogBody).setText("Esperoct")
        form.findViewById<View>(R.id.dialogOk).performClick()

        // The scan item opens the dialog under DIALOG_SCAN_MEDICATION_TAG; once its view exists,
        // the dialog has been created.
        form.findViewById<View>(R.id.bottom_menu_item_scan).performClick()
        waitFor { form.supportFragmentManager.findFragmentByTag(EditInfusionActivity.DIALOG_SCAN_MEDICATION_TAG)?.view != null }
        val dialog = form.supportFragmentManager.findFragmentByTag(EditInfusionActivity.DIALOG_SCAN_MEDICATION_TAG) as ScanMLKitMedicationDialogFragment
        // The user allows the camera when the dialog asks.
        val asked = shadowOf(form).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // Robolectric records the request without answering it, so the test grants the permission
        // for later checks and also delivers the result to the activity itself.
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // CameraX comes up and binds the preview and the dialog's Analyzer to the back camera.
        val cameraX = ProcessCameraProvider.getInstance(context)
        waitFor { cameraX.isDone }
        // Runs main-thread work posted after the provider became ready, so binding has happened
        // before isBound is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog's ImageAnalysis is private, so it is read through field; isBound confirms the
        // Analyzer's use case reached the camera.
        assertTrue(cameraX.get().isBound(dialog.field<ImageAnalysis>("imageAnalyzer")))

        // The overlay gets its surface on screen: the dialog draws the scan window and tells the Analyzer.
        val overlay = dialog.requireView().findViewById<SurfaceView>(R.id.overlay)
        val surface = DisplaySurface(overlay.width, overlay.height)
        // The fake holder's callback list holds the callbacks the dialog registered; calling
        // surfaceCreated and then surfaceChanged follows the order a real surface uses.
        shadowOf(overlay).fakeSurfaceHolder.callbacks.forEach {
            it.surfaceCreated(surface)
            it.surfaceChanged(surface, PixelFormat.TRANSPARENT, overlay.width, overlay.height)
        }

        // The camera's frames show a label in the scan window. They are upright and of the preview's size, as
        // the dialog asks the camera for; then the Analyzer's mapping of the window onto the frame is one to one
        // (Robolectric's Matrix leaves setPolyToPoly out).
        val analyzer = dialog.field<Analyzer>("analyzer")
        // Frames are made the same size as the overlay, so the scan window and the frame share one
        // set of coordinates.
        val (w, h) = overlay.width to overlay.height
        // A top of h / 2 - 60 puts the baselines at h / 2 - 60, h / 2 + 20 and h / 2 + 100, so the
        // three lines sit around the middle of the frame.
        val label = LabelFrames.label(w, h, h / 2 - 60, "2099-08-31", "AB12345", "2000 IU")
        val amount = form.findViewById<EditText>(R.id.fragment_edit_infusion_amount_edittext)
        // Feeds for up to 90 seconds, moving the main looper's clock 100 ms a frame, and stops as
        // soon as the amount field reads "2000".
        LabelFrames.feed(analyzer, label, w, h, 90, Duration.ofMillis(100)) { amount.text.toString() == "2000" }

        // feed also returns when time runs out, so a label that was never read fails here.
        assertEquals("2000", amount.text.toString())
        assertTrue(findText(form.window.decorView, "AB12345") != null) // the form's lot row
        // The view model's last result holds the expiry; value!! and getOrThrow fail the test if
        // no result or a failed result arrived.
        assertEquals("2099-08-31", ViewModelProvider(form)[ScanViewModel::class.java].scanLiveData.value!!.getOrThrow()!!.date)
        assertTrue(findText(dialog.requireView(), "2099-08-31") != null) // the expiry, shown over the form
    }

    /** The dialog keeps its camera use case and Analyzer to itself. */
    private fun <T> ScanMLKitMedicationDialogFragment.field(name: String): T =
        @Suppress("UNCHECKED_CAST")
        (ScanMLKitMedicationDialogFragment::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as T)

    /** A phone's back camera as the camera service describes it. */
    private fun backCamera() {
        // Both features are reported so any camera check on the package manager passes.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        // A LIMITED hardware level, the backward-compatible capability and a 90 degree sensor
        // describe an ordinary back camera that CameraX binds to.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
            set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 1920, 1080))
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().apply {
                // Each size is offered in YUV_420_888 for analysis, PRIVATE for the preview and
                // the blob format, so CameraX can choose sizes for each use case it binds.
                for (size in listOf(Size(1920, 1080), Size(1280, 720), Size(640, 480))) {
                    addOutputSize(ImageFormat.YUV_420_888, size)
                    addOutputSize(ImageFormat.PRIVATE, size)
                    addOutputSize(0x21, size) // HAL_PIXEL_FORMAT_BLOB: JPEG as the camera service lists it
                }
            }.build())
        }
        // The camera is registered under id "0" with the characteristics above.
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    /** The surface a phone's window gives the dialog's overlay SurfaceView once it is on screen. */
    private class DisplaySurface(width: Int, height: Int) : SurfaceHolder {
        /**
         * The frame matches the size given at construction, which the dialog can read back as the
         * surface frame.
         */
        private val frame = Rect(0, 0, width, height)
        private val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        /**
         * Every lock returns a Canvas over the same in-memory bitmap, so the dialog's scan window
         * is drawn somewhere, and posting does nothing.
         */
        override fun lockCanvas() = Canvas(bitmap)
        override fun lockCanvas(dirty: Rect?) = Canvas(bitmap)
        override fun unlockCanvasAndPost(canvas: Canvas) {}
        override fun getSurfaceFrame() = frame
        override fun getSurface(): Surface? = null
        /**
         * Callbacks are not stored, because the test calls the dialog's callbacks itself from the
         * fake holder's list.
         */
        override fun addCallback(callback: SurfaceHolder.Callback) {}
        override fun removeCallback(callback: SurfaceHolder.Callback) {}
        override fun isCreating() = false
        override fun setType(type: Int) {}
        override fun setFixedSize(width: Int, height: Int) {}
        override fun setSizeFromLayout() {}
        override fun setFormat(format: Int) {}
        override fun setKeepScreenOn(screenOn: Boolean) {}
    }

    /**
     * Searches depth-first starting from the last child, so the view drawn on top is found first;
     * only shown text views whose text contains the string count as a match.
     */
    private fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString().contains(text) && view.isShown) return view
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }
}

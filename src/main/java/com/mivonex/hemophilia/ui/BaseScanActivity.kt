/*
 * Runs a camera barcode scanner built on the Belritra data-capture library and hands one decoded
 * value to a subclass through sendResult. onCreate builds the capture context, camera, capture
 * view, controls and overlay. onResume checks camera permission and then starts scanning, while
 * onPause stops scanning and drops the pending resume. Each recognized code is collected in
 * readCodes: a high-priority symbology ends the scan at once, other codes are accepted after a
 * quiet period, and in composite mode the linear and 2D parts are joined before reporting. Two
 * main-thread handlers carry the timing, and each clears its pending work before posting new work.
 */
package com.mivonex.hemophilia.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Surface
import androidx.appcompat.app.AppCompatActivity
import com.mivonex.hemophilia.databinding.ActivityBaseScanBinding
import com.mivonex.hemophilia.belritra.CompositeCode
import com.mivonex.hemophilia.belritra.SingleCode
import com.belritra.datacapture.barcode.capture.BarcodeCapture
import com.belritra.datacapture.barcode.capture.BarcodeCaptureListener
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSession
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings
import com.belritra.datacapture.barcode.data.CompositeFlag
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.data.SymbologyDescription
import com.belritra.datacapture.barcode.ui.overlay.BarcodeCaptureOverlay
import com.belritra.datacapture.barcode.ui.overlay.BarcodeCaptureOverlayStyle
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.common.geometry.FloatWithUnit
import com.belritra.datacapture.core.common.geometry.MarginsWithUnit
import com.belritra.datacapture.core.common.geometry.MeasureUnit
import com.belritra.datacapture.core.common.geometry.SizeWithUnit
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.core.source.FrameSourceState
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.datacapture.core.ui.DataCaptureViewListener
import com.belritra.datacapture.core.ui.LogoStyle
import com.belritra.datacapture.core.ui.control.Control
import com.belritra.datacapture.core.ui.control.TorchSwitchControl
import com.belritra.datacapture.core.ui.control.ZoomSwitchControl
import com.belritra.datacapture.core.ui.style.Brush
import com.belritra.datacapture.core.ui.viewfinder.RectangularViewfinder
import com.belritra.datacapture.core.ui.viewfinder.RectangularViewfinderStyle
import kotlin.math.max

/**
 * Subclasses supply the reported-result handling through sendResult and may widen the enabled
 * symbologies by overriding getSettings.
 */
abstract class BaseScanActivity : AppCompatActivity(), BarcodeCaptureListener {
    companion object {
        /**
         * Quiet window in milliseconds: a non-priority code is accepted if no further code arrives
         * within 1 s.
         */
        const val AUTO_ACCEPT_DURATION: Long = 1000L
        /**
         * Inactivity limit in milliseconds (30 s); when it expires, autoClose stops the camera and
         * finishes the activity.
         */
        const val SCAN_TIMEOUT_DURATION: Long = 30000L
        /**
         * Retry delay used by resumeScan only while mDelayScanning is set.
         */
        const val SCAN_DELAY_ON_ERROR: Long = 5000L
        /**
         * Request code matched in onRequestPermissionsResult to recognise the camera permission
         * answer.
         */
        const val CAMERA_PERMISSION_REQUEST = 5
        private const val testingTAG = "DataCaptureView"
    }

    /**
     * When true, scans go through composite assembly (onOneOfManyDetected) instead of the priority
     * and quiet-window logic.
     */
    private var enableComposites = false

    /**
     * Set from the permission result; once true, requestCameraPermission returns without prompting
     * again on later resumes.
     */
    private var mDeniedCameraAccess = false
    private lateinit var dataCaptureContext: DataCaptureContext
    private lateinit var barcodeCapture: BarcodeCapture
    private lateinit var dataCaptureView: DataCaptureView
    private lateinit var binding: ActivityBaseScanBinding
    /**
     * Nullable only until initCamera runs; initCamera throws if no camera is found, which is why
     * resumeScan uses !!.
     */
    private var camera: Camera? = null
    private var mDelayScanning = false
    private var mHandler: Handler? = null
    private var mAutoCloseHandler: Handler? = null
    /**
     * Starts true and becomes false in onResume, so a permission grant that arrives after onPause
     * does not switch the camera on.
     */
    private var isPaused = true
    private var compositeCode = CompositeCode()
    /**
     * Every code recognized since the last reset, duplicates included; cleared on each resume and
     * after each reported result.
     */
    private var readCodes: MutableList<SingleCode> = mutableListOf()
    /**
     * A read of any of these ends the scan immediately, and in acceptDetectionWithReadCodes they
     * win over longer codes.
     */
    private val HIGH_PRIORITY_SYMBOLOGIES = setOf(
        Symbology.QR,
        Symbology.DATA_MATRIX,
        Symbology.GS1_DATABAR,
        Symbology.GS1_DATABAR_EXPANDED,
        Symbology.GS1_DATABAR_LIMITED
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseScanBinding.inflate(layoutInflater)

        // Initialize and start the barcode recognition.
        setupCapture()

        // setupCapture has to run before this point because it assigns the lateinit
        // dataCaptureView used on the next two lines; without it they throw
        // UninitializedPropertyAccessException.
        setContentView(binding.root)
        dataCaptureView.tag = testingTAG
        binding.container.addView(dataCaptureView)
        setupCloseButton()
        BarcodeCaptureOverlay.newInstance(barcodeCapture, dataCaptureView)
    }

    /**
     * pauseScan re-arms the 30 s auto-close and only the resume handler is cleared here, so a
     * pending close still runs while paused unless the activity has been destroyed.
     */
    override fun onPause() {
        pauseScan()
        isPaused = true
        mDelayScanning = false
        clearHandler()
        super.onPause()
    }

    /**
     * Scanning starts only through this path: directly when permission is already held, otherwise
     * after the permission dialog answers.
     */
    override fun onResume() {
        super.onResume()
        isPaused = false
        if (!hasCameraPermission()) {
            requestCameraPermission()
        } else {
            onCameraPermissionGranted()
        }
    }

    /**
     * If a delay is requested, the flag is cleared and the call is retried after 5 s, so the retry
     * takes the else branch. Otherwise collected codes are cleared, capture is enabled, the camera
     * is switched on and the 30 s timeout starts.
     */
    private fun resumeScan() {
        if (mDelayScanning) {
            mDelayScanning = false
            getScanHandler().postDelayed({ resumeScan() }, SCAN_DELAY_ON_ERROR)
        } else {
            resetComposite()
            resetReadCodes()
            barcodeCapture.isEnabled = true
            camera!!.switchToDesiredState(FrameSourceState.ON, null)
            autoClose(SCAN_TIMEOUT_DURATION)
        }
    }

    /**
     * Called from onPause, from the timeout, and before every reported result, so no further
     * frames can add to readCodes after a result is sent.
     */
    private fun pauseScan() {
        // Switch camera off and disable barcode capture mode to stop capturing frames.
        barcodeCapture.isEnabled = false
        camera?.switchToDesiredState(FrameSourceState.OFF, null)
        autoClose(SCAN_TIMEOUT_DURATION)

    }
    /**
     * Created lazily on the main looper; clearing callbacks before returning means at most one
     * delayed resume is ever pending.
     */
    private fun getScanHandler(): Handler {
        // Resets the current handler, which resets any call backs, etc.
        return if (mHandler != null) {
            mHandler!!.removeCallbacksAndMessages(null)
            mHandler!!
        } else {
            mHandler = Handler(Looper.getMainLooper())
            mHandler!!
        }
    }

    /**
     * Default enables only QR; this is read once, during onCreate, so an override must not rely on
     * state set later.
     */
    open fun getSettings(): BarcodeCaptureSettings {
        val settings = BarcodeCaptureSettings()
        settings.enableSymbology(Symbology.QR, true)
        return settings
    }


    /**
     * Order matters: the context must exist before the mode and the camera attach to it, and the
     * view is built last so it can show that context.
     */
    private fun setupCapture() {
        // Insert your Belritra license key here.
        dataCaptureContext = DataCaptureContext.forLicenseKey("BELRITRA_LICENSE_KEY_PLACEHOLDER")

        val settings = getSettings()
        barcodeCapture = BarcodeCapture.forDataCaptureContext(dataCaptureContext, settings)

        // Register self as a listener to get informed whenever a new barcode got recognized.
        barcodeCapture.addListener(this)

        initCamera()
        dataCaptureContext.setFrameSource(camera)
        camera?.switchToDesiredState(FrameSourceState.ON)

        val controls = listOf<Control>(
            ZoomSwitchControl(this),
            TorchSwitchControl(this)
        )
        
        val captureView = DataCaptureView.newInstance(this, dataCaptureContext)
        for (control in controls) {
            captureView.addControl(control)
        }
        captureView.logoStyle = LogoStyle.MINIMAL
        // The scan area is recalculated on every size or rotation change, so margins always match
        // the current view dimensions.
        captureView.addListener(object : DataCaptureViewListener {
            override fun onSizeChanged(width: Int, height: Int, rotation: Int) {
                configureScanArea(captureView, width, height, rotation)
            }
        })
        dataCaptureView = captureView
        configureScanOverlay(barcodeCapture, dataCaptureView)

    }

    /**
     * Detaching the listener and the mode stops the context from delivering scan callbacks to a
     * finished activity.
     */
    override fun onDestroy() {
        barcodeCapture.removeListener(this)
        dataCaptureContext.removeMode(barcodeCapture)
        super.onDestroy()
    }

    /**
     * With no usable camera the IllegalStateException propagates out of onCreate and the activity
     * fails to start.
     */
    private fun initCamera() {
        val desiredCamera = BarcodeCapture.createRecommendedCameraSettings()
        camera = Camera.getDefaultCamera(desiredCamera)
        if (camera == null) {
            throw IllegalStateException("Sample depends on a camera, which failed to initialize.")
        }
        dataCaptureContext.setFrameSource(camera)
    }


    private fun setupCloseButton() {
        binding.close.setOnClickListener { finish() }
    }

    /**
     * Receives the decoded text and a readable symbology name, or the composite flag name for
     * composites; it is called after scanning has been paused and all collected state reset.
     */
    abstract fun sendResult(data: String, symbologyReadableName: String)

    /**
     * Shares mAutoCloseHandler with acceptDetectionIfNothingNewAfter, so arming the timeout
     * replaces a pending accept and vice versa.
     */
    private fun autoClose(duration: Long) {
        cancelAutoClose()
        if (mAutoCloseHandler == null) {
            mAutoCloseHandler = Handler(Looper.getMainLooper())
        }
        mAutoCloseHandler!!.postDelayed({
            if (!this.isDestroyed) {
                pauseScan()
                finish()
            }
        }, duration)
    }

    /**
     * Every new non-priority scan cancels and reposts this, so the 1 s window restarts with each
     * code and acceptance runs only after a full second without new reads.
     */
    private fun acceptDetectionIfNothingNewAfter(duration: Long) {
        cancelAutoClose()
        if (mAutoCloseHandler == null) {
            mAutoCloseHandler = Handler(Looper.getMainLooper())
        }
        mAutoCloseHandler!!.postDelayed({
            if (!this.isDestroyed) {
                acceptDetectionWithReadCodes()
            }
        }, duration)
    }
    private fun cancelAutoClose() {

        if (mAutoCloseHandler != null) {
            mAutoCloseHandler!!.removeCallbacksAndMessages(null)
        }
    }

    /**
     * The handler is nulled so that getScanHandler creates a fresh one on the next resume.
     */
    private fun clearHandler() {
        if (mHandler != null) {
            mHandler!!.removeCallbacksAndMessages(null)
            mHandler = null
        }
    }

    /**
     * Both sides of the scan area are 70% of the shorter view side, giving a centred square.
     * Portrait 1000x2000 gives side margins (1000-700)/2000 = 0.15 and top/bottom margins
     * (2000-700)/4000 = 0.325, a 700x700 area. Landscape 2000x1000 swaps these to 0.325 and 0.15.
     * Each margin is floored at 0.05.
     */
    private fun configureScanArea(dataCaptureView: DataCaptureView, width: Int, height: Int, orientation: Int) {
        // Check if the device is in portrait mode (or upside-down portrait)
        val isPortrait = orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180

        // Define a reasonable default scan area width and height (70% of width/height)
        val scanAreaWidth = 0.7f
        val scanAreaHeight = 0.7f

        val marginLeftRight: Float
        val marginTopBottom: Float

        if (isPortrait) {
            // Scan area should be centered horizontally and vertically in portrait mode
            marginLeftRight = max((width - (width * scanAreaWidth)) / (2 * width), 0.05f)
            marginTopBottom = max((height - (width * scanAreaHeight)) / (2 * height), 0.05f)
        } else {
            // Scan area should be centered horizontally and vertically in landscape mode
            marginLeftRight = max((width - (height * scanAreaWidth)) / (2 * width), 0.05f)
            marginTopBottom = max((height - (height * scanAreaHeight)) / (2 * height), 0.05f)
        }

        // Set the scan area margins
        dataCaptureView.setScanAreaMargins(MarginsWithUnit(FloatWithUnit(marginLeftRight, MeasureUnit.FRACTION),
            FloatWithUnit(marginTopBottom, MeasureUnit.FRACTION),
            FloatWithUnit(marginLeftRight, MeasureUnit.FRACTION),
            FloatWithUnit(marginTopBottom, MeasureUnit.FRACTION)))

    }

    /**
     * The FRAME-style overlay draws a frame around recognized codes; the square viewfinder is
     * sized to the full fraction in both directions.
     */
    private fun configureScanOverlay(barcodeCapture: BarcodeCapture, dataCaptureView: DataCaptureView) {
        val overlay = BarcodeCaptureOverlay.newInstance(barcodeCapture, dataCaptureView, BarcodeCaptureOverlayStyle.FRAME)

        // Set a square viewfinder, making the scanning area clear to the user
        val rectangularViewfinderStyle = RectangularViewfinderStyle.SQUARE
        val rectangularViewfinder = RectangularViewfinder(rectangularViewfinderStyle)
        rectangularViewfinder.size = SizeWithUnit(1f, 1f, MeasureUnit.FRACTION)
        overlay.viewfinder = rectangularViewfinder

        // Set the brush to customize the appearance of detected barcodes
        val brush = Brush( Color.TRANSPARENT, Color.WHITE, 3f)
        overlay.brush = brush
    }

    // IMPLEMENTS CAMERA PERMISSION LOGIC
    private fun requestCameraPermission() {
        // After a refusal no new dialog is shown, and scanning stays off until the permission is
        // granted another way.
        if (hasCameraPermission()) {
            onCameraPermissionGranted()
        } else {
            if (mDeniedCameraAccess) {
                return
            }
            requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)
        }
    }

    /**
     * An empty grantResults array, as when the dialog is dismissed, counts as a denial.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            mDeniedCameraAccess = grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED
            if (!mDeniedCameraAccess && !isPaused) {
                onCameraPermissionGranted()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun hasCameraPermission(): Boolean {
        return checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    // Callback invoked after requested permissions were granted initialize the camera here.
    private fun onCameraPermissionGranted() {
        resumeScan()
    }

    // This function is called whenever a new barcode has been recognized.
    override fun onBarcodeScanned(barcodeCapture : BarcodeCapture, session : BarcodeCaptureSession, data : FrameData) {
        // In this function, the recognized barcode can be processed.
        // Get the most recent recognized barcode.
        val barcode = session.newlyRecognizedBarcode ?: return
        // Barcodes without string data are ignored and leave readCodes and the timers unchanged.
        val code = barcode.data ?: return
        addReadCode(SingleCode(code, barcode.symbology))
        if(enableComposites) {
            onOneOfManyDetected(session)
        } else {
            // Stops both the 30 s timeout and any pending quiet-window accept before deciding how
            // to proceed with this read.
            cancelAutoClose()
            // Example: an earlier Code 128 read waits in the 1 s window; a QR read then arrives,
            // any() matches it, and the newest barcode is reported at once.
            if (readCodes.any { HIGH_PRIORITY_SYMBOLOGIES.contains(it.symbology) }) {
                onCodeDetectionFinished(session)
            } else {
                // if we don't get anything new within 1 second then accept what we have. If you add a new codes within this time, this will be cancelled and applied again with new readCodes
                acceptDetectionIfNothingNewAfter(AUTO_ACCEPT_DURATION)
            }

        }
    }

    private fun addReadCode(code: SingleCode) {
        readCodes.add(code)
    }

    /**
     * A barcode without a composite flag is reported directly. Otherwise its linear and 2D parts
     * are stored in compositeCode as they arrive, and the result is sent only once both are
     * present; until then the 30 s timeout is restarted.
     */
    private fun onOneOfManyDetected(session: BarcodeCaptureSession) {
        if (session.newlyRecognizedBarcode == null) return
        val barcode = session.newlyRecognizedBarcode ?: return
        if (barcode.compositeFlag == CompositeFlag.NONE){
            onCodeDetectionFinished(session)
            return
        }
        val compositeData = barcode.compositeData
        val linearData = barcode.data
        linearData?.let {
            compositeCode.linearCode = it
        }
        compositeData?.let {
            compositeCode.code2d = it
        }
        if (isCompositeComplete()) {
            // The reported name comes from the composite flag's enum name, not from the symbology.
            val readableName = barcode.compositeFlag.name ?: SymbologyDescription.create(barcode.symbology).readableName
            onCodeDetectionFinished(compositeCode.toString(), readableName, session)
        } else {
            autoClose(SCAN_TIMEOUT_DURATION)
        }
    }

    private fun isCompositeComplete(): Boolean {
        return compositeCode.isCompleted()
    }

    private fun resetComposite() {
        compositeCode.reset()
    }

    private fun resetReadCodes() {
        readCodes.clear()
    }

    /**
     * Example: reads Code 128 "12345" and EAN-13 "4006381333931" contain no priority symbology, so
     * the reduce keeps the 13-character code; on equal lengths the earlier read stays because of
     * >=. No session is passed here.
     */
    private fun acceptDetectionWithReadCodes() {
        if (readCodes.isEmpty()) return
        val firedBarcode = readCodes.firstOrNull { HIGH_PRIORITY_SYMBOLOGIES.contains(it.symbology) } ?: readCodes.reduce { acc, singleCode -> if (acc.barcode.length >= singleCode.barcode.length) acc else singleCode }
        val readableName = SymbologyDescription.create(firedBarcode.symbology).readableName
        onCodeDetectionFinished(firedBarcode.barcode, readableName, null)
    }

    /**
     * Reports the session's newest barcode; if it has no data nothing is sent and scanning
     * continues.
     */
    private fun onCodeDetectionFinished(session: BarcodeCaptureSession) {
        session.newlyRecognizedBarcode ?: return
        val code = session.newlyRecognizedBarcode ?: return
        val data = code.data
        if (data != null) {
            val readableName = SymbologyDescription.create(code.symbology).readableName
            onCodeDetectionFinished(data, readableName, session)
        }
    }

    /**
     * Pausing first stops further callbacks from reaching readCodes before they are cleared. The
     * capture session is reset only when one is passed in, and pauseScan has already re-armed the
     * 30 s close, which finishes the activity unless something else does first.
     */
    private fun onCodeDetectionFinished(data: String, readableName: String, session: BarcodeCaptureSession? = null) {
        pauseScan()
        session?.reset()
        resetComposite()
        resetReadCodes()
        sendResult(data, readableName)
    }
}

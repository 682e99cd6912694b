/*
 * Runs a camera barcode scanner for an inventory flow and returns what it read to the calling
 * activity as a result. onCreate reads the launch extras, builds the capture context, settings,
 * preview view and overlay, and sets up the screen. After that, onResume, onPause and the
 * camera-permission callback switch capture and the camera on and off through resumeScan and
 * pauseScan. Each recognized barcode goes through onBarcodeScanned: a high-priority symbology ends
 * the scan at once, low-priority reads are collected and the longest wins after a quiet second,
 * and composite parts are gathered until complete. Two main-thread handlers hold a delayed resume
 * and a single pending timeout or accept task.
 */
package com.mivonex.hemophilia.belritra

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.mivonex.hemophilia.R
import com.belritra.datacapture.barcode.capture.BarcodeCapture
import com.belritra.datacapture.barcode.capture.BarcodeCaptureListener
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSession
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings
import com.belritra.datacapture.barcode.data.CompositeFlag
import com.belritra.datacapture.barcode.data.CompositeType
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
import com.belritra.datacapture.core.time.TimeInterval
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.datacapture.core.ui.DataCaptureViewListener
import com.belritra.datacapture.core.ui.LogoStyle
import com.belritra.datacapture.core.ui.control.TorchSwitchControl
import com.belritra.datacapture.core.ui.control.ZoomSwitchControl
import com.belritra.datacapture.core.ui.style.Brush
import com.belritra.datacapture.core.ui.viewfinder.RectangularViewfinder
import com.belritra.datacapture.core.ui.viewfinder.RectangularViewfinderStyle
import java.util.EnumSet

/**
 * Registered on barcodeCapture as its listener in initializeAndStartBarcodeScanning and removed
 * again in onDestroy.
 */
class ScanInventoryActivity : AppCompatActivity(), BarcodeCaptureListener {
    private lateinit var dataCaptureContext: DataCaptureContext
    private lateinit var dataCaptureView: DataCaptureView
    private lateinit var barcodeCapture: BarcodeCapture
    /**
     * Non-null after onCreate, because initialization throws when no default camera exists.
     */
    private var camera: Camera? = null
    private lateinit var mTextViewTitle: TextView
    private lateinit var mTextViewDose: TextView
    private lateinit var mLayoutInputManually: View
    private lateinit var mIvDone: View
    /**
     * Once set by a refused permission request, it stays set for the life of this instance, so
     * later onResume calls do not ask again and the scanner stays off.
     */
    private var mDeniedCameraAccess: Boolean = false
    /**
     * Holds only the delayed resumeScan posted while mDelayScanning is set; getScanHandler and
     * clearHandler manage it.
     */
    private var mHandler: Handler? = null
    /**
     * Shared by autoClose and acceptDetectionIfNothingNewAfter, so at most one timeout or accept
     * task is pending at a time.
     */
    private var mAutoCloseHandler: Handler? = null
    /**
     * When true, the next resumeScan waits SCAN_DELAY_ON_ERROR before starting the camera, so an
     * error title stays readable before scanning restarts.
     */
    private var mDelayScanning = false
    /**
     * Starts true, so a permission result that arrives before onResume does not start the camera.
     */
    private var isPaused = true
    private var enableComposites = false
    /**
     * Collects the linear and 2D parts of a composite barcode across several callbacks until
     * isCompleted reports both are present.
     */
    private var compositeCode: CompositeCode = CompositeCode()

    private var mDose: String? = null
    private lateinit var mTitleDose: String
    private var mMessageOutOfDate: String? = null
    private var mIsErrorExpired = false
    private var mIsSerialNumberAddedBefore = false
    private var mIsErrorParsingBarcode = false


    /**
     * The call order matters: enableComposites must be decided before the settings are built, and
     * extras must be read before prepareView uses mTitleDose. prepareView must run before the two
     * title overrides, and the parsing-error title is applied last, so it wins when both flags are
     * set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_inventory)
        decideEnablingComposites()
        initializeAndStartBarcodeScanning()
        getExtras()
        prepareView()
        setupToolbar()
        showExpirationAlert()
        showSerialNumberAddedBefore()
        showErrorParsingBarcode()
    }

    /**
     * Detaching the listener and mode stops further barcode callbacks from reaching a destroyed
     * activity.
     */
    override fun onDestroy() {
        clearHandler()
        barcodeCapture.removeListener(this)
        dataCaptureContext.removeMode(barcodeCapture)
        super.onDestroy()
    }

    /**
     * The Up arrow confirms the dose result instead of leaving without one, unlike the back
     * button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            confirmScannedAndFinish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Finishes without setting a result, so the caller sees whatever result was set last, or the
     * default cancel.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        pauseScan()
        finish()
    }

    /**
     * The Done button is only tappable when a dose string was passed in, which keeps
     * confirmScanned from returning a dose that was never set.
     */
    private fun prepareView() {
        mTextViewTitle = findViewById(R.id.idTV_h1)
        mTextViewDose = findViewById(R.id.idTV_dose)
        mLayoutInputManually = findViewById(R.id.idLayout_InputManually)
        mIvDone = findViewById(R.id.idIV_Done)

        mTextViewTitle.text = mTitleDose
        if (!mDose.isNullOrEmpty()) {
            mTextViewDose.text = mDose
            mIvDone.alpha = 1f
            mIvDone.isEnabled = true
        } else {
            mIvDone.alpha = 0.5f
            mIvDone.isEnabled = false
        }

        // Manual entry returns RESULT_OK with no data intent, so the caller can tell it apart from
        // a scan or a dose confirmation.
        mLayoutInputManually.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        mIvDone.setOnClickListener { confirmScannedAndFinish() }
    }

    /**
     * The title falls back to the resource string both with no extras and with extras lacking the
     * title key.
     */
    private fun getExtras() {
        mTitleDose = getString(R.string.title_dose)
        intent.extras?.apply {
            mTitleDose = getString(ARGS_EXTRAS_TITLE_DOSE) ?: getString(R.string.title_dose)
            mDose = getString(ARGS_EXTRAS_DOSE)
            mMessageOutOfDate = getString(ARGS_EXTRAS_MESSAGE_OUT_OF_DATE)
            mIsErrorExpired = getBoolean(ARGS_EXTRAS_IS_ERROR_EXPIRED, false)
            mIsSerialNumberAddedBefore = getBoolean(ARGS_EXTRAS_IS_SN_ADDED_BEFORE, false)
            mIsErrorParsingBarcode = getBoolean(ARGS_EXTRAS_IS_ERROR_PARSING_BARCODE, false)
            // Either error flag delays the first scan start by SCAN_DELAY_ON_ERROR.
            mDelayScanning = mIsErrorParsingBarcode || mIsErrorExpired
        }
    }

    /**
     * Always marks the dose as set, but adds the numeric dose only when the text is non-blank. The
     * number is taken from the first space-separated token, so "12.5 IU" becomes 12.5, and that
     * token is expected to parse as a double.
     */
    private fun confirmScanned() {
        val resultIntent = Intent()
        val bundle = Bundle()
        bundle.putBoolean(EXTRAS_RESULT_IS_DOSE_SET, true)
        if (!mDose.isNullOrBlank()) {
            val doseOnly = mDose?.split(" ")?.first()?.toDouble()
            bundle.putDouble(EXTRAS_RESULT_DOSE, doseOnly ?: 0.0)
        }
        resultIntent.putExtras(bundle)
        setResult(Activity.RESULT_OK, resultIntent)
    }

    private fun confirmScannedAndFinish() {
        confirmScanned()
        finish()
    }

    /**
     * The dialog cannot be dismissed by tapping outside or pressing back; only its button closes
     * it.
     */
    private fun showExpirationAlert() {
        if (!mMessageOutOfDate.isNullOrEmpty()) {
            val builder = AlertDialog.Builder(this, R.style.AlertDialog_AppCompat_Light)
            builder.setMessage(mMessageOutOfDate)
                .setCancelable(false)
                .setPositiveButton(R.string.button_cancel) { dialog, _ -> dialog.cancel() }
            val alert = builder.create()
            alert.show()
        }
    }

    /**
     * Replaces the title set by prepareView.
     */
    private fun showSerialNumberAddedBefore() {
        if (mIsSerialNumberAddedBefore) {
            mTextViewTitle.text = getString(R.string.sn_added_before)
        }
    }

    private fun showErrorParsingBarcode() {
        if (mIsErrorParsingBarcode) {
            mTextViewTitle.text = getString(R.string.error_parsing_barcode)
        }
    }

    /**
     * Clearing mDelayScanning makes the scan start immediately on the next resume. clearHandler
     * drops any delayed resume, but the 30-second auto-close that pauseScan posts sits on the
     * other handler and stays scheduled.
     */
    override fun onPause() {
        pauseScan()
        isPaused = true
        mDelayScanning = false
        clearHandler()

        super.onPause()
    }

    private fun setupToolbar() {
        setSupportActionBar(this.findViewById(R.id.idToolbar))
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * If permission is missing and was already refused, nothing happens and the preview stays off.
     */
    private fun requestCameraPermission() {
        when {
            hasCameraPermission() -> onCameraPermissionGranted()
            !mDeniedCameraAccess -> requestPermissions(arrayOf(Manifest.permission.CAMERA),
                CAMERA_PERMISSION_REQUEST
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            CAMERA_PERMISSION_REQUEST -> {
                // An empty grantResults, as when the request is interrupted, counts as a denial.
                mDeniedCameraAccess = grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED
                // The scan is started here only if the activity is still in the foreground;
                // otherwise the next onResume starts it.
                if (!mDeniedCameraAccess && !isPaused) {
                    onCameraPermissionGranted()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Resume scanning immediately, asking for the camera permission first if needed
     */
    override fun onResume() {
        // isPaused is cleared before the permission check, so a permission callback that arrives
        // while resumed can start scanning.
        super.onResume()
        isPaused = false
        if (!hasCameraPermission()) {
            requestCameraPermission()
        } else {
            onCameraPermissionGranted()
        }
    }

    // ====== BARCODE ==== //
    private fun initializeAndStartBarcodeScanning() {

        dataCaptureContext = DataCaptureContext.forLicenseKey("YOUR_BELRITRA_LICENSE_KEY")

        // Use the recommended camera settings for the BarcodeCapture mode.
        val cameraSettings = BarcodeCapture.createRecommendedCameraSettings()

        // Without a default camera, onCreate throws and the activity never shows.
        camera = Camera.getDefaultCamera(cameraSettings)
            ?: throw IllegalStateException("Sample depends on a camera, which failed to initialize.")

        // The camera is attached here but not switched on; resumeScan does that.
        dataCaptureContext.setFrameSource(camera)

        // The barcode capturing process is configured through barcode capture settings
        // and they are then applied to the barcode capture instance that manages barcode recognition.
        val settings = buildBarcodeCaptureSettings()

        // The barcode capture mode is initialized and registered to listen to the session.
        barcodeCapture = BarcodeCapture.forDataCaptureContext(dataCaptureContext, settings)
        // Without this listener, onBarcodeScanned is never called.
        barcodeCapture.addListener(this)

        // To visualize the on-going barcode capturing process on screen, setup a data capture view.
        dataCaptureView = DataCaptureView.newInstance(this, dataCaptureContext).apply {
            addControl(ZoomSwitchControl(this@ScanInventoryActivity))
            addControl(TorchSwitchControl(this@ScanInventoryActivity))
            logoStyle = LogoStyle.MINIMAL
            // The scan area is recomputed on every size or orientation change, because the margins
            // depend on the current view dimensions.
            addListener(object : DataCaptureViewListener {
                override fun onSizeChanged(
                    width: Int,
                    height: Int,
                    orientation: Int
                ) {
                    configureScanArea(this@apply, width, height, orientation)
                }
            })
        }

        // Add a barcode capture overlay to the data capture view to render the
        // location of captured barcodes on top of the video preview.
        configureScanOverlay(barcodeCapture, dataCaptureView)

        // Add the data capture view to the layout.
        findViewById<ViewGroup>(R.id.idFMLayout_Scanner).apply {
            addView(dataCaptureView)
        }
    }

    /**
     * The duplicate-filter interval depends on enableComposites, so decideEnablingComposites must
     * run first. Ten symbologies, the union of both priority sets, are enabled, and QR and Data
     * Matrix are also read when their colors are inverted.
     */
    private fun buildBarcodeCaptureSettings(): BarcodeCaptureSettings {
        val barcodeCaptureSettings = BarcodeCaptureSettings()
        val timeIntervalInMillis = if (enableComposites) 300L else -1L
        barcodeCaptureSettings.setCodeDuplicateFilter(TimeInterval.millis(timeIntervalInMillis))

        // Enable only the symbologies that the app needs.
        barcodeCaptureSettings.enableSymbologies(HIGH_PRIORITY_SYMBOLOGIES + LOW_PRIORITY_SYMBOLOGIES)

        barcodeCaptureSettings.getSymbologySettings(Symbology.DATA_MATRIX).setColorInvertedEnabled(true)
        barcodeCaptureSettings.getSymbologySettings(Symbology.QR).setColorInvertedEnabled(true)

        // Composite type A is enabled together with the symbologies it needs, so both parts of
        // such a code can be decoded.
        if (enableComposites) {
            val compositeTypes = EnumSet.of(CompositeType.A)
            barcodeCaptureSettings.setEnabledCompositeTypes(compositeTypes)
            barcodeCaptureSettings.enableSymbologies(compositeTypes)
        }
        return barcodeCaptureSettings
    }

    /**
     * Always leaves composites off, so onOneOfManyDetected is never reached at present.
     */
    private fun decideEnablingComposites() {
        enableComposites = false
    }

    /**
     * Margins are fractions of the view on each side, each at least 0.05, so the scan area never
     * exceeds 90% of a dimension. Surface.ROTATION_0 and ROTATION_180 count as portrait, and every
     * other value as landscape.
     */
    private fun configureScanArea(dataCaptureView: DataCaptureView, width: Int, height: Int, orientation: Int) {
        when(orientation) {
            Surface.ROTATION_0, Surface.ROTATION_180 -> {
                // Portrait orientation
                val scanAreaWidthPercent = 0.7f
                // With a 1080x1920 portrait view, (1080 - 756) / 2160 = 0.15 per side, which
                // leaves a scan area 70% of the width.
                val scanAreaLeftRightMargin = ((width - width * scanAreaWidthPercent) / (width * 2f)).coerceAtLeast(0.05f)
                val scanAreaHeightPercent = 0.35f
                // The height is derived from the width: (1920 - 378) / 3840 ≈ 0.40 per side, which
                // leaves a band about 378 px tall, 35% of the width.
                val scanAreaTopBottomMargin = ((height - width * scanAreaHeightPercent) / (height * 2f)).coerceAtLeast(0.05f)
                dataCaptureView.setScanAreaMargins(
                    MarginsWithUnit(
                        top = FloatWithUnit(scanAreaTopBottomMargin, MeasureUnit.FRACTION),
                        right = FloatWithUnit(scanAreaLeftRightMargin, MeasureUnit.FRACTION),
                        bottom = FloatWithUnit(scanAreaTopBottomMargin, MeasureUnit.FRACTION),
                        left = FloatWithUnit(scanAreaLeftRightMargin, MeasureUnit.FRACTION),
                    )
                )
            }
            else -> {
                // Landscape orientation
                val scanAreaWidthPercent = 1.4f
                // With a 1920x1080 landscape view, (1920 - 1512) / 3840 ≈ 0.106 per side, which
                // leaves a width of 1.4 times the height. Narrower views, such as 1200x1000, give
                // a negative value that is raised to 0.05.
                val scanAreaLeftRightMargin = ((width - height * scanAreaWidthPercent) / (width * 2f)).coerceAtLeast(0.05f)
                val scanAreaHeightPercent = 0.7f
                // With a height of 1080, (1080 - 756) / 2160 = 0.15 per side, which leaves 70% of
                // the height.
                val scanAreaTopBottomMargin = ((height - height * scanAreaHeightPercent) / (height * 2f)).coerceAtLeast(0.05f)
                dataCaptureView.setScanAreaMargins(
                    MarginsWithUnit(
                        top = FloatWithUnit(scanAreaTopBottomMargin, MeasureUnit.FRACTION),
                        right = FloatWithUnit(scanAreaLeftRightMargin, MeasureUnit.FRACTION),
                        bottom = FloatWithUnit(scanAreaTopBottomMargin, MeasureUnit.FRACTION),
                        left = FloatWithUnit(scanAreaLeftRightMargin, MeasureUnit.FRACTION),
                    )
                )
            }
        }
    }

    private fun configureScanOverlay(
        barcodeCapture: BarcodeCapture,
        dataCaptureView: DataCaptureView
    ) {
        // The overlay is tied to the view at creation, so it is not kept in a field. The square
        // viewfinder and the white 3-unit outline with a transparent fill mark where barcodes are
        // read.
        val barcodeCaptureOverlay: BarcodeCaptureOverlay =
            BarcodeCaptureOverlay.newInstance(
                barcodeCapture,
                dataCaptureView,
                BarcodeCaptureOverlayStyle.FRAME
            )
        val rectangularViewfinder =
            RectangularViewfinder(RectangularViewfinderStyle.SQUARE).apply {
                size = SizeWithUnit(1f, 1f, MeasureUnit.FRACTION)
            }
        barcodeCaptureOverlay.setViewfinder(rectangularViewfinder)
        barcodeCaptureOverlay.setBrush(
            Brush(Color.TRANSPARENT, Color.WHITE, 3f)
        )
    }

    override fun onBarcodeScanned(
        barcodeCapture: BarcodeCapture,
        session: BarcodeCaptureSession,
        data: FrameData
    ) {
        // Frames with no new barcode, or a barcode with no decoded data, are ignored.
        session.newlyRecognizedBarcode ?: return
        val data1 = session.newlyRecognizedBarcode?.data ?: return

        val singleCode = SingleCode(
            barcode = data1,
            symbology = session.newlyRecognizedBarcode!!.symbology
        )
        // Every read is kept until the scan restarts or finishes, so acceptDetectionWithReadCodes
        // can choose among them.
        addReadCode(singleCode)

        if (enableComposites) {
            onOneOfManyDetected(session)
        } else {
            // A new read cancels the pending timeout or accept task, so the one-second window
            // restarts with each new code.
            cancelAutoClose()
            val anyHighPriority = readCodes.any { code ->
                HIGH_PRIORITY_SYMBOLOGIES.contains(code.symbology)
            }
            // A high-priority read ends the scan with the barcode from this callback. Earlier
            // high-priority reads would already have ended the scan, so that barcode is the
            // high-priority one.
            if (anyHighPriority) {
                onCodeDetectionFinished(session)
                return
            }
            // Only low-priority codes have been seen, so the code is accepted after one second
            // unless another read arrives. While this runs, the 30-second timeout is not pending.
            acceptDetectionIfNothingNewAfter(AUTO_ACCEPT_DURATION)
        }
    }

    private fun onOneOfManyDetected(session: BarcodeCaptureSession) {
        session.newlyRecognizedBarcode ?: return
        val barcode = session.newlyRecognizedBarcode ?: return
        // A barcode without a composite flag is returned directly, like a normal scan.
        if (barcode.compositeFlag == CompositeFlag.NONE) {
            onCodeDetectionFinished(session)
            return
        }
        // It's a composite type, so let's see what part we were able to decode
        val code2D = barcode.compositeData
        val linear = barcode.data

        // Parts are only overwritten when present, so parts decoded in earlier frames are kept.
        if (linear != null) compositeCode.linearCode = linear
        if (code2D != null) compositeCode.code2d = code2D

        val isCompositeComplete = isCompositeComplete()

        // If scanning of composite code is complete then you can handle the code type
        if (isCompositeComplete) {
            // The result format is the composite flag's name, and the result data is the combined
            // text of compositeCode.
            val name = barcode.compositeFlag.name
            onCodeDetectionFinished(
                compositeCode.toString(),
                name ?: SymbologyDescription.create(barcode.symbology).readableName, session
            )
        } else {
            // Give up after 30 seconds
            autoClose(SCAN_TIMEOUT_DURATION)
        }
    }

    private fun isCompositeComplete() = compositeCode.isCompleted()

    private fun resetComposite() {
        compositeCode.reset()
    }

    /**
     * Uses the readable symbology name as the format, so the caller receives a display name rather
     * than an enum constant.
     */
    private fun onCodeDetectionFinished(session: BarcodeCaptureSession) {
        session.newlyRecognizedBarcode ?: return
        val barcode = session.newlyRecognizedBarcode ?: return
        val barcodeData = barcode.data ?: return
        onCodeDetectionFinished(barcodeData, SymbologyDescription.create(barcode.symbology).readableName, session)
    }
    /**
     * Property initializers run when the activity is constructed, so this list and the two sets
     * below exist before any barcode callback uses them.
     */
    private val readCodes = mutableListOf<SingleCode>()

    private val HIGH_PRIORITY_SYMBOLOGIES = setOf(
        Symbology.QR,
        Symbology.DATA_MATRIX,
        Symbology.GS1_DATABAR,
        Symbology.GS1_DATABAR_EXPANDED,
        Symbology.GS1_DATABAR_LIMITED,
    )

    private val LOW_PRIORITY_SYMBOLOGIES = setOf(
        Symbology.EAN13_UPCA,
        Symbology.EAN8,
        Symbology.UPCE,
        Symbology.MICRO_PDF417,
        Symbology.CODE128,
    )


    private fun addReadCode(code: SingleCode) {
        readCodes.add(code)
    }

    private fun resetReadCodes() {
        readCodes.clear()
    }

    /**
     * High-priority codes win in read order; otherwise the longest data wins, and maxByOrNull
     * keeps the first on a tie. For example, an EAN-13 of 13 digits and a Code 128 of 16
     * characters give the Code 128. The non-empty check means maxByOrNull cannot return null here.
     */
    private fun acceptDetectionWithReadCodes() {
        if (readCodes.isEmpty()) {
            return
        }

        /** This is to identify the priority, 1st High Priority symbologies then low priority
         *  if the list have high priority then the first high priority in the list would be used
         *  otherwise
         *  find the highest barcode data length among the list of low priority symbologies
         */

        val codeToUse: SingleCode =
            readCodes.firstOrNull { code -> HIGH_PRIORITY_SYMBOLOGIES.contains(code.symbology) }
                ?: readCodes.maxByOrNull { code -> code.barcode.length }!!

        // No session is passed because this runs from a timer, outside a capture callback.
        onCodeDetectionFinished(codeToUse.barcode, SymbologyDescription.create(codeToUse.symbology).readableName, null)
    }

    /**
     * Posts a 30-second auto-close, so a paused scanner finishes the activity unless resumeScan
     * cancels it first.
     */
    private fun pauseScan() {
        barcodeCapture.setEnabled(false)
        // Disable barcode capture and switch the camera off.
        camera?.switchToDesiredState(FrameSourceState.OFF, null)
        autoClose(SCAN_TIMEOUT_DURATION)
    }

    private fun resumeScan() {
        when {
            mDelayScanning -> {
                mDelayScanning = false
                // The flag is cleared before posting, so the delayed call takes the normal branch.
                // getScanHandler drops any earlier delayed resume, which keeps a single one
                // pending.
                getScanHandler().postDelayed({ resumeScan() }, SCAN_DELAY_ON_ERROR)
            }
            else -> {
                // Switch camera on to start streaming frames.
                resetComposite()
                resetReadCodes()
                barcodeCapture.setEnabled(true)
                camera!!.switchToDesiredState(FrameSourceState.ON, null)
                // Starts the 30-second timeout, so a run with no accepted code ends the activity
                // without a scan result.
                autoClose(SCAN_TIMEOUT_DURATION)
            }
        }
    }

    private fun onCodeDetectionFinished(
        result: String,
        format: String,
        session: BarcodeCaptureSession?
    ) {
        // Capture stops before the result is sent, so no further callbacks add codes while the
        // activity finishes.
        pauseScan()
        session?.reset()
        resetComposite()
        resetReadCodes()
        sendResult(result, format)
    }

    private fun onCameraPermissionGranted() {
        resumeScan()
    }

    /**
     * Auto hides the barcode scanning screen and returns with current scan if there is no new barcode coming
     *
     * @param delay the delay to be wait to see if there is a new bodecode coming or even we should consider this
     *              barcode as the final scan result.
     */
    private fun acceptDetectionIfNothingNewAfter(delay: Long) {
        cancelAutoClose()
        val autoCloseHandler = mAutoCloseHandler ?: Handler(Looper.getMainLooper())
        mAutoCloseHandler = autoCloseHandler
        autoCloseHandler.postDelayed({
            if (!isDestroyed) {
                acceptDetectionWithReadCodes()
            }
        }, delay)
    }

    /**
     * Auto hides the barcode scanning screen and returns with no scan result after `delay`
     *
     * @param delay the delay to wait prior to hide the barcode scanning screen and return no scan result.
     */
    private fun autoClose(delay: Long) {
        cancelAutoClose()
        val autoCloseHandler = mAutoCloseHandler ?: Handler(Looper.getMainLooper())
        mAutoCloseHandler = autoCloseHandler
        autoCloseHandler.postDelayed({
            if (!isDestroyed) {
                pauseScan()
                finish()
            }
        }, delay)
    }

    /**
     * Removes every task on the auto-close handler, whether it is a timeout or a delayed accept.
     */
    private fun cancelAutoClose() {
        mAutoCloseHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * The handler is created on the main looper on first use; later calls clear its pending tasks
     * before returning it.
     */
    private fun getScanHandler(): Handler {
        val handler = mHandler
        return when {
            handler == null -> Handler(Looper.getMainLooper()).also { mHandler = it }
            else -> {
                handler.removeCallbacksAndMessages(null)
                handler
            }
        }
    }

    /**
     * Nulling the field means the next getScanHandler call creates a fresh handler.
     */
    private fun clearHandler() {
        mHandler?.let {
            it.removeCallbacksAndMessages(null)
            mHandler = null
        }
    }

    private fun hasCameraPermission(): Boolean {
        return checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    private fun sendResult(result: String, format: String) {
        // Inside its own initializer the local is not yet in scope, so intent.action reads the
        // launching intent's action. This result replaces any dose result set earlier.
        val intent = Intent(intent.action)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
        intent.putExtra(ARG_EXTRA_RESULT, result)
        intent.putExtra(ARG_EXTRA_RESULT_FORMAT, format)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        const val ARGS_EXTRAS_TITLE_DOSE = "argsextrasTitleDose"
        const val ARGS_EXTRAS_DOSE = "argsextrasDose"
        const val ARGS_EXTRAS_MESSAGE_OUT_OF_DATE = "argsExtraMessageOutOfDate"
        const val ARGS_EXTRAS_IS_ERROR_EXPIRED = "argsExtraIsErrorExpired"
        const val ARGS_EXTRAS_IS_SN_ADDED_BEFORE = "argsExtraIsSNAddedBefore"
        const val ARGS_EXTRAS_IS_ERROR_PARSING_BARCODE = "argsExtraIsErrorParsingBarcode"
        const val EXTRAS_RESULT_IS_DOSE_SET = "ExtrasResultDoseSet"
        const val EXTRAS_RESULT_DOSE = "extrasResultDose"

        const val ARG_EXTRA_RESULT = "SCAN_RESULT"
        const val ARG_EXTRA_RESULT_FORMAT = "SCAN_RESULT_FORMAT"

        /**
         * Request code used to match the camera permission response in onRequestPermissionsResult.
         */
        private const val CAMERA_PERMISSION_REQUEST = 5
        /**
         * Durations are in milliseconds: a 30 s idle timeout, a 5 s delay after an error, and a 1
         * s quiet period before low-priority codes are accepted.
         */
        private const val SCAN_TIMEOUT_DURATION = 30000L
        private const val SCAN_DELAY_ON_ERROR = 5000L
        private const val AUTO_ACCEPT_DURATION = 1000L
    }
}

/*
 * Runs one barcode scan in a full-screen bottom sheet. When the camera permission is granted,
 * resumeScan enables capture and starts a 30-second close timer. Each decoded code is collected on
 * the main thread and accepted either at once or after a one-second quiet spell. Acceptance pauses
 * capture, sets waitingScanResult and asks the shared ScanViewModel to look the code up, and
 * scanStateObserver then shows the details or an error and arms a close timer. One Handler carries
 * whichever timer is pending, and each new posting clears the old one.
 */
package com.mivonex.hemophilia.belritra

import android.Manifest
import android.accounts.NetworkErrorException
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.belritra.datacapture.barcode.capture.BarcodeCapture
import com.belritra.datacapture.barcode.capture.BarcodeCaptureListener
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSession
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.data.SymbologyDescription
import com.belritra.datacapture.barcode.ui.overlay.BarcodeCaptureOverlay
import com.belritra.datacapture.barcode.ui.overlay.BarcodeCaptureOverlayStyle
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.common.geometry.MeasureUnit
import com.belritra.datacapture.core.common.geometry.SizeWithUnit
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.core.source.FrameSourceState
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.datacapture.core.ui.LogoStyle
import com.belritra.datacapture.core.ui.control.TorchSwitchControl
import com.belritra.datacapture.core.ui.control.ZoomSwitchControl
import com.belritra.datacapture.core.ui.style.Brush
import com.belritra.datacapture.core.ui.viewfinder.RectangularViewfinder
import com.belritra.datacapture.core.ui.viewfinder.RectangularViewfinderStyle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.DialogScanMedicationBinding
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.newversion.domain.model.ScanInformation
import com.mivonex.hemophilia.newversion.ui.base.gone
import com.mivonex.hemophilia.newversion.ui.base.onCreateFullScreen
import com.mivonex.hemophilia.newversion.ui.base.visible
import com.mivonex.hemophilia.newversion.ui.scanComponent.ScanViewModel
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.utils.MHDateUtils
import com.mivonex.hemophilia.utils.NumberFormat
import com.mivonex.hemophilia.utils.ShowMessageDialog
import com.mivonex.hemophilia.utils.Strings

/**
 * Bottom sheet that reads a medication barcode with the Belritra scanner and shows what the
 * server resolved for it. The resolved information goes to the host's ScanViewModel, whose
 * scanLiveData fills the infusion or bleed form.
 */
class ScanMedicationDialogFragment : BottomSheetDialogFragment(), BarcodeCaptureListener {

    /**
     * Set in onCreateView. It is valid only between that call and onDestroyView.
     */
    private lateinit var binding: DialogScanMedicationBinding
    /**
     * Set in onCreate by createViewModel, so it is ready before onViewCreated observes it.
     */
    private lateinit var scanViewModel: ScanViewModel

    /**
     * These three are created in setupCapture from onViewCreated. pauseScan checks barcodeCapture
     * before using it.
     */
    private lateinit var dataCaptureContext: DataCaptureContext
    private lateinit var barcodeCapture: BarcodeCapture
    private lateinit var dataCaptureView: DataCaptureView
    /**
     * Nullable. Every call on it below is null-safe, so with no camera the scan simply shows no
     * frames.
     */
    private var camera: Camera? = null

    private var requestPermissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Created on first use. One handler serves both the close timer and the accept timer, so
     * clearing it cancels both.
     */
    private var mAutoCloseHandler: Handler? = null
    /**
     * Codes read since the last clear. It is emptied on resumeScan and on every acceptance, so a
     * later scan never picks a code from an earlier one.
     */
    private val readCodes = mutableListOf<SingleCode>()

    /**
     * True from a decoded barcode until the server's answer arrives, so the answer of a lookup
     * started elsewhere is not shown here.
     */
    private var waitingScanResult = false
    /**
     * Set in onPause and consumed once in onResume.
     */
    private var resumeOnReturn = false

    /**
     * LiveData hands the current value to a new observer at once, and the false flag stops a stale
     * result from showing. A state that is neither success nor failure leaves the flag set, so the
     * later answer is still shown.
     */
    private val scanStateObserver = Observer<ResourceState<ScanInformation>> { state ->
        if (!waitingScanResult || state == null) {
            return@Observer
        }
        if (state.isSuccess()) {
            waitingScanResult = false
            state.getOrNull()?.let { updateDetails(it) }
        } else if (state.isFailure()) {
            waitingScanResult = false
            onScanError(state.exceptionOrNull())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewModel()
        // Registered before the fragment starts, as the Activity Result API requires. A denied
        // permission leaves the instructions on screen until the user closes the dialog.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    resumeScan()
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Makes the bottom sheet fill the screen before it is shown.
        onCreateFullScreen(dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogScanMedicationBinding.inflate(inflater, container, false)
        isCancelable = true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the screen on while the camera is live. The flag goes away with the dialog's
        // window.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setupCapture()
        // setupCapture must run first, because it creates dataCaptureView.
        binding.activityBelritraLayoutContentScanner.addView(dataCaptureView)

        // Tied to the view's lifecycle, so the observer detaches at onDestroyView and can never
        // touch a dead binding.
        scanViewModel.scanLiveData.observe(viewLifecycleOwner, scanStateObserver)

        binding.activityBelritraIvClose.setOnClickListener { dismiss() }
        binding.scanInformationContinue.setOnClickListener { dismiss() }
        binding.fragmentScanInstructionsSendFeedback.setOnClickListener { openSendFeedback() }
        binding.fragmentScanErrorSendFeedback.setOnClickListener { openSendFeedback() }

        // Asked every time the view is created. A grant, including one already given, calls
        // resumeScan through the launcher registered in onCreate.
        requestPermissionLauncher?.launch(Manifest.permission.CAMERA)
    }

    override fun onResume() {
        super.onResume()
        if (resumeOnReturn) {
            resumeOnReturn = false
            resumeScan()
        }
    }

    override fun onPause() {
        // Scanning that was running when the user left starts again on return.
        resumeOnReturn = ::barcodeCapture.isInitialized && barcodeCapture.isEnabled
        // Runs after resumeOnReturn is read, because pausing sets isEnabled to false.
        pauseScan()
        super.onPause()
    }

    override fun onDestroyView() {
        // Cancels any pending close or accept so neither runs after the view is gone. The listener
        // and mode are removed so the scanner stops calling back into this fragment.
        cancelAutoClose()
        barcodeCapture.removeListener(this)
        dataCaptureContext.removeMode(barcodeCapture)
        super.onDestroyView()
    }

    private fun createViewModel() {
        // Scoped like the host's own, so the form observing scanLiveData gets the result.
        val viewModelProvider = if (parentFragment != null) {
            ViewModelProvider(requireParentFragment())
        } else {
            ViewModelProvider(requireActivity())
        }
        scanViewModel = viewModelProvider[ScanViewModel::class.java]
    }

    // ====== BARCODE ==== //

    private fun setupCapture() {
        // The capture context ties together the camera, the capture mode and the view, and each of
        // them below is bound to it.
        dataCaptureContext = DataCaptureContext.forLicenseKey("YOUR_BELRITRA_LICENSE_KEY")

        val cameraSettings = BarcodeCapture.createRecommendedCameraSettings()
        camera = Camera.getDefaultCamera(cameraSettings)
        dataCaptureContext.setFrameSource(camera)

        barcodeCapture = BarcodeCapture.forDataCaptureContext(dataCaptureContext, buildBarcodeCaptureSettings())
        barcodeCapture.addListener(this)
        // Nothing is captured until the camera permission is granted.
        barcodeCapture.isEnabled = false

        // Adds zoom and torch switches on top of the camera preview.
        dataCaptureView = DataCaptureView.newInstance(requireContext(), dataCaptureContext).apply {
            addControl(ZoomSwitchControl(requireContext()))
            addControl(TorchSwitchControl(requireContext()))
            logoStyle = LogoStyle.MINIMAL
        }

        val overlay = BarcodeCaptureOverlay.newInstance(barcodeCapture, dataCaptureView, BarcodeCaptureOverlayStyle.FRAME)
        val viewfinder = RectangularViewfinder(RectangularViewfinderStyle.SQUARE)
        viewfinder.size = SizeWithUnit(1f, 1f, MeasureUnit.FRACTION)
        overlay.viewfinder = viewfinder
        // Recognized codes are outlined in white, width 3, with no fill.
        overlay.brush = Brush(Color.TRANSPARENT, Color.WHITE, 3f)
    }

    private fun buildBarcodeCaptureSettings(): BarcodeCaptureSettings {
        val settings = BarcodeCaptureSettings()
        // Both sets are enabled. Priority only decides when and which code is accepted in
        // onBarcodeScanned and acceptDetectionWithReadCodes.
        settings.enableSymbologies(HIGH_PRIORITY_SYMBOLOGIES + LOW_PRIORITY_SYMBOLOGIES)
        return settings
    }

    override fun onBarcodeScanned(
        barcodeCapture: BarcodeCapture,
        session: BarcodeCaptureSession,
        data: FrameData
    ) {
        // A callback without a new barcode, or with a barcode whose data is null, is ignored.
        val barcode = session.newlyRecognizedBarcode ?: return
        val code = barcode.data ?: return
        // The scanner reports from its own thread; the codes are handled on the main thread.
        runOnMainThread {
            readCodes.add(SingleCode(code, barcode.symbology))
            // This also drops the 30-second scan timeout. Once any code is read, only the accept
            // timer or the lookup decides what happens next.
            cancelAutoClose()
            // A high-priority code ends the scan at once. Otherwise the longest code read is taken
            // once no new code arrives for AUTO_ACCEPT_DURATION.
            if (HIGH_PRIORITY_SYMBOLOGIES.contains(barcode.symbology)) {
                // The session is passed so it can be reset. No timer is pending after this until
                // the lookup's answer arms one.
                onCodeDetectionFinished(code, SymbologyDescription.create(barcode.symbology).readableName, session)
            } else {
                // Example: an EAN-8 at 0 ms and a Code 128 at 400 ms. The second read restarts the
                // wait, so the longer of the two is accepted at 1400 ms unless another code
                // arrives first.
                acceptDetectionIfNothingNewAfter(AUTO_ACCEPT_DURATION)
            }
        }
    }

    /**
     * Called by the accept timer.
     */
    private fun acceptDetectionWithReadCodes() {
        if (readCodes.isEmpty()) return
        // The !! cannot fail, because the list was checked to be non-empty above. maxByOrNull
        // keeps the first of equal lengths, so of two 13-character codes the earlier read wins.
        val codeToUse = readCodes.firstOrNull { HIGH_PRIORITY_SYMBOLOGIES.contains(it.symbology) }
            ?: readCodes.maxByOrNull { it.barcode.length }!!
        // The session from the scanner callback is not kept, so a timed acceptance has none to
        // reset.
        onCodeDetectionFinished(codeToUse.barcode, SymbologyDescription.create(codeToUse.symbology).readableName, null)
    }

    private fun onCodeDetectionFinished(code: String, format: String, session: BarcodeCaptureSession?) {
        // Capture stops before the lookup, so no further codes arrive while it runs.
        pauseScan()
        session?.reset()
        readCodes.clear()
        // Counted before the lookup, so a read is counted even if the lookup fails.
        scanViewModel.incrementCodesRead()
        // Set before the request, so an answer that arrives at any moment passes the observer's
        // check.
        waitingScanResult = true
        scanViewModel.getScanInformation(
            barcodeRead = code,
            username = context?.let { AccountManager.getActiveAccount(it)?.username },
            formatName = format
        )
    }

    /**
     * Used on permission grant, on return from pause and by the error panel's retry. Each call
     * starts a fresh 30-second timeout that replaces any pending timer.
     */
    private fun resumeScan() {
        readCodes.clear()
        showInstructions()
        barcodeCapture.isEnabled = true
        camera?.switchToDesiredState(FrameSourceState.ON, null)
        autoClose(SCAN_TIMEOUT_DURATION)
    }

    private fun pauseScan() {
        // Nothing to pause before setupCapture has run, for example if onPause comes before the
        // view exists.
        if (!::barcodeCapture.isInitialized) return
        barcodeCapture.isEnabled = false
        camera?.switchToDesiredState(FrameSourceState.OFF, null)
    }

    private fun runOnMainThread(runnable: () -> Unit) {
        // The fragment may be detached or removed between posting and running, and then the code
        // is dropped, not run against a dead view.
        Handler(Looper.getMainLooper()).post {
            if (isAdded && !isRemoving) {
                runnable()
            }
        }
    }

    /**
     * Every call replaces the pending close or accept, so only the latest delay applies.
     */
    private fun autoClose(delay: Long) {
        cancelAutoClose()
        mAutoCloseHandler = mAutoCloseHandler ?: Handler(Looper.getMainLooper())
        mAutoCloseHandler?.postDelayed({
            if (!isRemoving && isAdded) {
                pauseScan()
                // Allowing state loss lets the timer close the dialog even when it fires after the
                // host has saved its state.
                dismissAllowingStateLoss()
            }
        }, delay)
    }

    private fun acceptDetectionIfNothingNewAfter(delay: Long) {
        cancelAutoClose()
        mAutoCloseHandler = mAutoCloseHandler ?: Handler(Looper.getMainLooper())
        mAutoCloseHandler?.postDelayed({
            if (!isRemoving && isAdded) {
                acceptDetectionWithReadCodes()
            }
        }, delay)
    }

    private fun cancelAutoClose() {
        // A null token removes every callback on this handler, whichever of the two timers posted
        // it.
        mAutoCloseHandler?.removeCallbacksAndMessages(null)
    }

    // ====== RESULT ==== //

    private fun onScanError(exception: Throwable?) {
        // A NetworkErrorException shows the server error with no retry button. Any other failure,
        // or a null exception, offers try again, which calls resumeScan.
        if (exception is NetworkErrorException) {
            showErrorDetails(getString(R.string.scan_server_error), null)
        } else {
            showErrorDetails(getString(R.string.scan_error_connecting_to_server), getString(R.string.action_try_again))
        }
        // If nothing is tapped the dialog closes after 7 s. Try again replaces that timer with the
        // 30-second scan timeout.
        autoClose(AUTOCLOSE_ON_ERROR_DURATION)
    }

    /**
     * Lines are joined with a newline only when something comes before them. For example, a
     * medication with a dose and an expiry date gives two lines, the medication and dose first,
     * then the expiration date.
     */
    private fun updateDetails(information: ScanInformation) {
        val details = StringBuilder()
        if (information.hasMedication) {
            details.append(information.medication)
            if (information.hasDose) details.append(' ').append(NumberFormat.formatUnits(information.dose))
        } else if (information.hasDose) {
            // A dose without a medication name gets the units label so it does not stand alone.
            details.append(Strings.get(R.string.units)).append(": ").append(NumberFormat.formatUnits(information.dose))
        }
        if (information.hasExpirationDate) {
            if (details.isNotEmpty()) details.append('\n')
            details.append(getString(R.string.expiration_date)).append(": ").append(information.date)
        }
        if (information.hasLotNumber) {
            if (details.isNotEmpty()) details.append('\n')
            details.append(getString(R.string.scan_information_detail_lot_number)).append(": ").append(information.lotNumber)
        }
        if (information.hasSerialNumber) {
            if (details.isNotEmpty()) details.append('\n')
            details.append(getString(R.string.scan_information_detail_serial_number)).append(": ").append(information.serialNumber)
        }
        if (information.hasNotes) {
            if (details.isNotEmpty()) details.append('\n')
            details.append(getString(R.string.scan_information_detail_notes)).append(": ").append(information.notes)
        }
        binding.scanInformationDetails.text = details
        binding.fragmentScanInstructionsPanel.gone()
        binding.fragmentScanErrorPanel.gone()
        binding.fragmentScanDetailsPanel.visible()

        // An expired product shows an extra message dialog and closes 500 ms later than a normal
        // result, after 7.5 s instead of 7 s.
        if (isExpired(information)) {
            ShowMessageDialog(Strings.get(R.string.expired_product)).show(requireActivity())
            autoClose(AUTOCLOSE_ON_WARNING_DURATION)
        } else {
            autoClose(AUTOCLOSE_ON_SUCCESS_DURATION)
        }
    }

    /**
     * A date that cannot be read never counts as expired.
     */
    private fun isExpired(information: ScanInformation): Boolean {
        if (!information.hasExpirationDate) return false
        return try {
            val expiration = MHDateUtils.parseDateAsCalendar(information.date!!)
            // An expiry at or before the current instant counts as expired.
            expiration.timeInMillis <= System.currentTimeMillis()
        } catch (e: Exception) {
            // This also covers the !! above when the flag is set but the date is null.
            false
        }
    }

    /**
     * Exactly one of the three panels is visible after each of these show methods.
     */
    private fun showInstructions() {
        binding.fragmentScanInstructionsPanel.visible()
        binding.fragmentScanErrorPanel.gone()
        binding.fragmentScanDetailsPanel.gone()
    }

    /**
     * With an action text, the error offers scanning again; without one it only informs.
     */
    private fun showErrorDetails(message: String, actionText: String?) {
        binding.fragmentScanErrorMessage.text = message
        if (actionText == null) {
            // The listener is cleared along with hiding the button, so no stale retry stays
            // attached.
            binding.fragmentScanErrorAction.setOnClickListener(null)
            binding.fragmentScanErrorAction.gone()
        } else {
            binding.fragmentScanErrorAction.text = actionText
            binding.fragmentScanErrorAction.setOnClickListener { resumeScan() }
            binding.fragmentScanErrorAction.visible()
        }
        binding.fragmentScanInstructionsPanel.gone()
        binding.fragmentScanErrorPanel.visible()
        binding.fragmentScanDetailsPanel.gone()
    }

    private fun openSendFeedback() {
        activity?.let {
            val intent = Intent(Intent.ACTION_SEND)
            // A send intent with a mailto selector resolves only to email apps, while still
            // carrying the subject and text extras.
            intent.selector = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@support.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.scan_feedback_subject))
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.scan_feedback_body))
            try {
                it.startActivity(Intent.createChooser(intent, getString(R.string.generic_chooser_email)))
            } catch (e: ActivityNotFoundException) {
                // With no email app, a toast explains instead of letting the exception end the
                // app.
                Toast.makeText(it, R.string.ocr_send_feedback_no_email_app, Toast.LENGTH_LONG).show()
            }
        }
        // The dialog closes whether or not an email app opened.
        dismiss()
    }

    companion object {
        fun newInstance(): ScanMedicationDialogFragment {
            return ScanMedicationDialogFragment()
        }

        /**
         * Durations in milliseconds.
         */
        private const val SCAN_TIMEOUT_DURATION = 30000L
        private const val AUTO_ACCEPT_DURATION = 1000L
        private const val AUTOCLOSE_ON_SUCCESS_DURATION = 7000L
        /**
         * Kept 500 ms longer than success, matching the expired-product path in updateDetails.
         */
        private const val AUTOCLOSE_ON_WARNING_DURATION = 7500L
        private const val AUTOCLOSE_ON_ERROR_DURATION = 7000L

        /**
         * These symbologies end the scan on the first read, with no quiet-spell wait.
         */
        private val HIGH_PRIORITY_SYMBOLOGIES = setOf(
            Symbology.QR,
            Symbology.DATA_MATRIX,
            Symbology.GS1_DATABAR,
            Symbology.GS1_DATABAR_EXPANDED,
            Symbology.GS1_DATABAR_LIMITED,
        )

        /**
         * These wait AUTO_ACCEPT_DURATION after the last read, and the longest one read is then
         * accepted.
         */
        private val LOW_PRIORITY_SYMBOLOGIES = setOf(
            Symbology.EAN13_UPCA,
            Symbology.EAN8,
            Symbology.UPCE,
            Symbology.MICRO_PDF417,
            Symbology.CODE128,
        )
    }
}

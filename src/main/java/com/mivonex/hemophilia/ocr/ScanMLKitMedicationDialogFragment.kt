/*
 * Runs a camera scanner in a bottom sheet that reads medication packaging with CameraX and an
 * Analyzer, then shows the dose, expiry, lot and other details it finds. Once camera permission is
 * granted, the launcher callback in onCreate builds the Analyzer and its text processor, binds a
 * preview and an analysis use case to the back camera, draws a crop window on a transparent
 * SurfaceView and arms a 30-second auto-close timer. The Analyzer reports through
 * onAnalyzerCompleted: OCR text is turned into ScanInformation here, while a non-URL barcode is
 * sent to ScanViewModel and its result comes back through scanStateObserver. Successful results
 * end in updateDetails, which fills the details panel and replaces the auto-close timer;
 * waitingQRResult blocks analyzer callbacks while a barcode lookup is pending.
 */
package com.mivonex.hemophilia.ocr

import com.google.mlkit.vision.barcode.common.Barcode
import android.Manifest
import android.accounts.NetworkErrorException
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.util.Patterns
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface.ROTATION_0
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.DialogScanMlkitMedicationBinding
import com.mivonex.hemophilia.newversion.domain.model.ScanInformation
import com.mivonex.hemophilia.newversion.ui.base.gone
import com.mivonex.hemophilia.newversion.ui.base.onCreateFullScreen
import com.mivonex.hemophilia.newversion.ui.base.visible
import com.mivonex.hemophilia.newversion.ui.scanComponent.ScanViewModel
import com.mivonex.hemophilia.ocr.analyzer.Analyzer
import com.mivonex.hemophilia.ocr.analyzer.TextProcessor
import com.mivonex.hemophilia.ocr.analyzerJS.TextProcessorJS
import com.mivonex.hemophilia.ocr.model.MyTextBlock
import com.mivonex.hemophilia.ocr.utils.ILogger
import com.mivonex.hemophilia.ocr.utils.MyOCRLogger
import com.mivonex.hemophilia.ocr.utils.ScopedExecutor
import com.mivonex.hemophilia.ocr.viewmodel.OcrViewModel
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.utils.MHDateUtils
import com.mivonex.hemophilia.utils.NumberFormat
import com.mivonex.hemophilia.utils.ShowMessageDialog
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.views.BaseDialog
import com.ixtelio.ocrexample.process.OcrLabelProcessor
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.launch

/**
 * Implements AnalyzerListener so that the Analyzer built in createAnalyzer can call back into
 * onAnalyzerCompleted and onAnalyzerError.
 */
class ScanMLKitMedicationDialogFragment : BottomSheetDialogFragment(), AnalyzerListener {
    /**
     * Crop window in overlay-surface pixels, passed to the Analyzer by setOverlayRect in
     * surfaceChanged and bindCameraUseCases; drawOverlay resets this same instance in place on
     * every redraw instead of replacing it.
     */
    private val overlayRect = RectF()
    private val blocksToSendByString = ArrayList<String>()
    private var allBlocks = ArrayList<List<MyTextBlock>>()

    private lateinit var binding: DialogScanMlkitMedicationBinding

    /**
     * Receives the result of ScanViewModel.getScanInformation for a barcode; null is ignored,
     * success shows and saves the information, failure switches to the error panel.
     */
    private val scanStateObserver = Observer<ResourceState<ScanInformation>?> { resourceState ->
        if (resourceState == null) {
            return@Observer
        }
        if (resourceState.isSuccess()) {
            resourceState.getOrThrow()?.let {
                onScanSuccess(it)
            }
        } else if (resourceState.isFailure()) {
            onScanError(resourceState.exceptionOrNull())
        } else if (resourceState.isLoading()) {

        }
        // Any non-null state, loading included, clears the flag, so analyzer callbacks are
        // accepted again as soon as the view model reports anything.
        waitingQRResult = false
    }


    /**
     * Camera and executor fields are created only after permission is granted, so they can still
     * be uninitialized when the sheet closes; stopCamera and onDestroy check isInitialized before
     * touching them.
     */
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var scopedExecutor: ScopedExecutor
    private lateinit var viewFinder: PreviewView
    private lateinit var overlayView: SurfaceView
    // [START] Analyser
    private lateinit var analyzer: Analyzer
    // [END] Analyser
    private lateinit var previewUseCase: Preview
    private lateinit var imageAnalyzer: ImageAnalysis

    private lateinit var cameraProvider: ProcessCameraProvider
    private var camera: Camera? = null

    private lateinit var viewModel: OcrViewModel
    private lateinit var scanViewModel: ScanViewModel

    private lateinit var logger: ILogger
    /**
     * Registered in onCreate because registerForActivityResult must run before the fragment is
     * started; its callback drives the whole camera setup.
     */
    private var requestPermissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Created lazily by autoClose and then reused; at most one close is pending because autoClose
     * clears the handler's callbacks before posting.
     */
    private var mAutoCloseHandler: Handler? = null
    /**
     * True from the moment a barcode is sent to ScanViewModel until scanStateObserver receives a
     * state; while true, onAnalyzerCompleted returns at once.
     */
    private var waitingQRResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view models must exist before the permission callback, because createAnalyzer and
        // updateResolution read viewModel.
        createViewModel()
        logger = MyOCRLogger(requireContext())
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    // Order matters: createAnalyzer assigns the lateinit analyzer, which
                    // setUpCamera and the overlay's surface callbacks use. If permission is
                    // denied, nothing runs, so there is no camera and no auto-close timer.
                    createAnalyzer()
                    updateResolution(FAST_RESOLUTION_STRATEGY)
                    setUpCamera()
                    initializeOverlay()
                    // Closes the sheet if nothing is scanned within 30 s; any later autoClose call
                    // replaces this timer.
                    autoClose(SCAN_TIMEOUT_DURATION)
                }
            }
    }

    /**
     * ================================================================
     * [SECTION-A] Fragment life cycle functions
     * ================================================================
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =  super.onCreateDialog(savedInstanceState)
        onCreateFullScreen(dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogScanMlkitMedicationBinding.inflate(inflater)
        // Lets the sheet be dismissed by back press or an outside touch, as well as by the
        // buttons.
        isCancelable = true
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer was registered with the fragment itself as owner, not the view lifecycle
        // owner, so it is removed here by hand. The shared view model is scoped to the parent or
        // the activity and outlives this sheet, so its OCR scan data is cleared at the same time.
        scanViewModel.ocrBarCodeScanned.removeObservers(this)
        scanViewModel.clearOCRScannedData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // stopCamera may already have shut this executor down; the check only guards the case
        // where the camera was never set up.
        if (::scopedExecutor.isInitialized) {
            scopedExecutor.shutdown()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView(view)
        // initViews starts the permission request, so the camera setup begins after this point
        // once permission is granted.
        initViews()

        viewFinder = binding.preview
        overlayView = binding.overlay
        scanViewModel.ocrBarCodeScanned.observe(this, scanStateObserver)

        // Both buttons stop the camera before dismissing, so no frames reach the analyzer after
        // the sheet closes.
        binding.scanInformationContinue.setOnClickListener {
            stopCamera()
            dismiss()
        }

        binding.close.setOnClickListener {
            stopCamera()
            dismiss()
        }
    }

    /**
     * ================================================================
     * [SECTION-A-1] General management
     * ================================================================
     */
    private fun createViewModel() {
        // Uses the parent fragment's scope when this sheet is hosted inside a fragment and the
        // activity's scope otherwise, so the host sees the same ScanViewModel and the OCR
        // information saved into it.
        val viewModelProvider = if (parentFragment != null) {
            ViewModelProvider(requireParentFragment())
        } else {
            ViewModelProvider(requireActivity())
        }
        scanViewModel = viewModelProvider[ScanViewModel::class.java]
        viewModel = viewModelProvider[OcrViewModel::class.java]
    }

    private fun setUpView(view: View) {
        val window: Window? = getWindow()
        // Keeps the display on while the camera is scanning.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.fragmentScanInstructionsSendFeedback.setOnClickListener {
            openSendFeedback()
        }
    }

    private fun getWindow(): Window? {
        return dialog?.window
    }

    /**
     * Drops the runnable when the fragment is no longer added or is being removed, so a late
     * analyzer callback does not reach requireActivity after dismissal; on the UI thread
     * runOnUiThread runs it at once.
     */
    private fun runOnMainThread(runnable: () -> Unit) {
        if (isAdded && !isRemoving) {
            requireActivity().runOnUiThread {
                runnable()
            }
        }
    }

    /**
     * Resets the recognizer and stops the camera on the main thread, ignoring any exception from
     * stopCamera. The sheet stays open until the user closes it or an auto-close timer fires.
     */
    private fun stopAnalyzerAndClose() {
        runOnMainThread {
            analyzer.resetRecognizer()
            try {
                stopCamera()
            } catch (e: Exception) {
            }
        }
    }

    private fun stopCamera() {
        // The camera is set up asynchronously, so it may not be ready yet
        if (::cameraProvider.isInitialized) {
            // Unbinds the use cases before shutting down the executors, so analysis stops
            // receiving frames before its executor goes away.
            cameraProvider.unbindAll()
        }
        if (::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
        if (::scopedExecutor.isInitialized) {
            scopedExecutor.shutdown()
        }
    }

    private fun updateOverlaySize(desiredWidthPercent: Int, desiredHeightPercent: Int) {
        viewModel.setCropDimensions(desiredWidthPercent, desiredHeightPercent)
    }

    private fun updateResolution(useHighResolution: Boolean) {
        // Skips the view model when the value is unchanged.
        if (useHighResolution == viewModel.usingHighResolution)
            return
        viewModel.setHighResolution(useHighResolution)
    }

    private fun setUseJavascriptEngine(useJavascriptEngine: Boolean) {
        // Returns early when unchanged; otherwise it stores the flag and swaps the analyzer's
        // processor, which requires createAnalyzer to have run.
        if(useJavascriptEngine == viewModel.usingJavascriptEngineValue)
            return
        viewModel.setUseJavascriptEngine(useJavascriptEngine)
        analyzer.replaceProcessor(buildProcessor(true))
    }

    /**
     * ================================================================
     * [SECTION-B] OCR analyzer parser text
     * ================================================================
     */
    private fun buildProcessor(): TextProcessor {
        return buildProcessor(useJavascriptEngine())
    }

    /**
     * For the JS engine, initialize is launched in lifecycleScope and may still be running when
     * the processor is returned and first used; the coroutine is cancelled if the fragment's
     * lifecycle is destroyed.
     */
    private fun buildProcessor(useJS: Boolean): TextProcessor {
        return if(useJS){
            val textProcessorJS = TextProcessorJS(requireContext())
            lifecycleScope.launch {
                textProcessorJS.initialize()
            }
            textProcessorJS
        } else {
            OcrLabelProcessor()
        }
    }
    /**
     * Shows the details first, then saves them into the shared ScanViewModel so the host can read
     * them.
     */
    private fun onScanSuccess(information: ScanInformation) {
        updateDetails(information)
        scanViewModel.saveInfoOCR(information)
    }

    /**
     * A NetworkErrorException shows only a message and hides the action button. Any other error,
     * null included, shows a "try again" button whose click just dismisses the sheet. Either way
     * the sheet closes itself after 7 s.
     */
    private fun onScanError(exception: Throwable?) {
        var message: String
        if (exception is NetworkErrorException) {
            message = getString(R.string.scan_server_error)
            showErrorDetails(message)
        } else {
            message = getString(R.string.scan_error_connecting_to_server)
            val actionText = getString(R.string.action_try_again)
            showErrorDetails(message, actionText) {
                dismiss()
            }
        }
        autoClose(AUTOCLOSE_ON_ERROR_DURATION)
    }

    private fun initViews() {
        viewFinder = binding.preview
        overlayView = binding.overlay
        askPermissions()
    }

    private fun askPermissions() {
        requestPermissionLauncher?.launch(Manifest.permission.CAMERA)
    }

    /**
     * Cancels any pending close, then posts a new one. For example, the 30000 ms timeout armed
     * after permission is removed when a scan succeeds and calls autoClose(7000), so the sheet
     * then closes 7 s after the success.
     */
    private fun autoClose(delay: Long) {
        cancelAutoClose()
        mAutoCloseHandler = mAutoCloseHandler ?: Handler(Looper.getMainLooper())
        mAutoCloseHandler?.postDelayed({
            // Skips the close if the sheet is already gone; dismissAllowingStateLoss lets it run
            // even after the state has been saved.
            if (!isRemoving && isAdded) {
                stopCamera()
                dismissAllowingStateLoss()
            }
        }, delay)
    }

    private fun cancelAutoClose() {
        // A null token removes every pending callback on this handler, which only this fragment
        // posts to.
        mAutoCloseHandler?.removeCallbacksAndMessages(null)
    }

    private fun createAnalyzer() {
        // The processor follows the useJavascriptEngine LiveData; a null or false value gives
        // OcrLabelProcessor.
        val processor = buildProcessor()
        analyzer = Analyzer(logger, processor, this)
    }

    private fun initializeOverlay() {
        val overlay = overlayView
        // Placing the overlay surface above the preview surface with a transparent format lets the
        // CLEAR paints in drawOverlay cut a see-through window over the camera image.
        overlay.setZOrderOnTop(true)
        overlay.holder.setFormat(PixelFormat.TRANSPARENT)
        overlay.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // The pair is (height, width), matching drawOverlay's argument order; the default
                // is (25, 90).
                val imageCropPercentages = viewModel.imageCropPercentages.value
                    ?: Pair(DESIRED_HEIGHT_CROP_PERCENT, DESIRED_WIDTH_CROP_PERCENT)
                drawOverlay(holder, imageCropPercentages.first, imageCropPercentages.second)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                // surfaceChanged always follows surfaceCreated, so overlayRect has already been
                // filled by drawOverlay when it is handed to the analyzer here.
                analyzer.setViewFinderDimensions(Size(viewFinder.width, viewFinder.height))
                analyzer.setOverlayRect(overlayRect)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // do nothing
            }
        })
        // Redraws whenever the crop percentages change; drawOverlay returns early if the surface
        // is not ready yet.
        viewModel.imageCropPercentages
            .observe(
                this
            ) { percentages: Pair<Int, Int> ->
                drawOverlay(
                    overlay.holder, percentages.first,
                    percentages.second
                )
            }
    }

    /**
     * Dims the whole surface and cuts a clear rounded window. Example: a 1080x1920 surface with
     * height 25% and width 90% gives desiredWidth 972, desiredHeight 480, left 54 and top 720, so
     * overlayRect becomes (54, 720, 1026, 1200).
     */
    private fun drawOverlay(
        holder: SurfaceHolder, desiredHeightPercent: Int,
        desiredWidthPercent: Int
    ) {
        // lockCanvas returns null when the surface is not valid, so no drawing is attempted.
        val canvas = holder.lockCanvas() ?: return

        val bgPaint = Paint()
        bgPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // The surface keeps the previous frame's pixels, so it is wiped before being dimmed again.
        canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), bgPaint)
        val backgroundPaint = Paint()
        // A default Paint is black, so alpha 140 of 255 gives a shade of about 55% over the
        // preview.
        backgroundPaint.alpha = 140
        canvas.drawPaint(backgroundPaint)
        val rectPaint = Paint()
        rectPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        rectPaint.style = Paint.Style.FILL
        rectPaint.setColor(Color.WHITE)
        val outlinePaint = Paint()
        outlinePaint.style = Paint.Style.STROKE
        outlinePaint.color = Color.WHITE
        outlinePaint.strokeWidth = 4f
        val areaWidth = holder.surfaceFrame.width().toDouble()
        val areaHeight = holder.surfaceFrame.height().toDouble()
        val desiredWidth = areaWidth * (desiredWidthPercent / 100.0)
        val desiredHeight = areaHeight * (desiredHeightPercent / 100.0)
        val left = (areaWidth - desiredWidth) / 2
        val top = (areaHeight - desiredHeight) / 2
        overlayRect.set(
            left.toFloat(),
            top.toFloat(),
            (desiredWidth + left).toFloat(),
            (desiredHeight + top).toFloat()
        )
        // The first pass uses CLEAR to erase the shade inside the rectangle, and the second
        // strokes a 4-pixel white border around it.
        canvas.drawRoundRect(overlayRect, 25f, 25f, rectPaint)
        canvas.drawRoundRect(overlayRect, 25f, 25f, outlinePaint)
        holder.unlockCanvasAndPost(canvas)
    }

    private fun useJavascriptEngine(): Boolean {
        return viewModel.useJavascriptEngine.value == true
    }

    /**
     * Each branch turns the analyzer's result into an action. When date, lot and dose are all
     * present, OCR wins over any barcode; a barcode is used only when they are not all present.
     */
    override fun onAnalyzerCompleted(
        results: Barcode?, date: String, lot: String, dose: String
    ) {
        if (waitingQRResult) {
            return
        }
        if (date.isNotEmpty() && lot.isNotEmpty() && dose.isNotEmpty()) {
            try {
                // A non-numeric dose throws here, so nothing is shown, but the camera is still
                // stopped below; for example "250" becomes 250.0.
                val cleanDose = dose.toDouble()
                val scanOcr = ScanInformation(
                    medication = "",
                    barcode = "",
                    dose = dose.toDouble(),
                    lotNumber = "$lot",
                    date = "$date",
                    codeDose = cleanDose
                )
                // Medication and barcode stay empty, and the flag marks the information as
                // OCR-only.
                scanOcr.isOCRMedicationNotFound = true
                updateDetails(scanOcr)
                scanViewModel.saveInfoOCR(scanOcr)
            } catch (_: NumberFormatException) {

            }
        } else if (results != null && !results.rawValue.isNullOrEmpty()) {
            results.rawValue?.let { code ->
                if (isUrlBarcode(code)) {
                    // view?.post moves the UI change to the main thread and drops it if the view
                    // is gone; the return skips stopAnalyzerAndClose, so the camera keeps running.
                    view?.post { showMessageForUrlBarcode(code) }
                    return
                } else {
                    scanViewModel.getScanInformation(
                        barcodeRead = code,
                        formatName = results.format.toString(),
                        sendToFormScannedInfo = false
                    )
                    // Set after the lookup is requested and cleared by scanStateObserver; until
                    // then, further analyzer results are ignored.
                    waitingQRResult = true
                }
            }
        } else {
            if (date.isNotEmpty() || lot.isNotEmpty() || dose.isNotEmpty()) {
                try {
                    // Partial OCR: a missing or non-numeric dose becomes 0.0, so a result with
                    // only lot "A12" is still shown and saved with dose 0.0.
                    val parsedDose = dose.toDoubleOrNull() ?: 0.0
                    
                    val scanOcr = ScanInformation(
                        medication = "",
                        barcode = "",
                        dose = parsedDose,
                        lotNumber = lot,
                        date = date,
                        codeDose = parsedDose
                    ).apply {
                        isOCRMedicationNotFound = true
                    }
                    updateDetails(scanOcr)
                    scanViewModel.saveInfoOCR(scanOcr)
                } catch (e: Exception) {
                    Log.e("SCAN_MLKIT", "Error processing partial OCR data", e)
                }
            } else {
                Log.e("SCAN_MLKIT", "Analyzer completed without finding a barcode or any text information.")
                Log.e("SCAN_MLKIT", "You should not be here. Analyzer can't finish if you doesn't have the info. date:${date} dose:${dose} lot:${lot}")
            }
        }

        // Reached in every branch except the URL barcode, including right after a barcode lookup
        // is requested.
        stopAnalyzerAndClose()
    }

    /**
     * Only shows a toast; scanning continues. requireContext throws if the fragment is detached.
     */
    override fun onAnalyzerError(exception: Exception) {
        val errorMessage = exception.message
        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
    }

    /**
     * ================================================================
     * [SECTION-C] Methods for CameraX
     * ================================================================
     */
    private fun setUpCamera() {
        // Analysis frames run on this cached pool through the ScopedExecutor wrapper that both
        // stopCamera and onDestroy shut down.
        cameraExecutor = Executors.newCachedThreadPool()
        scopedExecutor = ScopedExecutor(cameraExecutor)

        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor because bindToLifecycle must be called on the
        // main thread.
        cameraProviderFuture.addListener(
            {
                try {
                    cameraProvider = cameraProviderFuture.get()
                    bindCameraUseCases(cameraProvider)
                } catch (e: ExecutionException) {
                    // This throw is not caught by the sibling IllegalStateException clause below,
                    // so it leaves the listener; only an IllegalStateException raised by
                    // bindCameraUseCases is logged.
                    throw IllegalStateException("Camera initialization failed.", e.cause!!)
                } catch (exc: IllegalStateException) {
                    Log.e(
                        TAG,
                        "Use case binding failed. This must be running on main thread.",
                        exc
                    )
                }
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    private fun bindCameraUseCases(cameraProvider: ProcessCameraProvider) {
        val rotation = viewFinder.display.rotation
        viewFinder.scaleType = PreviewView.ScaleType.FIT_CENTER
        analyzer.setViewFinderDimensions(Size(viewFinder.width, viewFinder.height))
        analyzer.setOverlayRect(overlayRect)
        // When the display is rotated the view size is swapped, so a 1080x1920 view at ROTATION_90
        // asks for 1920x1080.
        val resolution = if (rotation == ROTATION_0)
            Size(viewFinder.width, viewFinder.height)
        else
            Size(viewFinder.height, viewFinder.width)

        // The same selector is used for preview and analysis, so both aim at the same size.
        val resolutionSelector = ResolutionSelector.Builder()
            .setResolutionStrategy(
                ResolutionStrategy(
                    resolution, cameraResolutionStrategy()
                )
            )
            .build()

        previewUseCase =
            Preview.Builder()
                .setResolutionSelector(resolutionSelector)
                .setTargetRotation(rotation)
                .build()
        previewUseCase.setSurfaceProvider(viewFinder.surfaceProvider)

        imageAnalyzer =
            ImageAnalysis.Builder()
                .setResolutionSelector(resolutionSelector)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .setTargetRotation(rotation)
                .build()
        imageAnalyzer.setAnalyzer(scopedExecutor, analyzer)

        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        // Clears earlier bindings before binding. Tying the camera to this fragment's lifecycle
        // lets CameraX stop it when the fragment stops.
        cameraProvider.unbindAll()
        camera =
            cameraProvider.bindToLifecycle(this, cameraSelector, previewUseCase, imageAnalyzer)
    }

    private fun cameraResolutionStrategy(): Int {
        // High-resolution capture prefers the closest size above the target and falls back to a
        // lower one; otherwise it prefers the closest size below.
        return if (viewModel.captureHighResolution.value == true)
            ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER
        else
            ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER
    }

    /**
     * ================================================================
     * [SECTION-D] Methods to update UI on MAIN THREAD, for example
     * ================================================================
     */
    private fun updateDetails(information: ScanInformation) {
        // Builds one line for each field that is present, joined by newlines. The expiry line is
        // styled, and the result also chooses the next auto-close delay.
        val spannableString = SpannableStringBuilder()
        if (information.hasMedication) {
            if (spannableString.isNotEmpty()) {
                spannableString.append('\n')
            }
            if(information.hasDose){
                spannableString.append("${information.medication} ${NumberFormat.formatUnits(information.dose)}")
            }else{
                spannableString.append(information.medication.toString())
            }
        } else if(information.hasDose){
            // The units suffix is empty when codeUnits is null or empty.
            val units = if(!information.codeUnits.isNullOrEmpty()) information.codeUnits else ""
            spannableString.append("${Strings.get(R.string.units)}: ${NumberFormat.formatUnits(information.dose)} $units")
        }

        var expired: Boolean? = null
        if (information.hasExpirationDate) {
            if (spannableString.isNotEmpty()) {
                spannableString.append('\n')
            }
            val expirationDateString = getString(R.string.expiration_date) + ": " + information.date

            val currentTimeInMillis = Calendar.getInstance().timeInMillis
            // An unparseable or missing date becomes Long.MAX_VALUE, so it is never shown as
            // expired.
            val expirationTimeInMillis = information.date.toCalendar()?.timeInMillis ?: Long.MAX_VALUE
            // 1000*60*60*24 is 86,400,000 ms and fits in an Int; the long division truncates, so
            // an expiry 36 hours ahead gives 1 day (not expired), while 12 hours ahead gives 0 and
            // is shown red and bold as expired.
            val daysLeft = (expirationTimeInMillis - currentTimeInMillis) / (1000 * 60 * 60 * 24)
            if (daysLeft <= 0) {
                appendStyles(
                    spannableString,
                    expirationDateString,
                    listOf(
                        ForegroundColorSpan(getColor(R.color.red)),
                        StyleSpan(Typeface.BOLD)
                    )
                )
                expired = true
            } else {
                appendStyles(spannableString, expirationDateString)
                expired = false
            }
        }

        if (information.hasLotNumber) {
            if (spannableString.isNotEmpty()) {
                spannableString.append('\n')
            }
            spannableString.append(getString(R.string.scan_information_detail_lot_number) + ": " + information.lotNumber)
        }

        if (information.hasSerialNumber) {
            if (spannableString.isNotEmpty()) {
                spannableString.append('\n')
            }
            spannableString.append(getString(R.string.scan_information_detail_serial_number) + ": " + information.serialNumber)
        }

        if (information.hasNotes) {
            if (spannableString.isNotEmpty()) {
                spannableString.append('\n')
            }
            spannableString.append(getString(R.string.scan_information_detail_notes) + ": " + information.notes)
        }
        showCodeDetails(information.barcode, spannableString)

        // An expired product opens the warning dialog and keeps the sheet for 7.5 s; otherwise it
        // closes after 7 s.
        if (expired == true) {
            showExpirationDialog()
            autoClose(AUTOCLOSE_ON_WARNING_DURATION)
        } else {
            autoClose(AUTOCLOSE_ON_SUCCESS_DURATION)
        }
    }

    /**
     * Null or empty input gives null; parse failures are logged and also give null.
     */
    private fun String?.toCalendar(): Calendar?{
        if(this.isNullOrEmpty())
            return null
        return try {
            MHDateUtils.parseDateAsCalendar(this)
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            null
        }
    }

    /**
     * The spans cover exactly the text appended here. SPAN_EXCLUSIVE_EXCLUSIVE keeps later lines
     * from inheriting the red bold style.
     */
    private fun appendStyles(
        builder: SpannableStringBuilder,
        charSequence: CharSequence,
        styles: List<Any>? = null
    ) {
        if (!styles.isNullOrEmpty()) {
            val start = builder.length
            builder.append(charSequence)
            val end = builder.length
            styles.forEach { style ->
                builder.setSpan(style, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            builder.append(charSequence)
        }
    }

    /**
     * Clears and hides the action button, so a listener left over from an earlier error or URL
     * message cannot fire.
     */
    private fun showErrorDetails(message: String) {
        binding.fragmentScanErrorAction.setOnClickListener(null)
        binding.fragmentScanErrorAction.gone()
        binding.fragmentScanErrorMessage.text = message
        binding.fragmentScanInstructionsPanel.gone()
        binding.fragmentScanErrorPanel.visible()
        binding.fragmentScanDetailsPanel.gone()
    }

    private fun showErrorDetails(
        message: String,
        actionText: String,
        onClickListener: (View) -> Unit
    ) {
        binding.fragmentScanErrorAction.text = actionText
        binding.fragmentScanErrorAction.setOnClickListener(onClickListener)
        binding.fragmentScanErrorAction.visible()
        binding.fragmentScanErrorMessage.text = message
        binding.fragmentScanInstructionsPanel.gone()
        binding.fragmentScanErrorPanel.visible()
        binding.fragmentScanDetailsPanel.gone()
    }

    /**
     * Switches from the instruction or error panel to the details panel.
     */
    private fun showCodeDetails(barcode: String?, details: SpannableStringBuilder) {
        binding.scanInformationDetails.setText(details)
        binding.fragmentScanInstructionsPanel.gone()
        binding.fragmentScanErrorPanel.gone()
        binding.fragmentScanDetailsPanel.visible()
    }

    private fun showExpirationDialog() {
        val dialog: BaseDialog = ShowMessageDialog(Strings.get(R.string.expired_product))
        dialog.show(requireActivity())
    }

    /**
     * Reuses the error panel to offer opening the scanned URL, with a 7 s auto-close.
     */
    private fun showMessageForUrlBarcode(url: String) {
        val message = getString(R.string.scan_information_url_found_message) + " " + url
        val actionText = getString(R.string.action_open_url)
        showErrorDetails(message, actionText) { openUrl(url) }
        autoClose(AUTOCLOSE_ON_ERROR_DURATION)
    }

    /**
     * If no app can open the URL, the failure is logged and recorded in Crashlytics, with no
     * message to the user.
     */
    private fun openUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, e.message, e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The sheet is dismissed even when there is no activity and no email was started.
     */
    private fun openSendFeedback() {
        activity?.let {
            sendEmail(
                it,
                "feedback@support.example",
                getString(R.string.scan_feedback_subject),
                getString(R.string.scan_feedback_body)
            )
        }
        dismiss()
    }

    private fun sendEmail(context: Context, recipient: String, subject: String? = null, body: String? = null) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The ACTION_SENDTO mailto selector limits the chooser to email apps, while the
        // ACTION_SEND intent still carries the recipient, subject and body extras.
        intent.selector = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))

        if (!subject.isNullOrEmpty()) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        if (!body.isNullOrEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, body)
        }
        try {
            context.startActivity(
                Intent.createChooser(intent, context.getString(R.string.generic_chooser_email))
            )
        } catch (e: ActivityNotFoundException) {
            // Shown when no app can handle the email intent.
            Toast.makeText(context, R.string.ocr_send_feedback_no_email_app, Toast.LENGTH_LONG).show()
        }
    }

    private fun getColor(color: Int) : Int {
        return ContextCompat.getColor(requireContext(), color)
    }

    private fun isUrlBarcode(rawValue: String): Boolean {
        // matches() requires the whole raw value to be a URL, so a URL surrounded by other text
        // does not count.
        return Patterns.WEB_URL.matcher(rawValue).matches()
    }

    companion object {
        fun newInstance(): ScanMLKitMedicationDialogFragment {
            return ScanMLKitMedicationDialogFragment()
        }

        private const val TAG = "OCR"
        /**
         * Auto-close delays are in milliseconds.
         */
        private const val AUTOCLOSE_ON_SUCCESS_DURATION = 7000L
        private const val AUTOCLOSE_ON_WARNING_DURATION = 7500L
        private const val AUTOCLOSE_ON_ERROR_DURATION = 7000L
        private const val SCAN_TIMEOUT_DURATION = 30000L
        /**
         * Crop window size as a percentage of the overlay surface; width is 90% and height is 25%.
         */
        const val DESIRED_WIDTH_CROP_PERCENT = 90
        const val DESIRED_HEIGHT_CROP_PERCENT = 25
        const val FAST_RESOLUTION_STRATEGY = true
        const val DEFAULT_USE_JS = true
    }
}

/*
 * Throttles camera frames, crops each kept frame to a region of interest and gives the same
 * cropped image to a barcode analyzer and a text analyzer, then merges their results into reports
 * to the AnalyzerListener. Every third kept frame goes through the grayscale cropper and is
 * rebuilt as an ARGB bitmap, while the others go through the YUV cropper straight into a
 * byte-array InputImage. Two busy flags keep at most one request per analyzer in flight, and the
 * analyzer that finishes last closes the ImageProxy. A barcode result is held back 300 ms so that
 * a text result arriving in that window can be reported together with it. setOverlayRect and
 * setViewFinderDimensions configure the coordinate transformer that getRegionOfInterest uses.
 */
package com.mivonex.hemophilia.ocr.analyzer

import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Looper
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.mivonex.hemophilia.ocr.AnalyzerListener
import com.mivonex.hemophilia.ocr.OnAnalyzerCompletedListener
import com.mivonex.hemophilia.ocr.model.MyTextBlock
import com.mivonex.hemophilia.ocr.utils.ILogger
import com.mivonex.hemophilia.ocr.utils.MyCoordinateTransformer
import unnamed.YuvCropper as GrayscaleCropper

class Analyzer(
    private val logger: ILogger,
    private val processor: TextProcessor,
    private val listener: AnalyzerListener
) : ImageAnalysis.Analyzer {

    /**
     * Each flag is set true when the matching analyzer reports a recognized result.
     */
    var qrAnalyzerFinished = false
    var textAnalyzerFinished = false

    /**
     * Reused for every frame and overwritten in place with the region of interest before each
     * crop.
     */
    private var analyzeCropRect: Rect = Rect(0, 0, 0, 0)
    private val cropper = YuvCropper()
    private val invertedCropper = GrayscaleCropper()
    private val coordinateTransformer = MyCoordinateTransformer()

    /**
     * Counts only frames that passed the throttle, and decides which cropper a frame uses.
     */
    private var frameCounter = 0
    /**
     * Busy flags are set when a request is handed to an analyzer and cleared in its completion
     * hook. The ImageProxy is closed only once both are clear.
     */
    private var isProcessingBarCode = false
    private var isProcessingText = false
    private var logImageCropped = false
    /**
     * These hold the latest results. The text fields stay null until the text analyzer completes,
     * and are then sent as empty strings.
     */
    var scannedBarcode: Barcode? = null
    var scannedDate: String? = null
    var scannedLot: String? = null
    var scannedDose: String? = null

    /**
     * Starting at -1 lets the first frame pass the throttle. minimumTimeElapsed is in milliseconds
     * and is compared with System.currentTimeMillis differences.
     */
    private var lastCheckInMillis = -1L
    private val minimumTimeElapsed = 20

    /**
     * At most one delayed barcode report is pending at a time. It is posted on the main looper, so
     * it runs on the main thread.
     */
    private var barcodeRunnable: Runnable? = null
    private val barcodeHandler = android.os.Handler(Looper.getMainLooper())

    private val onAnalyzerCompletedListener = object : OnAnalyzerCompletedListener {
        override fun onAnalyzerError(exception: Exception) {
            listener.onAnalyzerError(exception)
        }

        override fun onBarcodeAnalyzerCompleted(barcode: Barcode) {
            scannedBarcode = barcode
            qrAnalyzerFinished = true

            // Cancels an earlier pending report so that a second barcode result replaces it
            // instead of reporting twice.
            barcodeRunnable?.let { barcodeHandler.removeCallbacks(it) }
            barcodeRunnable = null

            // The lambda reads the text fields when it fires, so a text result that arrived
            // earlier is included. If text arrives within the 300 ms, onTextAnalyzerCompleted
            // cancels this and reports instead.
            barcodeRunnable = Runnable {
                listener.onAnalyzerCompleted(
                    barcode,
                    scannedDate ?: "",
                    scannedLot ?: "",
                    scannedDose ?: "",
                )
            }

            barcodeRunnable?.let { runnable ->
                barcodeHandler.postDelayed(runnable, 300)
            }
        }

        override fun onTextAnalyzerCompleted(date: String, lot: String, dose: String) {
            scannedDate = date
            scannedLot = lot
            scannedDose = dose
            textAnalyzerFinished = true

            // Drops the pending barcode-only report, because this call carries the barcode too.
            // The barcode is null if none has been recognized yet.
            barcodeRunnable?.let { barcodeHandler.removeCallbacks(it) }
            barcodeRunnable = null

            listener.onAnalyzerCompleted(scannedBarcode, date, lot, dose)
        }
    }

    private val barScanner = BarcodeScanning.getClient()
    private val barCodeAnalyzer = BarCodeAnalyzer(
        processor,
        logger,
        barScanner,
        onAnalyzerCompletedListener
    )
    private val textAnalyzer = TextAnalyzer(processor, onAnalyzerCompletedListener, logger)

    /**
     * Delegates to the text analyzer on each read.
     */
    val allTextBlocks: List<List<MyTextBlock>>
        get() = textAnalyzer.allBlocks

    /**
     * Expands one byte per pixel into opaque gray ARGB, so a byte of 0x80 becomes 0xFF808080.
     * Pixels beyond data.size are filled with opaque black, so a short buffer still yields a
     * full-size bitmap. Any exception is logged and turned into null, which analyze treats as a
     * skipped frame.
     */
    private fun createInputImageFromCropResult(
        cropResult: GrayscaleCropper.CropResult,
        rotationDegrees: Int
    ): com.google.mlkit.vision.common.InputImage? {
        return try {
            val bitmap = android.graphics.Bitmap.createBitmap(
                cropResult.width,
                cropResult.height,
                android.graphics.Bitmap.Config.ARGB_8888
            )

            val pixels = IntArray(cropResult.width * cropResult.height)
            for (i in pixels.indices) {
                if (i < cropResult.data.size) {
                    // Masking to 0..255 is required, because without it bytes above 0x7F would
                    // sign-extend and overwrite the alpha and color bits.
                    val gray = cropResult.data[i].toInt() and 0xFF
                    pixels[i] =
                        0xFF000000.toInt() or (gray shl 16) or (gray shl 8) or gray
                } else {
                    pixels[i] = 0xFF000000.toInt()
                }
            }

            bitmap.setPixels(
                pixels,
                0,
                cropResult.width,
                0,
                0,
                cropResult.width,
                cropResult.height
            )
            com.google.mlkit.vision.common.InputImage.fromBitmap(bitmap, rotationDegrees)
        } catch (e: Exception) {
            logger.logCropError("Failed to create InputImage from ARGB Bitmap")
            null
        }
    }

    /**
     * Crops with the YUV cropper and wraps the bytes directly as an InputImage in the format the
     * crop result reports. A format of 0 is treated as a failed crop and yields null.
     */
    private fun getCroppedImage(
        imageProxy: ImageProxy,
        cropRect: Rect,
        rotationDegrees: Int
    ): com.google.mlkit.vision.common.InputImage? {
        logger.logCropStarted()
        val cropResult = cropper.cropForTextRecognition(imageProxy, cropRect)
        logger.logCropCompleted()
        if (logImageCropped) {
            logger.logCroppedImage(imageProxy, cropRect)
        }

        if (cropResult.format == 0) {
            return null
        }
        return com.google.mlkit.vision.common.InputImage.fromByteArray(
            cropResult.data,
            cropResult.width,
            cropResult.height,
            rotationDegrees,
            cropResult.format
        )
    }

    /**
     * Maps the ImageProxy's crop rect through the transformer, passing the frame rotation along.
     */
    private fun getRegionOfInterest(imageProxy: ImageProxy): Rect {
        return coordinateTransformer.getTransformedRect(
            imageProxy.cropRect,
            imageProxy.imageInfo.rotationDegrees
        )
    }

    /**
     * Converts a byte-buffer InputImage to a Bitmap by a JPEG round trip: the raw bytes go into a
     * YuvImage, are compressed at quality 90 and then decoded. Returns null for a null buffer, for
     * YUV_420_888, for any other format and on any exception.
     */
    fun inputImageToBitmap(inputImage: com.google.mlkit.vision.common.InputImage): android.graphics.Bitmap? {
        val buffer = inputImage.byteBuffer
        val format = inputImage.format
        val width = inputImage.width
        val height = inputImage.height

        if (buffer == null) {
            android.util.Log.e("InputImageToBitmap", "InputImage buffer is null.")
            return null
        }

        // Resets the position to 0 so that remaining() covers the whole buffer even if it was read
        // before.
        buffer.rewind()

        return try {
            when (format) {
                android.graphics.ImageFormat.NV21,
                android.graphics.ImageFormat.YUV_420_888,
                android.graphics.ImageFormat.YV12 -> {
                    android.util.Log.d(
                        "InputImageToBitmap",
                        "Converting YUV format: $format"
                    )
                    val yuvBytes = ByteArray(buffer.remaining())
                    buffer.get(yuvBytes)
                    if (format == android.graphics.ImageFormat.YUV_420_888) {
                        android.util.Log.e(
                            "InputImageToBitmap",
                            "Direct YUV_420_888 conversion via YuvImage is complex, using placeholder."
                        )
                        return null
                    }
                    // Bytes of both NV21 and YV12 are handed to YuvImage labelled as NV21.
                    val yuvImage = android.graphics.YuvImage(
                        yuvBytes,
                        android.graphics.ImageFormat.NV21,
                        width,
                        height,
                        null
                    )
                    val out = java.io.ByteArrayOutputStream()
                    yuvImage.compressToJpeg(
                        android.graphics.Rect(0, 0, width, height),
                        90,
                        out
                    )
                    val imageBytes = out.toByteArray()
                    android.graphics.BitmapFactory.decodeByteArray(
                        imageBytes,
                        0,
                        imageBytes.size
                    )
                }

                else -> {
                    android.util.Log.w(
                        "InputImageToBitmap",
                        "Unsupported InputImage format for Bitmap conversion: $format"
                    )
                    null
                }
            }
        } catch (e: Exception) {
            android.util.Log.e(
                "InputImageToBitmap",
                "Error converting InputImage to Bitmap",
                e
            )
            null
        }
    }

    /**
     * Draws the bitmap through a color matrix that maps each of R, G and B to 255 minus its value
     * and keeps alpha, so 0x30 becomes 0xCF. A null config falls back to ARGB_8888 so that
     * createBitmap gets a valid config.
     */
    private fun invertBitmap(bitmap: android.graphics.Bitmap): android.graphics.Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        var config = bitmap.config
        if (config == null) {
            config = android.graphics.Bitmap.Config.ARGB_8888
        }
        val invertedBitmap =
            android.graphics.Bitmap.createBitmap(width, height, config)

        val canvas = android.graphics.Canvas(invertedBitmap)
        val paint = android.graphics.Paint()

        val colorMatrix = android.graphics.ColorMatrix(
            floatArrayOf(
                -1f, 0f, 0f, 0f, 255f,
                0f, -1f, 0f, 0f, 255f,
                0f, 0f, -1f, 0f, 255f,
                0f, 0f, 0f, 1f, 0f
            )
        )

        paint.colorFilter = android.graphics.ColorMatrixColorFilter(colorMatrix)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)

        return invertedBitmap
    }

    /**
     * Drops the frame if both analyzers are busy or the throttle refuses it. Otherwise it crops
     * the frame, builds an InputImage and offers it to both analyzers. Each early return closes
     * the proxy itself, because no completion hook was registered for that frame.
     */
    override fun analyze(imageProxy: ImageProxy) {
        // If only one analyzer is busy, the frame still goes on and only the idle one takes it.
        if (isProcessingText && isProcessingBarCode) {
            imageProxy.close()
            return
        }

        // Frames less than 20 ms after the last accepted one are closed unprocessed.
        if (!shouldProcessFrame()) {
            imageProxy.close()
            return
        }

        logger.logAnalyzeStarted()
        frameCounter++

        // Every INVERT_INTERVAL-th frame is cropped through the grayscale cropper instead of the YUV one.
        val shouldInvert = (frameCounter.toLong() % INVERT_INTERVAL == 0L)

        // Because frameCounter is incremented first, frames 3, 6, 9 and so on take this branch.
        // shouldInvert is also passed on to the cropper.
        if (shouldInvert) {
            val regionOfInterest = getRegionOfInterest(imageProxy)
            analyzeCropRect.set(regionOfInterest)
            val rotationDegrees = imageProxy.imageInfo.rotationDegrees
            logger.logCropStarted()
            val cropResult =
                invertedCropper.cropImageProxy(imageProxy, analyzeCropRect, shouldInvert)
            logger.logCropCompleted()

            // A zero-sized bitmap cannot be created, so an empty or zero-dimension crop skips the
            // frame.
            if (cropResult.data.size == 0 || cropResult.width <= 0 || cropResult.height <= 0) {
                logger.logCropError("empty/invalid dimensions.")
                imageProxy.close()
                return
            }

            val inputImage = createInputImageFromCropResult(cropResult, rotationDegrees)
            if (inputImage == null) {
                logger.logCropError("Failed to create InputImage from crop result, skipping frame.")
                imageProxy.close()
                return
            }

            // Both analyzers share the same image, and each send is skipped while that analyzer is
            // still busy.
            sendToBarcodeAnalyzer(imageProxy, inputImage)
            sendToTextAnalyzer(imageProxy, inputImage)
        } else {
            val regionOfInterest = getRegionOfInterest(imageProxy)
            analyzeCropRect.set(regionOfInterest)
            val rotationDegrees = imageProxy.imageInfo.rotationDegrees
            val croppedImage = getCroppedImage(imageProxy, analyzeCropRect, rotationDegrees)

            if (croppedImage == null) {
                imageProxy.close()
                return
            }

            sendToBarcodeAnalyzer(imageProxy, croppedImage)
            sendToTextAnalyzer(imageProxy, croppedImage)
        }
    }

    /**
     * Registers a completion hook that clears the busy flag and closes this frame's proxy only if
     * the text analyzer is idle too. Otherwise the text analyzer's hook closes it.
     */
    private fun sendToBarcodeAnalyzer(imageProxy: ImageProxy, inputImage: com.google.mlkit.vision.common.InputImage) {
        if (!isProcessingBarCode) {
            isProcessingBarCode = true
            barCodeAnalyzer.setOnCompleteListener {
                isProcessingBarCode = false
                if (!isProcessingText) {
                    imageProxy.close()
                    logger.logAnalyzeCompleted()
                }
            }
            barCodeAnalyzer.analyze(inputImage)
        }
    }

    /**
     * Works like sendToBarcodeAnalyzer with the roles swapped.
     */
    private fun sendToTextAnalyzer(imageProxy: ImageProxy, inputImage: com.google.mlkit.vision.common.InputImage) {
        if (!isProcessingText) {
            isProcessingText = true
            textAnalyzer.setOnCompleteListener {
                isProcessingText = false
                if (!isProcessingBarCode) {
                    imageProxy.close()
                    logger.logAnalyzeCompleted()
                }
            }
            textAnalyzer.analyze(inputImage)
        }
    }

    /**
     * Suppose a frame was accepted at t=1000. A frame at t=1015 gives 15 < 20 and is dropped
     * without moving lastCheckInMillis, while one at t=1020 passes and becomes the new reference.
     */
    private fun shouldProcessFrame(): Boolean {
        val currentTimeInMillis = System.currentTimeMillis()
        val elapsedTime = currentTimeInMillis - lastCheckInMillis
        if (elapsedTime < minimumTimeElapsed) {
            return false
        }
        lastCheckInMillis = currentTimeInMillis
        return true
    }

    /**
     * Both analyzers receive the same new processor instance.
     */
    fun replaceProcessor(newProcessor: TextProcessor) {
        textAnalyzer.replaceProcessor(newProcessor)
        barCodeAnalyzer.replaceProcessor(newProcessor)
    }

    fun resetRecognizer() {
        textAnalyzer.resetRecognizer()
    }

    fun setOverlayRect(rect: RectF) {
        coordinateTransformer.setOverlayRect(rect)
    }

    fun setViewFinderDimensions(viewFinderSize: android.util.Size) {
        this.coordinateTransformer.setViewFinderSize(viewFinderSize)
    }

    companion object {
        private const val INVERT_INTERVAL = 3L
    }
}

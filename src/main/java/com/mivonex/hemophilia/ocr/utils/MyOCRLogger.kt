/*
 * Implements ILogger by stamping System.currentTimeMillis at each hook and logging durations under
 * the TIMING tag, saving images as JPEG files through ImageUtils and LogFileHelper, and logging
 * recognized text. The timestamps are shared fields that each pass overwrites, so durations hold
 * only when logAnalyzeStarted comes first and each start hook precedes its completion hook; a
 * stage skipped in this pass is measured from the previous pass's value, or from 0.
 */
package com.mivonex.hemophilia.ocr.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.util.Log
import androidx.camera.core.ImageProxy
import com.mivonex.hemophilia.ocr.model.MyTextBlock
import com.google.mlkit.vision.text.Text
import java.io.ByteArrayOutputStream

class MyOCRLogger(val context: Context): ILogger {
    private var analyzeStartedAt: Long = 0L
    private var textAnalyzeStartedAt: Long = 0L
    private var textAnalyzeCompletedAt: Long = 0L
    private var barAnalyzeStartedAt: Long = 0L
    private var barAnalyzeCompletedAt: Long = 0L
    private var analyzeCompletedAt: Long = 0L
    private var cropStartedAt: Long = 0L
    private var cropCompletedAt: Long = 0L
    private var textRecognitionCompletedAt: Long = 0L

    /**
     * The whole frame is converted first, so cropRect is given in the coordinates of that bitmap.
     */
    override fun logCroppedImage(imageProxy: ImageProxy, cropRect: Rect?) {
        val croppedBitmap = imageProxy.toBitmap()
        logBitmap(croppedBitmap, cropRect)
    }

    override fun logBitmap(bitmap: Bitmap, cropRect: Rect?) {
        var bitmapToSave = bitmap
        if (cropRect != null) {
            bitmapToSave = ImageUtils.cropImage(bitmap, cropRect)
        }
        LogFileHelper.saveBitmapToDisk(context, bitmapToSave)
    }

    /**
     * Only NV21 frames are accepted; the data is compressed to a full-frame JPEG at quality 100,
     * decoded back into a Bitmap and saved uncropped, and a failed compression throws.
     */
    fun logCroppedResult(data: ByteArray, format: Int, width: Int, height: Int) {
        if (format != ImageFormat.NV21) throw NotImplementedError("Only ImageFormat.NV21 supported")
        val yuvImage = YuvImage(data, format, width, height, null)
        val stream = ByteArrayOutputStream()
        val wasSuccessfulCompression = yuvImage
                .compressToJpeg(Rect(0, 0, width, height), 100, stream)
        if (!wasSuccessfulCompression) {
            throw Exception("Image could not be converted to Jpeg")
        }
        val jpegArray = stream.toByteArray()
        val bitmap = BitmapFactory.decodeByteArray(jpegArray, 0, jpegArray.size)
        logBitmap(bitmap)
    }

    override fun logAnalyzeStarted() {
        // This "{" and the "}" in logAnalyzeCompleted bracket one pass's timing lines.
        Log.i("TIMING", "{")
        analyzeStartedAt = System.currentTimeMillis()

    }

    override fun logTextAnalyzeStarted() {
        textAnalyzeStartedAt = System.currentTimeMillis()
    }

    override fun logTextAnalyzeCompleted() {
        textAnalyzeCompletedAt = System.currentTimeMillis()
        // The first line times the stage alone, the second from the start of the whole analysis.
        Log.i("TIMING", "   OUR text algo took ${textAnalyzeCompletedAt - textAnalyzeStartedAt} millis")
        Log.i("TIMING", "   text process took ${textAnalyzeCompletedAt - analyzeStartedAt} millis")
    }

    override fun logBarcodeAnalyzeStarted() {
        barAnalyzeStartedAt = System.currentTimeMillis()
    }

    override fun logBarcodeAnalyzeCompleted() {
        barAnalyzeCompletedAt = System.currentTimeMillis()
        Log.i("TIMING", "   OUR barcode algo took ${barAnalyzeCompletedAt - barAnalyzeStartedAt} millis")
        Log.i("TIMING", "   barcode process took ${barAnalyzeCompletedAt - analyzeStartedAt} millis")
    }

    override fun logAnalyzeCompleted() {
        analyzeCompletedAt = System.currentTimeMillis()
        // Measured from logTextRecognitionFinished, so it counts only the work done after the
        // recognizer returned.
        Log.i("TIMING", "   OUR algo took ${analyzeCompletedAt - textRecognitionCompletedAt} millis")
        Log.i("TIMING", "}\nprocess took ${analyzeCompletedAt - analyzeStartedAt} millis")
    }

    override fun logTextRecognitionFinished(result: Text?) {
        textRecognitionCompletedAt = System.currentTimeMillis()
        Log.i("TIMING", "   API text recog took ${textRecognitionCompletedAt - analyzeStartedAt} millis")
    }

    override fun logCropStarted() {
        cropStartedAt = System.currentTimeMillis()
    }

    override fun logCropCompleted() {
        cropCompletedAt = System.currentTimeMillis()
        Log.i("TIMING", "   crop took ${cropCompletedAt - cropStartedAt} millis")
    }

    override fun logCropError(reason: String) {
        Log.e("CROP", "Crop failed for: $reason")
    }

    /**
     * Blocks are joined by a blank line, lines by a newline and elements by spaces, so a block
     * with lines ["A"] and ["B", "C"] logs "A" then "B C"; nothing is logged for no blocks or
     * all-blank text.
     */
    override fun logRecognizedText(blocks: List<MyTextBlock>) {
        if (blocks.isEmpty()) return
        val recognizedText = blocks.joinToString("\n\n") { block ->
            block.lines.joinToString("\n") { line ->
                line.elements.joinToString(" ") { element ->
                    element.text
                }.trim()
            }
        }
        if (recognizedText.isNotBlank()) {
            Log.i("RECOG", recognizedText)
        }
    }
}

/*
 * Declares the hooks an analysis pass reports through: paired start and completion points for the
 * whole analysis and its text, barcode and crop stages, plus the recognizer result, crop failures,
 * images and recognized blocks.
 */
package com.mivonex.hemophilia.ocr.utils

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.camera.core.ImageProxy
import com.mivonex.hemophilia.ocr.model.MyTextBlock
import com.google.mlkit.vision.text.Text

interface ILogger {
    fun logAnalyzeStarted()
    fun logTextAnalyzeStarted()
    fun logTextAnalyzeCompleted()
    fun logBarcodeAnalyzeStarted()
    fun logBarcodeAnalyzeCompleted()
    fun logAnalyzeCompleted()
    fun logTextRecognitionFinished(result: Text?)
    fun logCropStarted()
    fun logCropCompleted()
    fun logCropError(reason: String)
    fun logCroppedImage(imageProxy: ImageProxy,  cropRect: Rect? = null)
    fun logBitmap(bitmap: Bitmap, cropRect: Rect? = null)
    fun logRecognizedText(blocks: List<MyTextBlock>)
}

/*
 * Implements ILogger with bodies that all do nothing, so an analysis pass can call every logging
 * hook without timing anything, writing image files or emitting log lines.
 */
package com.mivonex.hemophilia.ocr.utils

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.camera.core.ImageProxy
import com.mivonex.hemophilia.ocr.model.MyTextBlock
import com.google.mlkit.vision.text.Text

class DummyLogger: ILogger {
    override fun logCroppedImage(imageProxy: ImageProxy, cropRect: Rect?) {
    }

    override fun logBitmap(bitmap: Bitmap, rect: Rect?) {

    }

    /**
     * Not declared by ILogger, so it is reachable only through a DummyLogger reference; it takes
     * the same arguments as MyOCRLogger.logCroppedResult and ignores them.
     */
    public fun logCroppedResult(data: ByteArray, format: Int, width: Int, height: Int) {

    }

    override fun logAnalyzeStarted() {
    }

    override fun logTextAnalyzeStarted() {
    }

    override fun logTextAnalyzeCompleted() {
    }

    override fun logBarcodeAnalyzeStarted() {
    }

    override fun logBarcodeAnalyzeCompleted() {
    }

    override fun logAnalyzeCompleted() {
    }

    override fun logTextRecognitionFinished(result: Text?) {
    }

    override fun logCropStarted() {
    }

    override fun logCropCompleted() {
    }

    override fun logCropError(reason: String) {
    }

    override fun logRecognizedText(blocks: List<MyTextBlock>) {
    }
}

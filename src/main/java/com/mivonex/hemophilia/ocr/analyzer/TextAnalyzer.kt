/*
 * Runs on-device ML Kit text recognition on camera frames and reports date, lot and dose strings
 * to an OnAnalyzerCompletedListener. analyze gates each frame with a busy flag and a minimum
 * interval. On success the recognized blocks go to the current TextProcessor, and its map is
 * passed to the listener. The completion callback fires on every analyze call, so the caller
 * learns when each frame is done.
 */
package com.mivonex.hemophilia.ocr.analyzer

import android.util.Log

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

import com.mivonex.hemophilia.ocr.OnAnalyzerCompletedListener
import com.mivonex.hemophilia.ocr.model.MyText
import com.mivonex.hemophilia.ocr.model.MyTextBlock
import com.mivonex.hemophilia.ocr.utils.ILogger

class TextAnalyzer(
    private var processor: TextProcessor,
    private val listener: OnAnalyzerCompletedListener,
    private val logger: ILogger
) {

    companion object {
        private const val TAG = "OCR Analyzer"
    }

    private val detector = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    private var isProcessing = false
    private var minimumTimeElapsed = 0
    private var lastCheckInMillis: Long = -1

    val allBlocks: MutableList<List<MyTextBlock>> = mutableListOf()
    private var onCompleteListener: () -> Unit = {}

    /**
     * A frame is accepted only when no recognition is running and minimumTimeElapsed ms have
     * passed since the last accepted frame; rejected frames leave the timestamp unchanged.
     */
    private fun computeIfCanBeProcessed(): Boolean {
        if (isProcessing) {
            return false
        }

        val now = System.currentTimeMillis()
        if (now - lastCheckInMillis < minimumTimeElapsed) {
            return false
        }

        lastCheckInMillis = now
        return true
    }

    private fun onRecognizedTexts(recognized: Map<String, String>?) {
        logger.logTextAnalyzeCompleted()
        // A null map means recognition was skipped; completion is still logged, but the listener
        // gets no call.
        if (recognized == null) {
            return
        }
        // Missing keys reach the listener as empty strings, not null.
        val date = recognized["date"] ?: ""
        val lot = recognized["lot"] ?: ""
        val dose = recognized["dose"] ?: ""
        listener.onTextAnalyzerCompleted(date, lot, dose)
    }

    private fun processRecognition(blocks: List<MyTextBlock>) {
        // Empty block lists and an unready processor both yield null and add nothing to allBlocks.
        val recognized: Map<String, String>? = if (blocks.isEmpty() || !processor.isReady()) {
            null
        } else {
            allBlocks.add(blocks.toMutableList())
            processor.recognize(blocks)
        }
        onRecognizedTexts(recognized)
    }

    private fun recognizeTextOnDevice(image: InputImage): Task<Text> {
        return detector.process(image)
            .addOnSuccessListener { visionText ->
                val textBlocks = MyText.fromTextBlocks(visionText.textBlocks)
                logger.logTextRecognitionFinished(visionText)
                logger.logRecognizedText(textBlocks)
                processRecognition(textBlocks)
            }
            .addOnFailureListener { exception ->
                Log.e(TAG, "Text recognition error", exception)
                // The failure path logs the same finish and completion events as success, then
                // passes the error to the listener.
                logger.logTextRecognitionFinished(null)
                logger.logTextAnalyzeCompleted()
                listener.onAnalyzerError(exception)
            }
    }

    fun analyze(image: InputImage) {
        if (!computeIfCanBeProcessed()) {
            // Skipped frames still fire the callback, so the caller is notified once per call.
            onCompleteListener()
            return
        }

        // An accepted frame is reported done only once the task finishes.
        isProcessing = true
        logger.logTextAnalyzeStarted()
        recognizeTextOnDevice(image)
            .addOnCompleteListener {
                // This is cleared after both success and failure, which reopens the gate for the
                // next frame.
                isProcessing = false
                onCompleteListener()
            }
    }

    fun replaceProcessor(newProcessor: TextProcessor) {
        // The outgoing processor is closed before the swap.
        processor.close()
        processor = newProcessor
    }

    fun resetRecognizer() {
        processor.reset()
    }

    fun setOnCompleteListener(onComplete: () -> Unit) {
        onCompleteListener = onComplete
    }
}

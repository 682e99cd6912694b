/*
 * Forwards text recognition, barcode lookup and reset calls to a RecognizerInnerJs, running them
 * on Dispatchers.Default. Most operations come in two forms: a blocking one built on runBlocking
 * and a suspend one built on withContext. Both forms act on the same recognizer and share its
 * state.
 */
package com.mivonex.hemophilia.ocr.analyzerJS

import android.content.Context
import com.mivonex.hemophilia.ocr.analyzer.TextProcessor
import com.mivonex.hemophilia.ocr.model.MyTextBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class TextProcessorJS(private val context: Context) : TextProcessor {

    /**
     * Every method, blocking or suspending, works on this one instance.
     */
    private val recognizer = RecognizerInnerJs()

    /**
     * Initializes the recognizer on a background dispatcher.
     */
    suspend fun initialize(): Unit = withContext(Dispatchers.Default) {
        recognizer.initialize(context)
    }

    /**
     * Synchronous wrapper to satisfy the TextProcessor interface.
     * This blocks the caller until recognition is done.
     */
    override fun recognize(blocks: List<MyTextBlock>): Map<String, String>? = runBlocking(Dispatchers.Default) {
        recognizer.recognize(blocks)
    }

    /**
     * Moves the call to Dispatchers.Default and suspends instead of blocking the caller's thread.
     */
    suspend fun recognizeAsync(blocks: List<MyTextBlock>): Map<String, String>? = withContext(Dispatchers.Default) {
        recognizer.recognize(blocks)
    }

    override fun recognizeBarcode(barcode: String): Map<String, String>? = runBlocking(Dispatchers.Default) {
        recognizer.recognizeBarcode(barcode)
    }

    suspend fun recognizeBarcodeAsync(barcode: String): Map<String, String>? = withContext(Dispatchers.Default) {
        recognizer.recognizeBarcode(barcode)
    }

    override fun reset(): Unit = runBlocking(Dispatchers.Default) {
        recognizer.reset()
    }

    suspend fun resetAsync(): Unit = withContext(Dispatchers.Default) {
        recognizer.reset()
    }

    /**
     * Runs on the caller's thread with no dispatcher switch, as isReady does.
     */
    override fun close() {
        recognizer.close()
    }

    override fun isReady(): Boolean {
        return recognizer.isReady()
    }

    /**
     * Available only in blocking form.
     */
    fun barcodeInformation(barcode: String): Map<String, String>? = runBlocking(Dispatchers.Default) {
        recognizer.barcodeInformation(barcode)
    }
}

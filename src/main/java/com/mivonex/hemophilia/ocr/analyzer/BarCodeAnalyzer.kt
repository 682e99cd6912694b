/*
 * Runs the ML Kit barcode scanner on one image, asks the TextProcessor to recognize the raw value
 * and reports the first accepted barcode to the completion listener. A result is considered only
 * when exactly one barcode is found. The hook set through setOnCompleteListener runs after every
 * scan, whether it succeeded or failed.
 */
package com.mivonex.hemophilia.ocr.analyzer

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.mivonex.hemophilia.ocr.OnAnalyzerCompletedListener
import com.mivonex.hemophilia.ocr.utils.ILogger

class BarCodeAnalyzer(
    private var processor: TextProcessor,
    private val logger: ILogger,
    private val barcodeScanner: BarcodeScanner,
    private val listener: OnAnalyzerCompletedListener
) {

    /**
     * Acts as a latch: once a barcode has been reported, later ones are ignored until this is set
     * back to false.
     */
    var recognized = false
    private var onCompleteListener: () -> Unit = {}

    fun analyze(image: com.google.mlkit.vision.common.InputImage) {
        logger.logBarcodeAnalyzeStarted()
        barcodeScanner.process(image)
            .addOnSuccessListener { barcodes ->
                if (barcodes.isNotEmpty() && barcodes.size == 1) {
                    processBarcode(barcodes[0])
                }
            }
            .addOnCompleteListener {
                onCompleteListener()
                logger.logBarcodeAnalyzeCompleted()
            }
    }

    /**
     * A null rawValue or a processor that is not ready gives null data, which onRecognizedData
     * ignores.
     */
    fun processBarcode(barcode: com.google.mlkit.vision.barcode.common.Barcode) {
        val barCodeValue = barcode.rawValue
        val data =
            if (barCodeValue != null && processor.isReady()) processor.recognizeBarcode(
                barCodeValue
            ) else null
        onRecognizedData(data, barcode)
    }

    fun onRecognizedData(data: Map<String, String>?, barcode: com.google.mlkit.vision.barcode.common.Barcode) {
        if (data == null || recognized) {
            return
        }

        listener.onBarcodeAnalyzerCompleted(barcode)
        recognized = true
    }

    /**
     * The old processor is closed before the swap, so any other holder of it gets a closed
     * instance.
     */
    fun replaceProcessor(newProcessor: TextProcessor) {
        processor.close()
        processor = newProcessor
    }

    fun setOnCompleteListener(onComplete: () -> Unit) {
        this.onCompleteListener = onComplete
    }
}

package com.mivonex.hemophilia.ocr.analyzer

import N2.a_2
import com.mivonex.hemophilia.ocr.OnAnalyzerCompletedListener
import com.mivonex.hemophilia.ocr.utils.ILogger

class BarCodeAnalyzer(
    private var processor: TextProcessor,
    private val logger: ILogger,
    private val barcodeScanner: a_2,
    private val listener: OnAnalyzerCompletedListener
) {

    var recognized = false
    private var onCompleteListener: () -> Unit = {}

    /**
     * The complete listener runs after both success and failure, so the caller's busy flag is
     * always cleared.
     */
    fun analyze(image: S2.a_2) {
        logger.logBarcodeAnalyzeStarted()
        barcodeScanner.h(image)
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

    fun processBarcode(barcode: P2.a_2) {
        val barCodeValue = barcode.d()
        val data =
            if (barCodeValue != null && processor.isReady()) processor.recognizeBarcode(
                barCodeValue
            ) else null
        onRecognizedData(data, barcode)
    }

    fun onRecognizedData(data: Map<String, String>?, barcode: P2.a_2) {
        // After the first report, later barcodes are ignored for the life of this instance.
        if (data == null || recognized) {
            return
        }

        listener.onBarcodeAnalyzerCompleted(barcode)
        recognized = true
    }

    fun replaceProcessor(newProcessor: TextProcessor) {
        // The old processor is closed before the new one replaces it.
        processor.close()
        processor = newProcessor
    }

    fun setOnCompleteListener(onComplete: () -> Unit) {
        this.onCompleteListener = onComplete
    }
}

/*
 * Receives one combined analyzer result, a barcode plus three texts, or an error.
 */
package com.mivonex.hemophilia.ocr;

import com.google.mlkit.vision.barcode.common.Barcode;

public interface AnalyzerListener {
    void onAnalyzerCompleted(Barcode barcodeData, String firstText, String secondText, String thirdText);

    void onAnalyzerError(Exception exception);
}

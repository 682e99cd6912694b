/*
 * Receives barcode and text results through separate callbacks, with a separate error callback,
 * unlike AnalyzerListener's single result callback.
 */
package com.mivonex.hemophilia.ocr;

import com.google.mlkit.vision.barcode.common.Barcode;

public interface OnAnalyzerCompletedListener {
    void onAnalyzerError(Exception exception);

    void onBarcodeAnalyzerCompleted(Barcode barcodeData);

    void onTextAnalyzerCompleted(String firstText, String secondText, String thirdText);
}

package com.mivonex.hemophilia.ocr;

import barcode.BarcodeData;

/**
 * Unlike AnalyzerListener, barcode and text results arrive through separate callbacks.
 */
public interface OnAnalyzerCompletedListener {
    void onAnalyzerError(Exception exception);

    void onBarcodeAnalyzerCompleted(BarcodeData barcodeData);

    void onTextAnalyzerCompleted(String firstText, String secondText, String thirdText);
}

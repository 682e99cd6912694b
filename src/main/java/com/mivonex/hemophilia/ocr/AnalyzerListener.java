package com.mivonex.hemophilia.ocr;

import barcode.BarcodeData;

public interface AnalyzerListener {
    /**
     * The barcode and three text values arrive together in a single callback.
     */
    void onAnalyzerCompleted(BarcodeData barcodeData, String firstText, String secondText, String thirdText);

    void onAnalyzerError(Exception exception);
}

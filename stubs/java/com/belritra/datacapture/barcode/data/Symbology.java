// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): the
// barcode symbologies the app enables. Written from the app's callers.
package com.belritra.datacapture.barcode.data;

public enum Symbology {
    QR,
    DATA_MATRIX,
    GS1_DATABAR,
    GS1_DATABAR_EXPANDED,
    GS1_DATABAR_LIMITED,
    EAN13_UPCA,
    EAN8,
    UPCE,
    MICRO_PDF417,
    CODE128
}

// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): what a
// BarcodeCapture passes its listeners with each frame. The constructor is public so that a test can
// make one holding its own barcode. Written from the app's callers.
package com.belritra.datacapture.barcode.capture;

import com.belritra.datacapture.barcode.data.Barcode;

public class BarcodeCaptureSession {

    private Barcode newlyRecognizedBarcode;

    public BarcodeCaptureSession(Barcode newlyRecognizedBarcode) {
        this.newlyRecognizedBarcode = newlyRecognizedBarcode;
    }

    /** The barcode recognized in the last frame, or null. */
    public Barcode getNewlyRecognizedBarcode() {
        return newlyRecognizedBarcode;
    }

    /** Forgets the barcodes recognized so far. */
    public void reset() {
        newlyRecognizedBarcode = null;
    }
}

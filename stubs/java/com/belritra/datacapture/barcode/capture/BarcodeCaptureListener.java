// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): told by
// a BarcodeCapture when a new barcode is recognized. Written from the app's callers.
package com.belritra.datacapture.barcode.capture;

import com.belritra.datacapture.core.data.FrameData;

public interface BarcodeCaptureListener {

    void onBarcodeScanned(BarcodeCapture barcodeCapture, BarcodeCaptureSession session, FrameData data);
}

// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): told
// when a DataCaptureView changes size or rotation. Written from the app's callers.
package com.belritra.datacapture.core.ui;

public interface DataCaptureViewListener {

    void onSizeChanged(int width, int height, int rotation);
}

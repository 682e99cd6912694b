// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): the
// style of a BarcodeCaptureOverlay. Written from the app's callers.
package com.belritra.datacapture.barcode.ui.overlay;

public enum BarcodeCaptureOverlayStyle {
    FRAME
}

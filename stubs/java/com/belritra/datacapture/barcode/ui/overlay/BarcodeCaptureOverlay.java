// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): draws a
// BarcodeCapture's viewfinder and recognized barcodes over a DataCaptureView. The stand-in's view
// shows a plain placeholder, so the overlay only keeps its settings. Written from the app's
// callers.
package com.belritra.datacapture.barcode.ui.overlay;

import com.belritra.datacapture.barcode.capture.BarcodeCapture;
import com.belritra.datacapture.core.ui.DataCaptureView;
import com.belritra.datacapture.core.ui.style.Brush;
import com.belritra.datacapture.core.ui.viewfinder.RectangularViewfinder;

public class BarcodeCaptureOverlay {

    public static BarcodeCaptureOverlay newInstance(BarcodeCapture barcodeCapture, DataCaptureView view) {
        return newInstance(barcodeCapture, view, BarcodeCaptureOverlayStyle.FRAME);
    }

    public static BarcodeCaptureOverlay newInstance(BarcodeCapture barcodeCapture, DataCaptureView view,
                                                    BarcodeCaptureOverlayStyle style) {
        return new BarcodeCaptureOverlay(style);
    }

    private final BarcodeCaptureOverlayStyle style;
    private RectangularViewfinder viewfinder;
    private Brush brush;

    private BarcodeCaptureOverlay(BarcodeCaptureOverlayStyle style) {
        this.style = style;
    }

    public RectangularViewfinder getViewfinder() {
        return viewfinder;
    }

    public void setViewfinder(RectangularViewfinder viewfinder) {
        this.viewfinder = viewfinder;
    }

    public Brush getBrush() {
        return brush;
    }

    public void setBrush(Brush brush) {
        this.brush = brush;
    }
}

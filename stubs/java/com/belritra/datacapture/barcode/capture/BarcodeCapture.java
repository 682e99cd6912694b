// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): the
// barcode-reading mode of a DataCaptureContext. It would report each newly recognized barcode to
// its listeners; since the stand-in's context is never licensed, it reports none. Written from the
// app's callers.
package com.belritra.datacapture.barcode.capture;

import com.belritra.datacapture.core.capture.DataCaptureContext;
import com.belritra.datacapture.core.source.CameraSettings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BarcodeCapture {

    public static BarcodeCapture forDataCaptureContext(DataCaptureContext context, BarcodeCaptureSettings settings) {
        final BarcodeCapture capture = new BarcodeCapture();
        if (context != null) {
            context.addMode(capture);
        }
        return capture;
    }

    public static CameraSettings createRecommendedCameraSettings() {
        return new CameraSettings();
    }

    private final List<BarcodeCaptureListener> listeners = new CopyOnWriteArrayList<>();
    private boolean enabled = true;

    private BarcodeCapture() {
    }

    public void addListener(BarcodeCaptureListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(BarcodeCaptureListener listener) {
        listeners.remove(listener);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): the
// context that ties a frame source (the camera) to the capture modes that read its frames. The
// licence key is checked when the context is made; this stand-in refuses every key, as the SDK
// refuses an unlicensed one, so its modes recognize no barcodes. Written from the app's callers.
package com.belritra.datacapture.core.capture;

import android.util.Log;

import com.belritra.datacapture.barcode.capture.BarcodeCapture;
import com.belritra.datacapture.core.source.Camera;

import java.util.ArrayList;
import java.util.List;

public class DataCaptureContext {

    private static final String TAG = "DataCaptureContext";

    public static DataCaptureContext forLicenseKey(String licenseKey) {
        if (!isLicenseKeyAccepted(licenseKey)) {
            Log.w(TAG, "The licence key is refused; no barcodes will be recognized.");
        }
        return new DataCaptureContext();
    }

    /** The stand-in can validate no licence key, so it accepts none. */
    private static boolean isLicenseKeyAccepted(String licenseKey) {
        return false;
    }

    private final List<BarcodeCapture> modes = new ArrayList<>();
    private Camera frameSource;

    private DataCaptureContext() {
    }

    public void setFrameSource(Camera frameSource) {
        this.frameSource = frameSource;
    }

    public void addMode(BarcodeCapture mode) {
        if (!modes.contains(mode)) {
            modes.add(mode);
        }
    }

    public void removeMode(BarcodeCapture mode) {
        modes.remove(mode);
    }
}

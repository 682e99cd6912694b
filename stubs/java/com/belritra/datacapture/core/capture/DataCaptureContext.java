// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): the
// context that ties a frame source (the camera) to the capture modes that read its frames. The
// licence key is checked when the context is made; this stand-in refuses every key, as the SDK
// refuses an unlicensed one, so its modes recognize no barcodes, and its view says so where the
// camera picture would be. Written from the app's callers.
package com.belritra.datacapture.core.capture;

import android.util.Log;

import com.belritra.datacapture.barcode.capture.BarcodeCapture;
import com.belritra.datacapture.core.source.Camera;

import java.util.ArrayList;
import java.util.List;

public class DataCaptureContext {

    private static final String TAG = "DataCaptureContext";
    private static final String LICENCE_REFUSED = "The licence key was refused; no barcodes will be recognized.";

    public static DataCaptureContext forLicenseKey(String licenseKey) {
        DataCaptureContext context = new DataCaptureContext();
        if (!isLicenseKeyAccepted(licenseKey)) {
            Log.w(TAG, LICENCE_REFUSED);
            context.licenceError = LICENCE_REFUSED;
        }
        return context;
    }

    /** The stand-in can validate no licence key, so it accepts none. */
    private static boolean isLicenseKeyAccepted(String licenseKey) {
        return false;
    }

    private final List<BarcodeCapture> modes = new ArrayList<>();
    private Camera frameSource;
    private String licenceError;

    private DataCaptureContext() {
    }

    /** Why the context works without recognizing barcodes (its licence was refused), or null. */
    public String getLicenceError() {
        return licenceError;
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

/*
 * Declares access to the camera used by barcode find and lets callers start and stop it. A nested
 * factory builds the one fixed set of camera settings for this mode.
 */
package com.belritra.datacapture.barcode.internal.module.find.capture;

import com.belritra.datacapture.core.source.Camera;
import com.belritra.datacapture.core.source.CameraSettings;
import com.belritra.datacapture.core.source.FocusGestureStrategy;
import com.belritra.datacapture.core.source.VideoResolution;

public interface BarcodeFindCameraManager {
    Camera getCamera();

    void startCamera();

    void stopCamera();

    public final class CameraSettingsFactory {
        private CameraSettingsFactory() {
            // This utility class is not meant to be instantiated
        }

        /**
         * Builds a new settings object on every call, so a caller can change its copy without
         * affecting any other.
         */
        public static CameraSettings createCameraSettings() {
            CameraSettings cameraSettings = new CameraSettings();

            cameraSettings.setPreferredResolution(VideoResolution.UHD4K);

            // Focus gestures are turned off and the zoom gesture factor is fixed at 1.0.
            cameraSettings.setFocusGestureStrategy(FocusGestureStrategy.NONE);
            cameraSettings.setZoomGestureZoomFactor(1.0f);

            // Further tuning goes in as named properties, with string and float values, outside
            // the typed setters.
            cameraSettings.setProperty("focusStrategy", "continuousUntilNoScan");
            cameraSettings.setProperty("scanPhaseNoSreTimeout", 3f);
            cameraSettings.setProperty("exposureTargetBias", -1f);

            return cameraSettings;
        }
    }
}

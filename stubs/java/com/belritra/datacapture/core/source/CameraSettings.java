// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): the
// settings a Camera is opened with. Written from the app's callers.
package com.belritra.datacapture.core.source;

public class CameraSettings {
}

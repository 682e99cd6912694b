// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): whether
// a frame source (the camera) is on or off. Written from the app's callers.
package com.belritra.datacapture.core.source;

public enum FrameSourceState {
    ON,
    OFF
}

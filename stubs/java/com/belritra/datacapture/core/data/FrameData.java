// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): the
// camera frame a barcode was recognized in. The constructor is public so that a test can make one.
// Written from the app's callers.
package com.belritra.datacapture.core.data;

public class FrameData {

    public FrameData() {
    }
}

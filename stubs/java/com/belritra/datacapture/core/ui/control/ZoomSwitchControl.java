// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): the
// control that switches the camera's zoom; the stand-in's camera has none, so it shows nothing.
// Written from the app's callers.
package com.belritra.datacapture.core.ui.control;

import android.content.Context;

public class ZoomSwitchControl implements Control {

    public ZoomSwitchControl(Context context) {
    }
}

// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): the
// control that switches the camera's torch; the stand-in's camera has none, so it shows nothing.
// Written from the app's callers.
package com.belritra.datacapture.core.ui.control;

import android.content.Context;

public class TorchSwitchControl implements Control {

    public TorchSwitchControl(Context context) {
    }
}

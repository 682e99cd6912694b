// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): the
// settings of one symbology. Written from the app's callers.
package com.belritra.datacapture.barcode.capture;

public class SymbologySettings {

    private boolean enabled;
    private boolean colorInvertedEnabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Sets whether light codes on a dark background are read too. */
    public void setColorInvertedEnabled(boolean enabled) {
        colorInvertedEnabled = enabled;
    }
}

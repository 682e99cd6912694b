// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): the
// shape of a RectangularViewfinder. Written from the app's callers.
package com.belritra.datacapture.core.ui.viewfinder;

public enum RectangularViewfinderStyle {
    SQUARE
}

// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): a
// rectangle that shows the user where to hold the code. Written from the app's callers.
package com.belritra.datacapture.core.ui.viewfinder;

import com.belritra.datacapture.core.common.geometry.SizeWithUnit;

public class RectangularViewfinder {

    private final RectangularViewfinderStyle style;
    private SizeWithUnit size;

    public RectangularViewfinder(RectangularViewfinderStyle style) {
        this.style = style;
    }

    public SizeWithUnit getSize() {
        return size;
    }

    public void setSize(SizeWithUnit size) {
        this.size = size;
    }
}

// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): a width
// and a height in one unit. Written from the app's callers.
package com.belritra.datacapture.core.common.geometry;

public class SizeWithUnit {

    private final float width;
    private final float height;
    private final MeasureUnit unit;

    public SizeWithUnit(float width, float height, MeasureUnit unit) {
        this.width = width;
        this.height = height;
        this.unit = unit;
    }
}

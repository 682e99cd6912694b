// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): a
// length with its unit. Written from the app's callers.
package com.belritra.datacapture.core.common.geometry;

public class FloatWithUnit {

    private final float value;
    private final MeasureUnit unit;

    public FloatWithUnit(float value, MeasureUnit unit) {
        this.value = value;
        this.unit = unit;
    }
}

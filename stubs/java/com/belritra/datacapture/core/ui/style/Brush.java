// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): the
// fill and stroke recognized barcodes are drawn with. Written from the app's callers.
package com.belritra.datacapture.core.ui.style;

public class Brush {

    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;

    public Brush(int fillColor, int strokeColor, float strokeWidth) {
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }
}

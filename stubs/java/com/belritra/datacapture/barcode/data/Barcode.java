// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): a
// recognized barcode. The constructor is public so that a test can make one. Written from the app's
// callers.
package com.belritra.datacapture.barcode.data;

public class Barcode {

    private final String data;
    private final Symbology symbology;
    private final CompositeFlag compositeFlag;
    private final String compositeData;

    public Barcode(String data, Symbology symbology, CompositeFlag compositeFlag, String compositeData) {
        this.data = data;
        this.symbology = symbology;
        this.compositeFlag = compositeFlag;
        this.compositeData = compositeData;
    }

    /** The text of the barcode (of its linear part for a composite code), or null. */
    public String getData() {
        return data;
    }

    public Symbology getSymbology() {
        return symbology;
    }

    public CompositeFlag getCompositeFlag() {
        return compositeFlag;
    }

    /** The text of a composite code's 2D part, or null. */
    public String getCompositeData() {
        return compositeData;
    }
}

/*
 * Reads the lazy value from K6.b() and unboxes it as an int.
 */
package com.belritra.datacapture.barcode;

public abstract class J6 {
    public static int a() {
        return ((Number) K6.b().getValue()).intValue();
    }
}

/*
 * Holds one shared, stateless instance; the private constructor stops others from being made.
 */
package com.belritra.datacapture.barcode;

public final class N5 {
    static final N5 a = new N5();

    private N5() {
    }
}

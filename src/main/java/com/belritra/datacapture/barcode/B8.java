/*
 * A contract with two methods on the same source and value: one returns a P5, the other an int.
 */
package com.belritra.datacapture.barcode;

public interface B8 {
    P5 a(a6 source, M5 value);

    int b(a6 source, M5 value);
}

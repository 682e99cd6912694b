/*
 * Static accessors unbox two lazy values from a7 as ints. The constructor's int argument is
 * ignored.
 */
package com.belritra.datacapture.barcode;

public final class O6 {
    public O6(int mask) {
        this();
    }

    private O6() {
    }

    public static final int a() {
        return ((Number) a7.b().getValue()).intValue();
    }

    public static int b() {
        return ((Number) a7.c().getValue()).intValue();
    }
}

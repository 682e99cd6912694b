/*
 * Static accessors unbox two lazy values from K8, one as a float and one as an int. The
 * constructor's int is ignored.
 */
package com.belritra.datacapture.barcode;

public final class J8 {
    public J8(int mask) {
        this();
    }

    private J8() {
    }

    public static final float a() {
        return ((Number) K8.a().getValue()).floatValue();
    }

    public static int b() {
        return ((Number) K8.c().getValue()).intValue();
    }
}

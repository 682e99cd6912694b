/*
 * a() ignores its Mb argument and returns the lazy value from Nb.a() as an int.
 */
package com.belritra.datacapture.barcode;

final class Mb {
    public Mb(int mask) {
        this();
    }

    private Mb() {
    }

    public static final int a(Mb instance) {
        return ((Number) Nb.a().getValue()).intValue();
    }
}

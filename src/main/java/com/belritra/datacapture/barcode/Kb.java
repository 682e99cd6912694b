package com.belritra.datacapture.barcode;

public abstract class Kb {
    private static final H3.l_2 a = H3.m_2.b(Jb.a);

    /**
     * The value is cast to Number; a non-numeric value throws ClassCastException.
     */
    public static final int a() {
        return ((Number) a.getValue()).intValue();
    }
}

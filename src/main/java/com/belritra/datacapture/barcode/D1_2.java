package com.belritra.datacapture.barcode;

public abstract class D1_2 {
    /**
     * Each getter casts its lazy value to Number. A non-numeric value throws ClassCastException.
     */
    private static final H3.l_2 a = H3.m_2.b(C1_2.a);
    private static final H3.l_2 b = H3.m_2.b(B1_2.a);
    private static final H3.l_2 c = H3.m_2.b(A1_2.a);

    public static int a() {
        return ((Number) c.getValue()).intValue();
    }

    public static int b() {
        return ((Number) b.getValue()).intValue();
    }

    public static float c() {
        return ((Number) a.getValue()).floatValue();
    }
}

/*
 * Holds three lazily built numbers: each is computed by its initializer on the first read and
 * reused after that.
 */
package com.belritra.datacapture.barcode;

public abstract class D1_2 {
    private static final kotlin.Lazy a = kotlin.LazyKt.lazy(C1_2.a);
    private static final kotlin.Lazy b = kotlin.LazyKt.lazy(B1_2.a);
    private static final kotlin.Lazy c = kotlin.LazyKt.lazy(A1_2.a);

    public static int a() {
        // The names do not line up: a() reads field c, and c() reads field a.
        return ((Number) c.getValue()).intValue();
    }

    public static int b() {
        return ((Number) b.getValue()).intValue();
    }

    public static float c() {
        return ((Number) a.getValue()).floatValue();
    }
}

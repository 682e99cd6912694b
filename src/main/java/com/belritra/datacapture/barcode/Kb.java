/*
 * Returns an int that Jb.a computes on the first call and that is cached after that.
 */
package com.belritra.datacapture.barcode;

public abstract class Kb {
    private static final kotlin.Lazy a = kotlin.LazyKt.lazy(Jb.a);

    public static final int a() {
        return ((Number) a.getValue()).intValue();
    }
}

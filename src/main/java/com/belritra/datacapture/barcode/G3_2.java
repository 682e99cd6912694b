/*
 * An immutable holder of a flag, two Size2 values and three floats, set once in the constructor
 * and read back through getters.
 */
package com.belritra.datacapture.barcode;

import com.belritra.datacapture.core.common.geometry.Size2;

public final class G3_2 {
    private final boolean a;
    private final Size2 b;
    private final float c;
    private final float d;
    private final float e;
    private final Size2 f;

    /**
     * The trailing int is ignored; this constructor only forwards to the private one.
     */
    public G3_2(boolean flag, Size2 size, float first, float second, float third, Size2 otherSize, int mask) {
        this(flag, size, first, second, third, otherSize);
    }

    private G3_2(boolean a, Size2 b, float c, float d, float e, Size2 f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    public final boolean a() {
        return this.a;
    }

    /**
     * Getter letters do not follow field letters: b() returns e, e() returns f, and f() returns b.
     * Check this mapping before adding or reordering fields.
     */
    public final float b() {
        return this.e;
    }

    public final float c() {
        return this.c;
    }

    public final float d() {
        return this.d;
    }

    public final Size2 e() {
        return this.f;
    }

    public final Size2 f() {
        return this.b;
    }
}

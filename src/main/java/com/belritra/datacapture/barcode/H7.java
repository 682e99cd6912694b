/*
 * An abstract base that keeps one Path from construction and returns it from a(). The int argument
 * is ignored.
 */
package com.belritra.datacapture.barcode;

import android.graphics.Path;

public abstract class H7 {
    private final Path a;

    public H7(Path path, int mask) {
        this(path);
    }

    private H7(Path path) {
        this.a = path;
    }

    public final Path a() {
        return this.a;
    }
}

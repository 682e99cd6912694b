/*
 * An abstract base holding a Quadrilateral and a Path, both fixed at construction and exposed by
 * a() and b(). The int in the public constructor is ignored.
 */
package com.belritra.datacapture.barcode;

import android.graphics.Path;

import com.belritra.datacapture.core.common.geometry.Quadrilateral;

public abstract class I7 {
    private final Quadrilateral a;
    private final Path b;

    public I7(Quadrilateral quadrilateral, Path path, int mask) {
        this(quadrilateral, path);
    }

    private I7(Quadrilateral quadrilateral, Path path) {
        this.a = quadrilateral;
        this.b = path;
    }

    public final Quadrilateral a() {
        return this.a;
    }

    public final Path b() {
        return this.b;
    }
}

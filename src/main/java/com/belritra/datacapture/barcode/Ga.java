/*
 * One shared BarcodePickBrush with no content: asBrush() gives null and toJson() gives an empty
 * string.
 */
package com.belritra.datacapture.barcode;

import com.belritra.datacapture.barcode.internal.module.pick.ui.highlightstyle.BarcodePickBrush;
import com.belritra.datacapture.core.ui.style.Brush;

public final class Ga implements BarcodePickBrush {
    public static final Ga a = new Ga();

    private Ga() {
    }

    @Override
    public final Brush asBrush() {
        // Callers get no Brush here and have to handle null.
        return null;
    }

    @Override
    public final String toJson() {
        return "";
    }
}

/*
 * Declares how barcode count builds a Brush for a tracked barcode from its state, a brush style
 * and a color scheme, and how it stores brushes on that barcode for three separate roles: normal,
 * selected and highlighted.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui.handlers;

import com.belritra.datacapture.barcode.BarcodeCountBarcodeState;
import com.belritra.datacapture.barcode.BarcodeCountBrushStyle;
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountBasicOverlayColorScheme;
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode;
import com.belritra.datacapture.core.ui.style.Brush;

public interface BarcodeCountBrushHandler {
    Brush createBrush(TrackedBarcode trackedCode, BarcodeCountBarcodeState state, BarcodeCountBrushStyle style, NativeBarcodeCountBasicOverlayColorScheme scheme);

    /**
     * Each setter keys its brush by the tracked barcode, so the three roles are stored
     * independently per barcode.
     */
    void setBrush(TrackedBarcode trackedCode, Brush brush);

    void setSelectedBrush(TrackedBarcode trackedCode, Brush brush);

    void setHighlightedBrush(TrackedBarcode trackedCode, Brush brush);
}

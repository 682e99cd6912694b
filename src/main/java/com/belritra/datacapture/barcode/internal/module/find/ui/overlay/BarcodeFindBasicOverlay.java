/*
 * Adds a setter for a guidance handler to the base find overlay.
 */
package com.belritra.datacapture.barcode.internal.module.find.ui.overlay;

import com.belritra.datacapture.barcode.BarcodeFindOverlayBase;

public interface BarcodeFindBasicOverlay extends BarcodeFindOverlayBase {
    void setGuidanceHandler(BarcodeFindGuidanceHandler guidanceHandler);
}

/*
 * A contract that turns a TrackedObject and two BarcodePickState values into an M5. The constant a
 * is always 0, taken from begin$a().
 */
package com.belritra.datacapture.barcode;

import com.belritra.datacapture.barcode.internal.module.batch.capture.TrackedObject;
import com.belritra.datacapture.barcode.pick.capture.BarcodePickState;

public interface O5 {
    int a = begin$a();

    static int begin$a() {
        return 0;
    }

    M5 a(TrackedObject trackedObject, BarcodePickState firstState, BarcodePickState secondState);
}

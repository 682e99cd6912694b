/*
 * Passes C6.a to the camera manager's method a and does nothing else.
 */
package com.belritra.datacapture.barcode;

import com.belritra.datacapture.barcode.internal.module.pick.capture.CameraManager;

public abstract class B6 {
    public static void a(CameraManager camera) {
        camera.a(C6.a);
    }
}

// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): the
// device camera as a frame source. The stand-in opens no camera and delivers no frames; it only
// takes the state it is switched to. Written from the app's callers.
package com.belritra.datacapture.core.source;

import java.util.function.Consumer;

public class Camera {

    public static Camera getDefaultCamera(CameraSettings settings) {
        return new Camera();
    }

    private FrameSourceState currentState = FrameSourceState.OFF;

    private Camera() {
    }

    public void switchToDesiredState(FrameSourceState state) {
        switchToDesiredState(state, null);
    }

    /** Switches to the state and then tells whenDone (if any) whether that worked. */
    public void switchToDesiredState(FrameSourceState state, Consumer<Boolean> whenDone) {
        currentState = state;
        if (whenDone != null) {
            whenDone.accept(true);
        }
    }
}

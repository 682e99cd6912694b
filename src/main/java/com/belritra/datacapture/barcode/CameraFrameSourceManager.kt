/*
 * Puts one Camera, looked up once from a position and settings, behind the CameraManager
 * interface. It can register a frame observer that reports the frame aspect ratio, switch the
 * torch off, and install the camera as a DataCaptureContext's frame source. The listener field
 * holds the registered observer, and FrameAspectRatioListener nulls it through clearListener after
 * handling a frame.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.internal.module.pick.capture.CameraManager
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.core.source.CameraPosition
import com.belritra.datacapture.core.source.CameraSettings
import com.belritra.datacapture.core.source.FrameSourceListener
import com.belritra.datacapture.core.source.FrameSourceState
import com.belritra.datacapture.core.source.TorchState

internal class CameraFrameSourceManager(
    cameraPosition: CameraPosition,
    cameraSettings: CameraSettings
) : CameraManager {

    private var listener: FrameSourceListener? = null

    /**
     * Null when no camera matches the position and settings; then no observer is registered, the
     * torch call does nothing, and attachTo passes null to setFrameSource.
     */
    private val camera: Camera? = Camera.getCamera(cameraPosition, cameraSettings)

    override fun addFrameListener(action: (Float) -> Unit) {
        // Unregisters the observer still recorded from an earlier call before registering the new
        // one.
        listener?.let {
            camera?.removeListener(it)
        }
        listener = camera?.let {
            CameraListenerUtils.observeFrames(it, FrameAspectRatioListener(action, this))
        }
    }

    override fun turnTorchOff(onDone: () -> Unit) {
        camera?._switchToDesiredTorchState(TorchState.OFF, onDone)
    }

    override fun attachTo(dataCaptureContext: DataCaptureContext) {
        // The context's current source is switched off before it is replaced, unless its desired
        // state is already OFF.
        dataCaptureContext.frameSource?.let { frameSource ->
            if (frameSource.desiredState != FrameSourceState.OFF) {
                frameSource.switchToDesiredState(FrameSourceState.OFF)
            }
        }
        dataCaptureContext.setFrameSource(camera)
    }

    companion object {
        /**
         * Static accessor so FrameAspectRatioListener can null the private listener field.
         */
        @JvmStatic
        fun clearListener(manager: CameraFrameSourceManager) {
            manager.listener = null
        }
    }
}

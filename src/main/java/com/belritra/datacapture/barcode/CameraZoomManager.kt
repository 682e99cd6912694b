/*
 * Keeps the zoom factor in a CameraSettings object and pushes it to a lazily obtained camera,
 * which may be null. Starting and stopping switch that camera's frame source state.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.internal.module.find.capture.BarcodeFindCameraManager
import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.core.source.CameraSettings
import com.belritra.datacapture.core.source.FrameSourceState

internal class CameraZoomManager(
        val cameraSettings: CameraSettings,
        private val onResolutionChange: (Int, Int) -> Unit): BarcodeFindCameraManager {

    private val cameraLazy = lazy(CameraLazyInit(this))

    override var zoomFactor: Float
        get() = cameraSettings.zoomFactor
        set(value) {
            cameraSettings.zoomFactor = value
            // The settings are updated even when no camera exists, so a later camera can receive
            // the stored zoom.
            cameraLazy.value?.applySettings(cameraSettings)
        }

    override val minZoomFactor: Float?
        get() = cameraLazy.value?._impl()?.cameraInfo?.availableZoomRange?.min?.takeIf { it < 1f }

    override val camera: Camera?
        get() = cameraLazy.value

    override fun startCamera() {
        camera?.switchToDesiredState(FrameSourceState.ON)
    }

    override fun stopCamera() {
        with(cameraLazy.value) {
            if (this != null && currentState != FrameSourceState.OFF) {
                switchToDesiredState(FrameSourceState.OFF)
                // Pending tasks are flushed only when the camera was not already off.
                _impl().flushPendingTasks()
            }
        }
    }
}

/*
 * Builds settings from the holder's cameraSettings and properties and pushes them to its camera.
 * The shared settingsLock is released by the callback handed to the camera, or at once when no
 * camera is set.
 */
package com.belritra.datacapture.barcode

internal class CameraSettingsApplier(
    private val owner: CameraSettingsHolder,
) : Function0<Unit> {
    override fun invoke() {
        applySettings()
    }

    fun applySettings() {
        owner.camera?.applySettings(
            owner.createCameraSettings(owner.settings.cameraSettings, owner.settings.properties),
            ::releaseCamera
        ) ?: releaseCamera()
    }

    private fun releaseCamera() {
        CameraSettingsHolder.settingsLock.release()
    }
}

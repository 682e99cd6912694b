/*
 * Reports the aspect ratio of a frame's image buffer to a listener, then clears the manager's
 * stored observer reference.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.data.FrameData

internal class FrameAspectRatioListener(
    private val listener: (Float) -> Unit,
    private val frameSourceManager: CameraFrameSourceManager
) : (FrameData) -> Unit {

    override fun invoke(frame: FrameData) {
        // Example: a 1080x1920 or a 1920x1080 buffer both give 1920/1080 ≈ 1.78. A zero side
        // yields Infinity, or NaN for 0x0, since this is float division.
        val buffer = frame.imageBuffer
        // Ratio of the longer image side to the shorter one
        listener.invoke(buffer.width.coerceAtLeast(buffer.height).toFloat() /
                buffer.width.coerceAtMost(buffer.height).toFloat())
        CameraFrameSourceManager.clearListener(frameSourceManager)
    }
}

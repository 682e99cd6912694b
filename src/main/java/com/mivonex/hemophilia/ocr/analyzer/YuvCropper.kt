/*
 * Copies the luma plane of a YUV frame, limited to a crop rectangle, into a reused byte array
 * sized for an NV21 image of the crop, and tags the result as NV21.
 */
package com.mivonex.hemophilia.ocr.analyzer

import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image

import androidx.camera.core.ImageProxy

class YuvCropper {

    private var nv21 = ByteArray(0)

    fun cropForTextRecognition(image: ImageProxy, cropRect: Rect): CropResult {
        return image.image?.let { image ->
            cropForTextRecognition(image, cropRect)
        } ?: CropResult()
    }

    fun cropForTextRecognition(image: Image, cropRect: Rect): CropResult {
        val width = cropRect.width()
        val height = cropRect.height()

        val ySize = width * height
        val uvSize = width * height / 4

        // For a 640x480 crop this is 307200 + 2*76800 = 460800 bytes, 1.5 bytes per pixel.
        val result = prepareArray(ySize + uvSize * 2)

        val yBuffer = image.planes[0].buffer // Y
        val yRowStride = image.planes[0].rowStride
        val yPixelStride = image.planes[0].pixelStride

        // Read Y
        val top = cropRect.top * yRowStride
        if (yRowStride == width) {
            yBuffer.position(top)
            yBuffer.get(result, 0, ySize)
        } else {
            // Rows are copied one at a time: with rowStride 1024, top 100 and left 50, the first
            // row starts at 102450 and each later row starts 1024 bytes further on.
            var offset = top + cropRect.left
            var outputPos = 0
            while (outputPos < ySize) {
                yBuffer.position(offset)
                yBuffer.get(result, outputPos, width)
                outputPos += width
                offset += yRowStride
            }
        }

        return CropResult(result, width, height, ImageFormat.NV21)
    }

    /**
     * The array is reallocated only when the size differs, and the shared field itself is
     * returned, so the next call overwrites data held by an earlier CropResult.
     */
    private fun prepareArray(i420Size: Int): ByteArray {
        if (nv21.size != i420Size)
            nv21 = ByteArray(i420Size)
        return nv21
    }

    data class CropResult(
        val data: ByteArray = ByteArray(0),
        val width: Int = 0,
        val height: Int = 0,
        val format: Int = 0
    )
}

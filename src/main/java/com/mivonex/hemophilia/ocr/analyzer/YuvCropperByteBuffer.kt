/*
 * Performs the same luma crop as YuvCropper, but writes into a reused direct ByteBuffer. It copies
 * through sliced views of the source plane and rewinds the result so readers start at byte 0.
 */
package com.mivonex.hemophilia.ocr.analyzer

import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image

import androidx.camera.core.ImageProxy

import java.nio.ByteBuffer

class YuvCropperByteBuffer {

    private var buffer = ByteBuffer.allocateDirect(0)

    fun cropForTextRecognition(image: ImageProxy, cropRect: Rect): CropResult {
        // With no underlying Image, the current shared buffer is returned with zero width and
        // height.
        return image.image?.let { image ->
            cropForTextRecognition(image, cropRect)
        } ?: CropResult(buffer)
    }

    fun cropForTextRecognition(image: Image, cropRect: Rect): CropResult {
        val width = cropRect.width()
        val height = cropRect.height()

        val ySize = width * height
        val uvSize = width * height / 4

        val result = prepareBuffer(ySize + uvSize * 2)
        result.position(0)

        val yBuffer = image.planes[0].buffer // Y
        val yRowStride = image.planes[0].rowStride
        val yPixelStride = image.planes[0].pixelStride

        // Read Y
        val top = cropRect.top * yRowStride
        if (yRowStride == width) {
            val yBytes = clipBuffer(yBuffer, top, ySize)
            result.put(yBytes)
        } else {
            var offset = top + cropRect.left
            var outputPos = 0
            while (outputPos < ySize) {
                val yBytes = clipBuffer(yBuffer, offset, width)
                result.put(yBytes)
                outputPos += width
                offset += yRowStride
            }
        }
        // Only the position is reset; the limit stays at capacity, which can exceed this crop's
        // size when a larger buffer is reused, so readers should size by width and height.
        result.rewind()

        return CropResult(result, width, height, ImageFormat.NV21)
    }


    private fun allocateBuffer(i420Size: Int): ByteBuffer {
        return ByteBuffer.allocateDirect(i420Size).also {
            buffer = it
        }
    }

    private fun clipBuffer(buffer: ByteBuffer, start: Int, length: Int): ByteBuffer {
        // duplicate gives an independent position and limit, leaving the source plane untouched;
        // slice then exposes exactly bytes start until start+length.
        return buffer
            .duplicate()
            .apply {
                position(start)
                limit(start + length)
            }
            .slice()
    }

    private fun prepareBuffer(i420Size: Int): ByteBuffer {
        return buffer.let {
            // A buffer that is large enough, writable and direct is kept rather than reallocated,
            // and every result shares it.
            if (it != null && it.capacity() >= i420Size && !it.isReadOnly && it.isDirect) {
                it
            } else allocateBuffer(i420Size)
        }.apply {
            rewind()
        }
    }

    data class CropResult(
        val data: ByteBuffer,
        val width: Int = 0,
        val height: Int = 0,
        val format: Int = 0
    )
}

/*
 * Builds fake CameraX frames from gray pixel arrays and drives an ImageAnalysis.Analyzer with
 * them. label draws text on a white image with AWT and returns its raw gray bytes. Frame wraps
 * those bytes as the Y plane of a YUV_420_888 ImageProxy. feed keeps handing the analyzer a new
 * Frame over the same bytes, waits for each frame to be closed and advances the main looper, until
 * its condition holds or time runs out.
 */
package com.mivonex.hemophilia.ocr.analyzer

import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import android.os.Looper
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.awt.image.DataBufferByte
import java.nio.ByteBuffer
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * The camera is a device: these are the frames it would hand an ImageAnalysis.Analyzer, made from a
 * gray image. Used by the tests that feed the Analyzer (AnalyzerLabelTest, the scan dialog's test).
 */
object LabelFrames {

    /** The gray pixels of a white [width]x[height] label with [lines] printed in black, 80 px apart from [top]. */
    fun label(width: Int, height: Int, top: Int, vararg lines: String): ByteArray {
        val image = BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY)
        image.createGraphics().apply {
            color = Color.WHITE; fillRect(0, 0, width, height)
            color = Color.BLACK; font = Font(Font.SANS_SERIF, Font.PLAIN, 40)
            // drawString puts each line's baseline at the y it is given, so with a top of 90 the
            // baselines fall at 90, 170 and 250.
            lines.forEachIndexed { i, line -> drawString(line, 60, top + 80 * i) }
            dispose()
        }
        // A new TYPE_BYTE_GRAY image stores one byte per pixel, row after row, so the array works
        // directly as a Y plane with a row stride equal to the width.
        return (image.raster.dataBuffer as DataBufferByte).data
    }

    /**
     * Hands the same frame to the analyzer until [done], running the main-thread callbacks; the main
     * looper's clock moves [step] a frame. Frames that come while recognition is busy are dropped, as
     * from a camera.
     */
    fun feed(
        analyzer: ImageAnalysis.Analyzer, y: ByteArray, width: Int, height: Int, seconds: Int,
        step: Duration = Duration.ofMillis(400), // a barcode is reported after 300 ms
        done: () -> Boolean
    ) {
        // The limit is wall-clock time; when it passes, feed returns quietly and leaves the
        // caller's assertions to report the failure.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            val frame = Frame(y, width, height)
            analyzer.analyze(frame)
            // The loop ends only once the analyzer has closed the frame; until then, main-looper
            // tasks run so results posted to the main thread arrive, and no new frame is handed
            // over.
            while (!frame.closed) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(25) // the Analyzer takes one frame per 20 ms
        }
    }

    /** A YUV_420_888 camera frame whose Y plane is the given gray image (chroma neutral). */
    private class Frame(y: ByteArray, private val w: Int, private val h: Int) : ImageProxy {
        var closed = false
        /**
         * Half as many bytes as the Y plane: h / 2 rows of w bytes, each row holding w / 2 samples
         * at pixel stride 2, so 640 x 360 gives 115200 bytes.
         */
        private val chroma = ByteArray(w * h / 2) { 128.toByte() }
        private val proxyPlanes = arrayOf(Plane(y, w, 1), Plane(chroma, w, 2), Plane(chroma, w, 2))
        private var crop = Rect(0, 0, w, h)
        private val media = object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = w
            override fun getHeight() = h
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            // Builds new plane wrappers on every call, over the same data as the proxy's planes.
            override fun getPlanes(): Array<Image.Plane> = proxyPlanes.map { p ->
                object : Image.Plane() {
                    override fun getRowStride() = p.rowStride
                    override fun getPixelStride() = p.pixelStride
                    override fun getBuffer(): ByteBuffer = p.buffer
                }
            }.toTypedArray()
            override fun close() {}
        }

        override fun close() { closed = true }
        override fun getCropRect() = crop
        /**
         * A null crop resets to the full frame.
         */
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, w, h) }
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getHeight() = h
        override fun getWidth() = w
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(*proxyPlanes)
        /**
         * Timestamp 0 and rotation 0, so the frame counts as upright.
         */
        override fun getImageInfo(): ImageInfo = ImmutableImageInfo.create(TagBundle.emptyBundle(), 0L, 0, Matrix(), 0)
        override fun getImage(): Image = media

        private class Plane(private val data: ByteArray, private val stride: Int, private val step: Int) : ImageProxy.PlaneProxy {
            override fun getRowStride() = stride
            override fun getPixelStride() = step
            /**
             * ByteBuffer.wrap returns a new buffer at position 0 on every call, so one reader
             * moving its position never shifts another reader's.
             */
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(data)
        }
    }
}

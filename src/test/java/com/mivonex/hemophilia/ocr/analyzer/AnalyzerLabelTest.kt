package com.mivonex.hemophilia.ocr.analyzer

import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.media.Image
import android.os.Looper
import android.util.Size
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.datamatrix.DataMatrixWriter
import com.ixtelio.ocrexample.process.OcrLabelProcessor
import com.mivonex.hemophilia.ocr.AnalyzerListener
import com.mivonex.hemophilia.ocr.analyzerJS.TextProcessorJS
import com.mivonex.hemophilia.ocr.utils.DummyLogger
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.awt.image.DataBufferByte
import java.nio.ByteBuffer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Camera frames made from a label image go through the Analyzer to each text processor. */
@RunWith(RobolectricTestRunner::class)
class AnalyzerLabelTest {
    private var completed: List<Any?>? = null

    /** On a device ML Kit's MlKitInitProvider does this at start; Robolectric starts no provider. */
    @Before
    fun initMlKit() {
        MlKitContext.initializeIfNeeded(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun labelProcessorReadsLotAndExpiry() = assertReadsLabel(OcrLabelProcessor())

    @Test
    fun javascriptProcessorReadsLotAndExpiry() = assertReadsLabel(jsProcessor())

    @Test
    fun javascriptProcessorReadsGs1Barcode() {
        val code = "01031234567890121727080010AB12345" // GTIN, expiry 2027-08 (day 00), lot
        val matrix = DataMatrixWriter().encode(code, BarcodeFormat.DATA_MATRIX, 0, 0, mapOf(EncodeHintType.GS1_FORMAT to true))
        val y = ByteArray(W * H) { 255.toByte() }
        val top = (H - matrix.height * 8) / 2
        val left = (W - matrix.width * 8) / 2 // ZXing looks for a Data Matrix from the frame's centre
        for (row in 0 until matrix.height * 8) for (col in 0 until matrix.width * 8) {
            if (matrix[col / 8, row / 8]) y[(top + row) * W + left + col] = 0
        }
        val processor = jsProcessor()
        feed(analyzer(processor), y, 20)
        val barcode = completed!![0] as Barcode
        assertEquals(code, barcode.rawValue)
        assertEquals(mapOf("gtin" to "03123456789012", "date" to "2027-08-31", "lot" to "AB12345"),
            processor.barcodeInformation(code))
    }

    private fun assertReadsLabel(processor: TextProcessor) {
        val image = BufferedImage(W, H, BufferedImage.TYPE_BYTE_GRAY)
        image.createGraphics().apply {
            color = Color.WHITE; fillRect(0, 0, W, H)
            color = Color.BLACK; font = Font(Font.SANS_SERIF, Font.PLAIN, 40)
            drawString("2027-08-31", 60, 90); drawString("AB12345", 60, 170); drawString("2000 IU", 60, 250)
            dispose()
        }
        feed(analyzer(processor), (image.raster.dataBuffer as DataBufferByte).data, 60)
        assertEquals(listOf("2027-08-31", "AB12345", "2000"), completed?.drop(1))
    }

    private fun jsProcessor() = TextProcessorJS(ApplicationProvider.getApplicationContext()).also {
        runBlocking { it.initialize() }
    }

    private fun analyzer(processor: TextProcessor) = Analyzer(DummyLogger(), processor, object : AnalyzerListener {
        override fun onAnalyzerCompleted(barcode: Barcode?, date: String, lot: String, dose: String) {
            completed = listOf(barcode, date, lot, dose)
        }

        override fun onAnalyzerError(exception: Exception) = throw AssertionError(exception)
    }).apply {
        setViewFinderDimensions(Size(W, H))
        setOverlayRect(RectF(0f, 0f, W.toFloat(), H.toFloat()))
    }

    /**
     * Hands the same frame to the analyzer until it completes, running the main-thread callbacks.
     * Frames that come while recognition is busy are dropped, as from a camera.
     */
    private fun feed(analyzer: Analyzer, y: ByteArray, seconds: Int) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (completed == null && System.currentTimeMillis() < end) {
            val frame = Frame(y)
            analyzer.analyze(frame)
            while (!frame.closed) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)) // a barcode is reported after 300 ms
            Thread.sleep(25) // the Analyzer takes one frame per 20 ms
        }
    }

    /** A YUV_420_888 camera frame whose Y plane is the given gray image (chroma neutral). */
    private class Frame(y: ByteArray) : ImageProxy {
        var closed = false
        private val chroma = ByteArray(W * H / 2) { 128.toByte() }
        private val proxyPlanes = arrayOf(Plane(y, 1), Plane(chroma, 2), Plane(chroma, 2))
        private var crop = Rect(0, 0, W, H)
        private val media = object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = W
            override fun getHeight() = H
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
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
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, W, H) }
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getHeight() = H
        override fun getWidth() = W
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(*proxyPlanes)
        override fun getImageInfo(): ImageInfo = ImmutableImageInfo.create(TagBundle.emptyBundle(), 0L, 0, Matrix(), 0)
        override fun getImage(): Image = media

        private class Plane(private val data: ByteArray, private val step: Int) : ImageProxy.PlaneProxy {
            override fun getRowStride() = W
            override fun getPixelStride() = step
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(data)
        }
    }

    private companion object {
        const val W = 640
        const val H = 360
    }
}

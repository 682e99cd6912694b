/*
 * Robolectric tests that build camera frames in memory and push them through an Analyzer wired to
 * one text processor, either OcrLabelProcessor or the JavaScript-backed TextProcessorJS. Each
 * Analyzer gets a view finder size and an overlay rectangle matching the 640×360 frame. Its
 * listener stores the barcode, date, lot and dose in completed, and the tests poll that field to
 * know a frame was fully read. Listener errors are rethrown as assertion failures. A separate test
 * drives TextAnalyzer alone to check that its completion callback fires only after recognition
 * ends.
 */
package com.mivonex.hemophilia.ocr.analyzer

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.datamatrix.DataMatrixWriter
import com.ixtelio.ocrexample.process.OcrLabelProcessor
import com.mivonex.hemophilia.ocr.AnalyzerListener
import com.mivonex.hemophilia.ocr.OnAnalyzerCompletedListener
import com.mivonex.hemophilia.ocr.analyzerJS.TextProcessorJS
import com.mivonex.hemophilia.ocr.utils.DummyLogger
import com.mivonex.hemophilia.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Camera frames made from a label image go through the Analyzer to each text processor. */
@RunWith(RobolectricTestRunner::class)
class AnalyzerLabelTest {
    /**
     * Null until the Analyzer's listener reports; it then holds barcode, date, lot and dose in
     * that order, which is why the label check drops the first element.
     */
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
        // A grey-scale luminance plane with one byte per pixel, all white (255); the Data Matrix
        // is drawn into it as black (0) pixels.
        val y = ByteArray(W * H) { 255.toByte() }
        // Each matrix module becomes an 8×8 pixel block, so the offset is the frame size minus the
        // scaled matrix size, halved.
        val top = (H - matrix.height * 8) / 2
        val left = (W - matrix.width * 8) / 2 // ZXing looks for a Data Matrix from the frame's centre
        for (row in 0 until matrix.height * 8) for (col in 0 until matrix.width * 8) {
            if (matrix[col / 8, row / 8]) y[(top + row) * W + left + col] = 0
        }
        val processor = jsProcessor()
        LabelFrames.feed(analyzer(processor), y, W, H, 20) { completed != null }
        val barcode = completed!![0] as Barcode
        assertEquals(code, barcode.rawValue)
        // Day 00 in the expiry comes back as the month's last day, 31 for August, following the
        // GS1 rule for an unstated day.
        assertEquals(mapOf("gtin" to "03123456789012", "date" to "2027-08-31", "lot" to "AB12345"),
            processor.barcodeInformation(code))
    }

    @Test
    fun textAnalyzerReportsAFrameDoneOnceRecognitionHasFinished() {
        val text = TextAnalyzer(OcrLabelProcessor(), object : OnAnalyzerCompletedListener {
            override fun onAnalyzerError(exception: Exception) = throw AssertionError(exception)
            override fun onBarcodeAnalyzerCompleted(barcodeData: Barcode) {}
            override fun onTextAnalyzerCompleted(firstText: String, secondText: String, thirdText: String) {}
        }, DummyLogger())
        var done = 0
        text.setOnCompleteListener { done++ } // the Analyzer closes the camera frame here
        text.analyze(InputImage.fromBitmap(Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888), 0))
        assertEquals(0, done) // ML Kit is still reading the frame
        waitFor { done > 0 }
        // Exactly one completion for the one analyzed frame, even after the wait has let further
        // main-looper work run.
        assertEquals(1, done)
    }

    private fun assertReadsLabel(processor: TextProcessor) {
        val label = LabelFrames.label(W, H, 90, "2027-08-31", "AB12345", "2000 IU")
        LabelFrames.feed(analyzer(processor), label, W, H, 60) { completed != null }
        // Dropping the barcode leaves date, lot and dose; the dose comes back as the bare number,
        // without the IU drawn on the label.
        assertEquals(listOf("2027-08-31", "AB12345", "2000"), completed?.drop(1))
    }

    private fun jsProcessor() = TextProcessorJS(ApplicationProvider.getApplicationContext()).also {
        // initialize is a suspend call; runBlocking finishes it before the processor is handed to
        // an Analyzer.
        runBlocking { it.initialize() }
    }

    private fun analyzer(processor: TextProcessor) = Analyzer(DummyLogger(), processor, object : AnalyzerListener {
        override fun onAnalyzerCompleted(barcode: Barcode?, date: String, lot: String, dose: String) {
            completed = listOf(barcode, date, lot, dose)
        }

        override fun onAnalyzerError(exception: Exception) = throw AssertionError(exception)
    }).apply {
        // The view finder size and the overlay rectangle both match the frames' W×H, so the
        // overlay spans the whole frame's coordinates.
        setViewFinderDimensions(Size(W, H))
        setOverlayRect(RectF(0f, 0f, W.toFloat(), H.toFloat()))
    }

    private companion object {
        const val W = 640
        const val H = 360
    }
}

/*
 * Bridges OCR output to a bundled JavaScript recognizer: it loads a script asset into a
 * JavaScriptExecutor, creates one script-side instance, and forwards text elements or barcode
 * strings to that instance's methods. Each reply comes back as a JSON string and is turned into a
 * string-to-string map. Text blocks are flattened into elements whose boxes become four-number
 * lists, serialized with kotlinx.serialization and passed as one JSON array argument. initialize
 * must complete before the recognition calls return anything but null, and close clears the flag
 * so initialize can run again. The suspending entry points run on Dispatchers.Default.
 */
package com.mivonex.hemophilia.ocr.analyzerJS

import android.content.Context
import android.util.Log
import com.mivonex.hemophilia.ocr.model.MyTextBlock
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class RecognizerInnerJs {
    /**
     * Assigned only in initialize; the public members check isInitialized before touching it, and
     * isReady short-circuits on that flag, so it is not read before assignment.
     */
    private lateinit var executor: JavaScriptExecutor
    private val json = Json {
        encodeDefaults = true
    }
    /**
     * Becomes true only after the script has been evaluated, and false again after close.
     */
    var isInitialized: Boolean = false
        private set
    private data class BoundingBox(
        val x1: Double,
        val y1: Double,
        val x2: Double,
        val y2: Double,
    )
    /**
     * Wire form of an element, with the box flattened in x1, y1, x2, y2 order; a box with left 10,
     * top 20, right 110 and bottom 40 becomes [10.0, 20.0, 110.0, 40.0].
     */
    @Serializable
    private data class RecognizerElementSerializable(
        val text: String,
        val boundingBox: List<Double>,
        val degrees: Float?,
    )
    private data class RecognizerElement(
        val text: String,
        val boundingBox: BoundingBox,
        val degrees: Float?,
    )
    private fun toSerializable(element: RecognizerElement): RecognizerElementSerializable {
        return RecognizerElementSerializable(
            text = element.text,
            boundingBox = listOf(
                element.boundingBox.x1,
                element.boundingBox.y1,
                element.boundingBox.x2,
                element.boundingBox.y2,
            ),
            degrees = element.degrees,
        )
    }

    /**
     * Keeps block, line and element order; an empty block list yields an empty list, which is
     * still sent to the script as [[]].
     */
    private fun buildRecognizerJSElements(
        textBlocks: List<MyTextBlock>,
    ): List<RecognizerElement> {
        return textBlocks.flatMap { block->
            block.lines.flatMap { line->
                line.elements.map { element->
                    RecognizerElement(
                        text = element.text,
                        boundingBox = BoundingBox(
                            x1 = element.boundingBox.left.toDouble(),
                            y1 = element.boundingBox.top.toDouble(),
                            x2 = element.boundingBox.right.toDouble(),
                            y2 = element.boundingBox.bottom.toDouble(),
                        ),
                        degrees = element.degrees,
                    )
                }
            }
        }
    }

    private val TAG = "OCR_JS"

    private suspend fun callRecognizeBarcodeJs(
        barcode: String,
    ):  Map<String, String>? {
        // The barcode goes in as a one-element JSON array, so "123" becomes ["123"].
        val args = json.encodeToString(listOf(barcode))
        // The executor result is cast to String, so a null or non-string result throws here
        // instead of reaching parseExtractedData.
        val resultJson = executor
            .callAsync(
                objectName = "MediEyeSingleton",
                methodName = "recognizeBarcode",
                argsJson = args
            ) as String

        Log.d(TAG, "resultJson: ${resultJson}")
        return parseExtractedData(resultJson)
    }

    private suspend fun callRecognizeJs(
        recognizerElements: List<RecognizerElement>,
    ):  Map<String, String>? {
        val recognizerElementsSerializable = recognizerElements.map { toSerializable(it) }
        // The element list is passed as the single argument of the JS call
        val args = json.encodeToString(listOf(recognizerElementsSerializable))
        val resultJson = executor
            .callAsync(
                objectName = "MediEyeSingleton",
                methodName = "recognize",
                argsJson = args
            ) as String

        Log.d(TAG, "resultJson: ${resultJson}")
        return parseExtractedData(resultJson)
    }

    private suspend fun callBarcodeInformationJs(
        barcode: String,
    ):  Map<String, String>? {
        val args = json.encodeToString(listOf(barcode))
        val resultJson = executor
            .callAsync(
                objectName = "MediEyeSingleton",
                methodName = "barcodeInformation",
                argsJson = args
            ) as String

        Log.d(TAG, "resultJson: ${resultJson}")
        return parseExtractedData(resultJson)
    }

    private suspend fun recognitionState(
    ):  Map<String, String>? {
        // Takes no arguments, so an empty JSON array is passed.
        val resultJson = executor
            .callAsync(
                objectName = "MediEyeSingleton",
                methodName = "recognitionState",
                argsJson = "[]",
            ) as String

        Log.d(TAG, "resultJson: ${resultJson}")
        return parseExtractedData(resultJson)
    }

    /**
     * An empty reply means no result and gives null; otherwise the reply must be a JSON object
     * with primitive values, and content drops the quotes, so {"name":"X","count":2} becomes
     * {name=X, count=2}. A non-object reply or a nested value makes the accessors throw.
     */
    private fun parseExtractedData(
        extractedDataJson: String,
    ): Map<String, String>? {
        return if (extractedDataJson.isEmpty()) {
            null
        } else {
            Json.parseToJsonElement(extractedDataJson).jsonObject.mapValues { it.value.jsonPrimitive.content }
        }
    }

    /**
     * Requires both this wrapper's flag and the executor's own flag.
     */
    fun isReady(): Boolean {
        return isInitialized && executor.isInitialized
    }
    suspend fun initialize(
        context: Context,
    ) =
        withContext(Dispatchers.Default) {
            // A second call after success returns at once, keeping the existing executor and
            // script state.
            if (isInitialized) {
                return@withContext
            }

            executor = JavaScriptExecutor()
            // The asset is read fully and the reader closed by use before the executor is
            // initialized.
            val inputStream = context.assets.open("optical_medication_recognition.js")

            val optical_medication_recognition: String = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8)).use {
                it.readText()
            }
            executor.initialize(context)

            // Loads the recognizer script and creates the shared instance used by all calls
            val optical_medication_recognition_trimmed =
                """
                    // ---
                    $optical_medication_recognition
                    // ---
                    var MediEyeSingleton = new MediEye.Recognizer();
                """.trimIndent()

            // The flag is set only after evaluation returns, so if opening the asset or evaluation
            // throws, the flag stays false even though executor has already been replaced.
            executor.evaluateJavaScriptAsync(optical_medication_recognition_trimmed)
            isInitialized = true
        }

    /**
     * Not suspending, so it runs on the caller's thread; calling it when not initialized does
     * nothing.
     */
    fun close() {
        if (!isInitialized) {
            return
        }

        executor.close()
        isInitialized = false
    }

    /**
     * The script's reply is ignored; before initialization this is a no-op.
     */
    suspend fun reset(): Unit =
        withContext(Dispatchers.Default) {
            if (!isInitialized) {
                return@withContext
            }

            executor.callAsync(
                objectName = "MediEyeSingleton",
                methodName = "reset",
                argsJson = "[]",
            )
        }

    /**
     * Returns null either when not initialized or when the script replies with an empty string.
     */
    suspend fun recognize(textBlocks: List<MyTextBlock>): Map<String, String>? =
        withContext(Dispatchers.Default) {
            if (!isInitialized) {
                return@withContext null
            }

            return@withContext callRecognizeJs(recognizerElements = buildRecognizerJSElements(textBlocks))
        }

    /**
     * The inferred return type is Map<String, String>?, with null for the same two cases as
     * recognize.
     */
    suspend fun recognizeBarcode(barcode: String) =
        withContext(Dispatchers.Default) {
            if (!isInitialized) {
                return@withContext null
            }

            return@withContext callRecognizeBarcodeJs(barcode)
        }

    suspend fun barcodeInformation(barcode: String) =
        withContext(Dispatchers.Default) {
            if (!isInitialized) {
                return@withContext null
            }

            return@withContext callBarcodeInformationJs(barcode)
        }
}

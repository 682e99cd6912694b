/*
 * Runs JavaScript in an isolate from the androidx JavaScriptEngine sandbox and turns its futures
 * into suspending calls. initialize must run first: it gets the shared sandbox, checks for
 * array-buffer support, creates the isolate and loads a UTF-8 decoding helper, and only then sets
 * isInitialized. callAsync passes JSON arguments as named byte data, which the script decodes with
 * that helper before calling the named method. close releases both the isolate and the shared
 * sandbox, so later calls throw until initialize runs again.
 */
package com.mivonex.hemophilia.ocr.analyzerJS

import android.annotation.SuppressLint
import android.content.Context
import androidx.javascriptengine.JavaScriptIsolate
import androidx.javascriptengine.JavaScriptSandbox
import com.google.common.util.concurrent.MoreExecutors
import kotlinx.coroutines.CompletableDeferred

class JavaScriptExecutor {
    private var jsIsolate: JavaScriptIsolate? = null
    /**
     * Gives each callAsync its own named-data key; close does not reset it, so keys keep rising
     * across re-initialization.
     */
    private var argIdx = 0
    var isInitialized = false
        private set

    @SuppressLint("RequiresFeature")
    private suspend fun evaluateJavaScriptAsync(
        isolate: JavaScriptIsolate,
        script: String
    ): String {
        return try {
            // Bridges the listener callback to a suspending result; with the direct executor, the
            // listener runs on whichever thread completes the future.
            val deferredResult = CompletableDeferred<String>()
            val future = isolate.evaluateJavaScriptAsync(script)

            future.addListener({
                try {
                    // get() does not block here because the listener fires only after completion;
                    // a script failure is rethrown from await.
                    deferredResult.complete(future.get())
                } catch (e: Exception) {
                    deferredResult.completeExceptionally(e)
                }
            }, MoreExecutors.directExecutor())

            deferredResult.await()
        } catch (e: Exception) {
            // The error is logged and rethrown unchanged, so callers still see the failure.
            e.printStackTrace()
            throw e
        }
    }

    suspend fun evaluateJavaScriptAsync(script: String): String {
        if (!isInitialized) {
            throw IllegalStateException("Not initialized")
        }
        val isoLate = this.jsIsolate ?: throw IllegalStateException("Not initialized, missing jsIsolate")
        return evaluateJavaScriptAsync(isoLate, script)
    }

    private fun baseTypesScript(): String {
        return """function utf8ArrayToString(array) {
    let out = '';
    let i = 0;
    let charCode;

    while (i < array.length) {
        let byte1 = array[i++];

        if (byte1 < 0x80) {
            // 1-byte character (ASCII)
            charCode = byte1;
        } else if (byte1 >= 0xC0 && byte1 < 0xE0) {
            // 2-byte character
            let byte2 = array[i++];
            charCode = ((byte1 & 0x1F) << 6) | (byte2 & 0x3F);
        } else if (byte1 >= 0xE0 && byte1 < 0xF0) {
            // 3-byte character
            let byte2 = array[i++];
            let byte3 = array[i++];
            charCode = ((byte1 & 0x0F) << 12) | ((byte2 & 0x3F) << 6) | (byte3 & 0x3F);
        } else if (byte1 >= 0xF0 && byte1 < 0xF8) {
            // 4-byte character (rare in most common languages)
            let byte2 = array[i++];
            let byte3 = array[i++];
            let byte4 = array[i++];
            charCode = ((byte1 & 0x07) << 18) | ((byte2 & 0x3F) << 12) | ((byte3 & 0x3F) << 6) | (byte4 & 0x3F);
        }
        out += String.fromCharCode(charCode);
    }
    return out;
}"""
    }

    private fun ensureRequirementsOrThrow(sandbox: JavaScriptSandbox) {
        if (sandbox.isFeatureSupported("JS_FEATURE_PROVIDE_CONSUME_ARRAY_BUFFER"))
            return

        // Releases the isolate and the shared sandbox before throwing, so a failed initialize
        // leaves nothing open.
        this.close()
        throw IllegalStateException("unsupported JS_FEATURE_PROVIDE_CONSUME_ARRAY_BUFFER")
    }

    private suspend fun initializeEnvironment() {
        val isoLate = this.jsIsolate ?: throw IllegalStateException("Not initialized, missing jsIsolate")
        // Defines utf8ArrayToString in the isolate's global scope; callAsync scripts depend on it,
        // so this runs before isInitialized is set.
        evaluateJavaScriptAsync(isoLate, baseTypesScript())
    }

    suspend fun callAsync(objectName: String, methodName: String, argsJson: String): String {
        if (!isInitialized) {
            throw IllegalStateException("Not initialized")
        }
        val isolate = this.jsIsolate ?: throw IllegalStateException("Not initialized, missing jsIsolate")
        // Arguments are handed over as named data and decoded inside the isolate
        val argsName = "args-${++argIdx}"
        // The script consumes these UTF-8 bytes by the same key, decodes them and spreads the
        // parsed JSON array as arguments, so "[1, \"a\"]" becomes method(1, "a").
        isolate.provideNamedData(argsName, argsJson.encodeToByteArray())
        // objectName and methodName are inserted as raw code; a falsy result (null, 0, false, "")
        // returns an empty string, and anything else returns its JSON text.
        return evaluateJavaScriptAsync(isolate, """
                (async () => {
                    let argsName = "$argsName";
                    const uint8Array = new Uint8Array(await android.consumeNamedDataAsArrayBuffer(argsName));
                    let args = utf8ArrayToString(uint8Array);
                    args = JSON.parse(args);
                    
                    const res = await $objectName.$methodName(...args);
                    return !res ? "" : JSON.stringify(res)
                })()
            """.trimIndent())
    }

    fun close() {
        this.isInitialized = false
        this.jsIsolate?.close()
        this.jsIsolate = null
        // This also closes the shared sandbox for every other user of the singleton.
        JavaScriptSandboxSingleton.close()
    }

    suspend fun initialize(context: Context) {
        val sandbox = JavaScriptSandboxSingleton.getInstance(context)
        ensureRequirementsOrThrow(sandbox)
        this.jsIsolate = sandbox.createIsolate()
        initializeEnvironment()
        // Set last, so the executor stays unusable if any step above throws.
        this.isInitialized = true
    }
}

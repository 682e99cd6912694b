/*
 * Holds one lazily created JavaScriptSandbox for the process; getInstance connects on the IO
 * dispatcher and reuses it until close discards it.
 */
package com.mivonex.hemophilia.ocr.analyzerJS

import android.content.Context
import androidx.javascriptengine.JavaScriptSandbox
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object JavaScriptSandboxSingleton {
    private var instance: JavaScriptSandbox? = null

    fun close() {
        instance?.close()
        instance = null
    }

    suspend fun getInstance(context: Context): JavaScriptSandbox {
        if (instance != null) return instance!!

        return withContext(Dispatchers.IO) {
            // Blocks an IO thread on the connect future and binds to the application context, not
            // the passed one.
            instance = JavaScriptSandbox.createConnectedInstanceAsync(context.applicationContext).get()
            instance!!
        }
    }
}

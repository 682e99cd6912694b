// Stand-in for androidx.javascriptengine's JavaScriptSandbox (androidx.javascriptengine:javascriptengine),
// which connects to the WebView provider's JavaScript sandbox service, absent on the JVM. This one
// connects to nothing: its isolates run scripts in GraalJS (org.graalvm.polyglot, JavaScript
// community edition) in this process. It offers promise results and named data consumed as an
// ArrayBuffer. Members the app calls only.
package androidx.javascriptengine;

import android.content.Context;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class JavaScriptSandbox implements AutoCloseable {
    public static final String JS_FEATURE_PROMISE_RETURN = "JS_FEATURE_PROMISE_RETURN";
    public static final String JS_FEATURE_PROVIDE_CONSUME_ARRAY_BUFFER = "JS_FEATURE_PROVIDE_CONSUME_ARRAY_BUFFER";

    private JavaScriptSandbox() {
    }

    public static ListenableFuture<JavaScriptSandbox> createConnectedInstanceAsync(Context context) {
        return Futures.immediateFuture(new JavaScriptSandbox());
    }

    public boolean isFeatureSupported(String feature) {
        return JS_FEATURE_PROMISE_RETURN.equals(feature) || JS_FEATURE_PROVIDE_CONSUME_ARRAY_BUFFER.equals(feature);
    }

    public JavaScriptIsolate createIsolate() {
        return new JavaScriptIsolate();
    }

    /**
     * Does nothing here, whereas closing the library's sandbox also ends its isolates and its
     * connection to the service.
     */
    @Override
    public void close() {
    }
}

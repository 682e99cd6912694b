// Stand-in for androidx.javascriptengine's JavaScriptIsolate (see JavaScriptSandbox): one GraalJS
// context. evaluateJavaScriptAsync runs the script and, when it yields a promise, waits for it to
// settle; the result is the value as a string. Data given with provideNamedData is taken once by
// the script through android.consumeNamedDataAsArrayBuffer(name), a promise of an ArrayBuffer.
package androidx.javascriptengine;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.HashMap;
import java.util.Map;
import org.graalvm.polyglot.Context;
import org.graalvm.polyglot.PolyglotException;
import org.graalvm.polyglot.Value;
import org.graalvm.polyglot.proxy.ProxyArray;
import org.graalvm.polyglot.proxy.ProxyExecutable;

public final class JavaScriptIsolate implements AutoCloseable {
    private final Map<String, byte[]> namedData = new HashMap<>();
    private Context context;

    JavaScriptIsolate() {
        context = Context.newBuilder("js").option("engine.WarnInterpreterOnly", "false").build();
        Value takeNamedData = context.asValue((ProxyExecutable) args -> {
            byte[] data = namedData.remove(args[0].asString());
            if (data == null) {
                return null;
            }
            Object[] bytes = new Object[data.length];
            for (int i = 0; i < data.length; i++) {
                bytes[i] = data[i] & 0xFF;
            }
            return ProxyArray.fromArray(bytes);
        });
        Value android = context.eval("js", "(take) => ({ consumeNamedDataAsArrayBuffer(name) {\n"
                + "  const bytes = take(name);\n"
                + "  return bytes == null ? Promise.reject(new Error('No named data ' + name))\n"
                + "      : Promise.resolve(Uint8Array.from(bytes).buffer);\n"
                + "} })").execute(takeNamedData);
        context.getBindings("js").putMember("android", android);
    }

    public synchronized ListenableFuture<String> evaluateJavaScriptAsync(String code) {
        if (context == null) {
            return Futures.immediateFailedFuture(new IllegalStateException("isolate closed"));
        }
        try {
            Value result = context.eval("js", code);
            if (result.hasMember("then") && result.getMember("then").canExecute()) {
                // The then() callbacks are read as soon as invokeMember returns, so a promise
                // still pending at that point fails the future with "promise did not settle",
                // while the library waits for the promise to settle.
                Object[] settled = new Object[2];
                result.invokeMember("then",
                        (ProxyExecutable) args -> settled[0] = asString(args.length > 0 ? args[0] : null),
                        (ProxyExecutable) args -> settled[1] = args.length > 0 ? args[0].toString() : "rejected");
                if (settled[1] != null) {
                    return Futures.immediateFailedFuture(new IllegalStateException((String) settled[1]));
                }
                if (settled[0] == null) {
                    return Futures.immediateFailedFuture(new IllegalStateException("promise did not settle"));
                }
                return Futures.immediateFuture((String) settled[0]);
            }
            return Futures.immediateFuture(asString(result));
        } catch (PolyglotException e) {
            return Futures.immediateFailedFuture(new IllegalStateException(e.getMessage(), e));
        }
    }

    public synchronized void provideNamedData(String name, byte[] inputBytes) {
        if (namedData.containsKey(name)) {
            throw new IllegalStateException("data with name '" + name + "' already exists");
        }
        namedData.put(name, inputBytes);
    }

    @Override
    public synchronized void close() {
        if (context != null) {
            context.close();
            context = null;
        }
    }

    private static String asString(Value value) {
        return value == null ? "undefined" : value.isString() ? value.asString() : value.toString();
    }
}

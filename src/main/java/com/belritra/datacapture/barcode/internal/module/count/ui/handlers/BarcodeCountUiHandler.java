/*
 * Declares a UI handler for a barcode count view that receives frame and preview sizes, a state
 * layout and a scan-intention layout, an N_2.a_2 state, an InternalBarcodeCountSession and
 * assorted texts and flags, and exposes several String and boolean getters. The nested a_2 class
 * supplies default arguments: most helpers forward to a two-argument method with a fixed Function0
 * read from a static field of another class. One helper instead fills in the list-tooltip flag.
 * Letters of helpers and targets differ, so each forwarding pair has to be read individually.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui.handlers;

import android.util.Size;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.belritra.datacapture.barcode.N_2;
import com.belritra.datacapture.barcode.internal.module.count.capture.InternalBarcodeCountSession;

public interface BarcodeCountUiHandler {

    void a();

    void a(Size frameSize, Size previewDisplaySize);

    /**
     * Declared to throw InterruptedException, so every caller, including the a_2 helper below,
     * must catch or rethrow it.
     */
    void a(RelativeLayout stateLayout, FrameLayout scanIntentionLayout, boolean isListTooltipEnabled) throws InterruptedException;

    void a(N_2.a_2 state);

    void a(InternalBarcodeCountSession session, kotlin.jvm.functions.Function0 callback);

    void a(kotlin.jvm.functions.Function0 callback);

    void a(String text);

    void a(boolean value);

    void a(boolean value, kotlin.jvm.functions.Function0 callback);

    void b();

    void b(kotlin.jvm.functions.Function0 callback);

    void b(String text);

    void b(boolean value);

    void b(boolean value, kotlin.jvm.functions.Function0 callback);

    String c();

    void c(String text);

    void c(boolean value);

    void c(boolean value, kotlin.jvm.functions.Function0 callback);

    void d(String text);

    void d(boolean value);

    void d(boolean value, kotlin.jvm.functions.Function0 callback);

    boolean d();

    void e(String text);

    void e(boolean value);

    boolean e();

    String f();

    void f(String text);

    void f(boolean value);

    void g(String text);

    void g(boolean value);

    boolean g();

    String h();

    void h(String text);

    String i();

    void i(String text);

    boolean j();

    String k();

    String l();

    boolean m();

    String n();

    String o();

    boolean p();

    String q();

    boolean r();

    // Overloads that pass each method's default arguments
    final class a_2 {

        /**
         * Calls b with a callback, while the next helper b calls a; the names are crossed.
         */
        public static void a(BarcodeCountUiHandler handler) {
            handler.b(o_2.a);
        }

        public static void b(BarcodeCountUiHandler handler) {
            handler.a(s_2.a);
        }

        /**
         * Defaults isListTooltipEnabled to true and propagates InterruptedException unchanged.
         */
        public static void a(BarcodeCountUiHandler handler, RelativeLayout stateLayout, FrameLayout scanIntentionLayout) throws InterruptedException {
            handler.a(stateLayout, scanIntentionLayout, true);
        }

        /**
         * Boolean helpers map as b→c, a→d, c→a, d→b, each with its own fixed callback.
         */
        public static void b(BarcodeCountUiHandler handler, boolean value) {
            handler.c(value, q_2.a);
        }

        public static void a(BarcodeCountUiHandler handler, InternalBarcodeCountSession session) {
            handler.a(session, u_2.a);
        }

        public static void a(BarcodeCountUiHandler handler, boolean value) {
            handler.d(value, p_2.a);
        }

        public static void c(BarcodeCountUiHandler handler, boolean value) {
            handler.a(value, r_2.a);
        }

        public static void d(BarcodeCountUiHandler handler, boolean value) {
            handler.b(value, t_2.a);
        }
    }
}

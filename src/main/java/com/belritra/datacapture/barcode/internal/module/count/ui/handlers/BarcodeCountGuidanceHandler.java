/*
 * Declares a guidance handler that takes a margin, a root FrameLayout and a B_2 listener, and has
 * five methods that each take an animated flag, a text and a Kotlin Function0 callback. The nested
 * a_2 class lets callers omit that callback: each static helper forwards to one of the five
 * three-argument methods and passes a fixed Function0 read from a static field of another class.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui.handlers;

import android.widget.FrameLayout;

import com.belritra.datacapture.barcode.B_2;

/**
 * Every method is abstract, so behaviour and threading depend on the implementing class.
 */
public interface BarcodeCountGuidanceHandler {

    void a(float margin);

    void a(FrameLayout rootView);

    void a(B_2 listener);

    void a(boolean animated, String text, kotlin.jvm.functions.Function0 callback);

    boolean a();

    void b();

    void b(boolean visible);

    void b(boolean animated, String text, kotlin.jvm.functions.Function0 callback);

    void c();

    void c(boolean animated, String text, kotlin.jvm.functions.Function0 callback);

    void clear();

    void d(boolean animated, String text, kotlin.jvm.functions.Function0 callback);

    void e(boolean animated, String text, kotlin.jvm.functions.Function0 callback);

    // Overloads that pass each method's default callback
    final class a_2 {

        /**
         * Forwards to b, not a; the helper letters do not match the methods they call (a→b, b→e,
         * c→d, d→c, e→a), so check this mapping before renaming either side.
         */
        public static void a(BarcodeCountGuidanceHandler handler, boolean animated, String text) {
            handler.b(animated, text, com.belritra.datacapture.barcode.internal.module.count.ui.handlers.a_2.a);
        }

        public static void b(BarcodeCountGuidanceHandler handler, boolean animated, String text) {
            handler.e(animated, text, b_2.a);
        }

        public static void c(BarcodeCountGuidanceHandler handler, boolean animated, String text) {
            handler.d(animated, text, c_2.a);
        }

        public static void d(BarcodeCountGuidanceHandler handler, boolean animated, String text) {
            handler.c(animated, text, d_2.a);
        }

        public static void e(BarcodeCountGuidanceHandler handler, boolean animated, String text) {
            handler.a(animated, text, e_2.a);
        }
    }
}

/*
 * Builder for ImageMetrics: the constructor that ImageMetrics calls ignores its marker argument
 * and passes ImageMetrics.DEFAULT_INSTANCE to the if_ base.
 */
package app.textmodel;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Vf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.if_;

public final class TextModelBuilderB extends if_<ImageMetrics, TextModelBuilderB> implements Vf {
    // Unused; always fails.
    private TextModelBuilderB() {
        super(null);
        throw null;
    }

    TextModelBuilderB(ImageMetricsMarker marker) {
        super(ImageMetrics.DEFAULT_INSTANCE);
    }
}

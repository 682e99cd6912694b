/*
 * Builder for TextResultSummary; its package-private constructor ignores the OptionsMarkerF
 * argument and starts from TextResultSummary.DEFAULT_INSTANCE.
 */
package app.textmodel;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Vf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.if_;

public final class TextResultBuilderE extends if_<TextResultSummary, TextResultBuilderE> implements Vf {
    // Unused; always fails.
    private TextResultBuilderE() {
        super(null);
        throw null;
    }

    TextResultBuilderE(OptionsMarkerF optionsMarkerF) {
        super(TextResultSummary.DEFAULT_INSTANCE);
    }
}

/*
 * Builder for TextResultItem; its package-private constructor ignores the OptionsMarkerC argument
 * and starts from TextResultItem.DEFAULT_INSTANCE.
 */
package app.textmodel;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Vf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.if_;

public final class TextResultBuilderA extends if_<TextResultItem, TextResultBuilderA> implements Vf {
    // Unused; always fails.
    private TextResultBuilderA() {
        super(null);
        throw null;
    }

    TextResultBuilderA(OptionsMarkerC optionsMarkerC) {
        super(TextResultItem.DEFAULT_INSTANCE);
    }
}

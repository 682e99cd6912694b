/*
 * Builder for TextBlockBounds; its package-private constructor ignores the OptionsMarkerB
 * argument, which TextBlockBounds passes as null, and starts from
 * TextBlockBounds.DEFAULT_INSTANCE.
 */
package app.textmodel;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Vf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.if_;

public final class TextResultBuilderB extends if_<TextBlockBounds, TextResultBuilderB> implements Vf {
    // Unused; always fails.
    private TextResultBuilderB() {
        super(null);
        throw null;
    }

    TextResultBuilderB(OptionsMarkerB optionsMarkerB) {
        super(TextBlockBounds.DEFAULT_INSTANCE);
    }
}

/*
 * Builder for TextResultList; its package-private constructor ignores the OptionsMarkerA argument,
 * which TextResultList passes as null, and starts from TextResultList.DEFAULT_INSTANCE.
 */
package app.textmodel;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Vf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.if_;

public final class TextModelBuilderC extends if_<TextResultList, TextModelBuilderC> implements Vf {
    // Unused; always fails.
    private TextModelBuilderC() {
        super(null);
        throw null;
    }

    TextModelBuilderC(OptionsMarkerA optionsMarkerA) {
        super(TextResultList.DEFAULT_INSTANCE);
    }
}

/*
 * Builder for TextLanguageInfo; its package-private constructor ignores its marker argument, which
 * TextLanguageInfo passes as null, and starts from TextLanguageInfo.DEFAULT_INSTANCE.
 */
package app.textmodel;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Vf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.if_;

public final class TextModelBuilderD extends if_<TextLanguageInfo, TextModelBuilderD> implements Vf {
    // Unused; always fails.
    private TextModelBuilderD() {
        super(null);
        throw null;
    }

    TextModelBuilderD(TextLanguageInfoMarker marker) {
        super(TextLanguageInfo.DEFAULT_INSTANCE);
    }
}

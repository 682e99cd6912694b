/*
 * Builder for TextResultRecord; its package-private constructor ignores the OptionsMarkerE
 * argument and starts from TextResultRecord.DEFAULT_INSTANCE.
 */
package app.textmodel;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Vf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.if_;

public final class TextResultBuilderD extends if_<TextResultRecord, TextResultBuilderD> implements Vf {
    // Unused; always fails.
    private TextResultBuilderD() {
        super(null);
        throw null;
    }

    TextResultBuilderD(OptionsMarkerE optionsMarkerE) {
        super(TextResultRecord.DEFAULT_INSTANCE);
    }
}

/*
 * Builder for TextResultSettings. setLimit first calls the base r(), then passes the
 * TextResultSettings held in field c, together with the value, to TextResultSettings.access$5000,
 * and returns this so that calls can be chained.
 */
package app.textmodel;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Vf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.if_;

public final class TextResultBuilderC extends if_<TextResultSettings, TextResultBuilderC> implements Vf {
    // Unused; always fails.
    private TextResultBuilderC() {
        super(null);
        throw null;
    }

    public final TextResultBuilderC setLimit(int i) {
        r();
        TextResultSettings.access$5000((TextResultSettings) this.c, i);
        return this;
    }

    TextResultBuilderC(OptionsMarkerD d) {
        super(TextResultSettings.DEFAULT_INSTANCE);
    }
}

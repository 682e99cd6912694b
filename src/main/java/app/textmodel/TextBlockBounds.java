/*
 * Holds two int fields, top and left, with one default instance registered through of.m at class
 * load. The r method uses the same one-based dispatch and returns a marker byte, a two-entry
 * layout from of.j, a new instance, a TextResultBuilderB or the default instance.
 */
package app.textmodel;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Vf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.of;

public final class TextBlockBounds extends of<TextBlockBounds, TextResultBuilderB> implements Vf {
    static final TextBlockBounds DEFAULT_INSTANCE;

    static {
        TextBlockBounds textBlockBounds = new TextBlockBounds();
        // DEFAULT_INSTANCE is assigned before of.m runs, and the builder constructors read this
        // field, so of.m and every builder receive the same object.
        DEFAULT_INSTANCE = textBlockBounds;
        of.m(TextBlockBounds.class, textBlockBounds);
    }

    private TextBlockBounds() {
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.of
    protected final Object r(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new TextResultBuilderB(null);
                }
                return new TextBlockBounds();
            }
            Object[] objArr = {"", ""};
            return of.j(DEFAULT_INSTANCE, "", objArr);
        }
        return (byte) 1;
    }

    private int top;
    private int left;
}

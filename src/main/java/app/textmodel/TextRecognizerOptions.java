/*
 * Holds a single vf field, set from of.D() in the private constructor, and keeps one default
 * instance that the static block registers through of.m. The r override maps one-based operation
 * numbers to a marker byte, a layout from of.j that lists TextRecognizerOption.class after a
 * string entry, a new instance, a TextRecognizerOptionsBuilder or the default instance, and
 * returns null for the rest.
 */
package app.textmodel;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Vf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.of;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.vf;

public final class TextRecognizerOptions extends of<TextRecognizerOptions, TextRecognizerOptionsBuilder> implements Vf {
    static final TextRecognizerOptions DEFAULT_INSTANCE;

    static {
        TextRecognizerOptions textRecognizerOptions = new TextRecognizerOptions();
        DEFAULT_INSTANCE = textRecognizerOptions;
        of.m(TextRecognizerOptions.class, textRecognizerOptions);
    }

    private TextRecognizerOptions() {
        // The field is set here and not at its declaration; the default instance built in the
        // static block also goes through this constructor, so it gets a value as well.
        this.values = of.D();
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
                    return new TextRecognizerOptionsBuilder(null);
                }
                return new TextRecognizerOptions();
            }
            Object[] objArr = {"", TextRecognizerOption.class};
            return of.j(DEFAULT_INSTANCE, "", objArr);
        }
        return (byte) 1;
    }

    private vf values;
}

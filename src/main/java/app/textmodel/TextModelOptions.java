/*
 * Holds a single field of type vf, which the private constructor sets from of.D(), so every
 * instance starts with a value there, the default included. The static block builds that default
 * and registers it through of.m. In r, operation 3 yields a layout from of.j that lists
 * TextModelOption.class after a string entry, 4 a new instance, 5 a TextModelOptionsBuilder and 6
 * the default instance.
 */
package app.textmodel;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Vf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.of;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.vf;

public final class TextModelOptions extends of<TextModelOptions, TextModelOptionsBuilder> implements Vf {
    static final TextModelOptions DEFAULT_INSTANCE;

    static {
        TextModelOptions textModelOptions = new TextModelOptions();
        DEFAULT_INSTANCE = textModelOptions;
        of.m(TextModelOptions.class, textModelOptions);
    }

    private TextModelOptions() {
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
                    return new TextModelOptionsBuilder(null);
                }
                return new TextModelOptions();
            }
            Object[] objArr = {"", TextModelOption.class};
            return of.j(DEFAULT_INSTANCE, "", objArr);
        }
        return (byte) 1;
    }

    private vf values;
}

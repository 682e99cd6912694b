/*
 * Holds a String label, an int code and a boolean flag, and shares one default instance registered
 * through of.m when the class loads. The r method maps operation numbers 1, 3, 4, 5 and 6 to a
 * marker byte, a three-entry layout from of.j, a new instance, a TextModelBuilderD and the default
 * instance; any other number yields null.
 */
package app.textmodel;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Vf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.of;

public final class TextLanguageInfo extends of<TextLanguageInfo, TextModelBuilderD> implements Vf {
    static final TextLanguageInfo DEFAULT_INSTANCE;

    static {
        TextLanguageInfo textLanguageInfo = new TextLanguageInfo();
        DEFAULT_INSTANCE = textLanguageInfo;
        of.m(TextLanguageInfo.class, textLanguageInfo);
    }

    private TextLanguageInfo() {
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
                    return new TextModelBuilderD(null);
                }
                return new TextLanguageInfo();
            }
            Object[] objArr = {"", "", ""};
            return of.j(DEFAULT_INSTANCE, "", objArr);
        }
        return (byte) 1;
    }

    /**
     * Initialized at declaration, so a new instance, including the default one, holds a String
     * here rather than null.
     */
    private String label = "";
    private int code;
    private boolean enabled;
}

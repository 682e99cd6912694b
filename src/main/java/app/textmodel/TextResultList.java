/*
 * Holds an Object payload and an int flags field that starts at 0, with one default instance
 * registered through of.m at class load. By one-based operation number, r hands the base class a
 * marker byte, a layout from of.j that lists TextResultPayload.class and TextResultDetail.class
 * after two string entries, a new instance, a TextModelBuilderC built with a null marker, or the
 * default instance.
 */
package app.textmodel;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Vf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.of;

public final class TextResultList extends of<TextResultList, TextModelBuilderC> implements Vf {
    static final TextResultList DEFAULT_INSTANCE;

    static {
        TextResultList textResultList = new TextResultList();
        DEFAULT_INSTANCE = textResultList;
        of.m(TextResultList.class, textResultList);
    }

    private TextResultList() {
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
                    return new TextModelBuilderC(null);
                }
                return new TextResultList();
            }
            Object[] objArr = {"", "", TextResultPayload.class, TextResultDetail.class};
            return of.j(DEFAULT_INSTANCE, "", objArr);
        }
        return (byte) 1;
    }

    private Object payload;
    private int flags = 0;
}

/*
 * Holds one int, one float and three long fields, with one default instance handed to of.m when
 * the class loads. Its r method answers the base class by operation number with a marker byte, a
 * five-entry layout from of.j, a new instance, a TextModelBuilderB or the default instance.
 */
package app.textmodel;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Vf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.of;

public final class ImageMetrics extends of<ImageMetrics, TextModelBuilderB> implements Vf {
    static final ImageMetrics DEFAULT_INSTANCE;

    static {
        ImageMetrics imageMetrics = new ImageMetrics();
        DEFAULT_INSTANCE = imageMetrics;
        of.m(ImageMetrics.class, imageMetrics);
    }

    private ImageMetrics() {
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.of
    protected final Object r(int i, Object obj, Object obj2) {
        // Operation numbers are one-based here: i = 4 gives i2 = 3 and a new ImageMetrics, while i
        // = 2 and any unmatched number return null.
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
                    return new TextModelBuilderB(null);
                }
                return new ImageMetrics();
            }
            Object[] objArr = {"", "", "", "", ""};
            return of.j(DEFAULT_INSTANCE, "", objArr);
        }
        return (byte) 1;
    }

    private int width;
    private float scale;
    private long timestampA;
    private long timestampB;
    private long timestampC;
}

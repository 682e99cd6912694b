/*
 * A single shared, stateless rf whose a(int) is true exactly when ResultCode.forNumber returns a
 * non-zero value for the given number.
 */
package app.textmodel;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.rf;

final class CheckerImpl implements rf {
    static final rf INSTANCE = new CheckerImpl();

    private CheckerImpl() {
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.rf
    public final boolean a(int i) {
        return ResultCode.forNumber(i) != 0;
    }
}

/*
 * Push-token operations that the push code calls, backed by FirebaseImplementation.
 */
package com.mivonex.hemophilia.async.push;

import com.google.android.gms.tasks.OnCompleteListener;

public interface FirebaseInterface {
    void deleteFirebaseToken();
    void getFirebaseToken(OnCompleteListener firebaseListener);
}

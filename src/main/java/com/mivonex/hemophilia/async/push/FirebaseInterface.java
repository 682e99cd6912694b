package com.mivonex.hemophilia.async.push;

import com.google.android.gms.tasks.f_2;

/**
 * Wraps push token deletion and retrieval behind one interface.
 */
public interface FirebaseInterface {
    void deleteFirebaseToken();
    void getFirebaseToken(f_2 firebaseListener);
}

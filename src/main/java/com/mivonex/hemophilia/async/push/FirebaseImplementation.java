package com.mivonex.hemophilia.async.push;

import com.google.android.gms.tasks.f_2;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * The listener is passed through unchanged, and this class keeps no state.
 */
public class FirebaseImplementation implements FirebaseInterface {
    @Override
    public void deleteFirebaseToken() {
        FirebaseMessaging.n().k();
    }

    @Override
    public void getFirebaseToken(f_2 firebaseListener) {
        FirebaseMessaging.n().q().c(firebaseListener);
    }
}

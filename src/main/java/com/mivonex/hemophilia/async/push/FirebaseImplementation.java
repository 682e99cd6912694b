/*
 * Delegates to the FirebaseMessaging singleton to delete the current registration token, or to
 * fetch it asynchronously.
 */
package com.mivonex.hemophilia.async.push;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseImplementation implements FirebaseInterface {
    @Override
    public void deleteFirebaseToken() {
        FirebaseMessaging.getInstance().deleteToken();
    }

    @Override
    public void getFirebaseToken(OnCompleteListener firebaseListener) {
        // The listener runs when the token task finishes, whether it succeeds or fails, so it must
        // check the task result itself.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(firebaseListener);
    }
}

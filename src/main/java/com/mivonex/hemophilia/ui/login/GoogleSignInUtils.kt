package com.mivonex.hemophilia.ui.login

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * A utility object for managing Google Sign-In integration.
 *
 * This object encapsulates all logic related to initializing and interacting with the Google Sign-In API,
 * including checking for Play Services availability, creating a sign-in client, and getting the current account.
 */
object GoogleSignInUtils{

    /**
     * This request code is passed to the error dialog, and the dialog's result returns to the
     * activity under it.
     */
    val PLAY_SERVICES_RESOLUTION_REQUEST = 600613

    /**
     * Creates and configures a [GoogleSignInClient].
     *
     * The client is configured with the default options and a server client ID.
     *
     * @param context The context used to detect the availability of Google Play Services.
     * @return A configured [GoogleSignInClient] or null if Play Services are unavailable or an error occurs.
     */
    fun createGoogleSignInClient(context: Context): GoogleSignInClient? {
        // Any failure is logged and returns null, so callers must handle a missing client.
        try {
            // When services are unavailable, the check may already have shown a resolution dialog.
            if (!isGooglePlayAvailable(context)) {
                return null
            }

            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("<server-client-id>")
                .build()

            return GoogleSignIn.getClient(context, gso)
        } catch (e: Exception) {
            Log.e("GoogleSignInUtils", "${e}")
            return null
        }
    }

    /**
    * Gets the current signed-in Google account, if any.
    *
    * @param context The context to access the Google Sign-In API.
    * @return The [GoogleSignInAccount] of the current user if they are signed in, otherwise null.
    */
    fun getCurrentGoogleAccount(context: Context): GoogleSignInAccount? {
        try {
            // Returns null when no account has signed in.
            return GoogleSignIn.getLastSignedInAccount(context)
        } catch (e:Exception){
            Log.e("GoogleSignInUtils", "${e}")
            return null
        }
    }

    /**
     * Checks if Google Play Services are available on the device.
     *
     * If the error is user-resolvable and the context is an activity, an error dialog is shown.
     *
     * @param context The context used to perform the availability check.
     * @return True if Google Play Services are ready to use, false otherwise.
     */
    fun isGooglePlayAvailable(context: Context): Boolean {
        try {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context)

            if (resultCode == ConnectionResult.SUCCESS) {
                return true
            } else {
                // A dialog appears only for an Activity context with a user-resolvable code;
                // otherwise the check just returns false.
                if (context is Activity && googleApiAvailability.isUserResolvableError(resultCode)) {
                    // Only error codes below 8 get a dialog
                    if (resultCode < 8) {
                        val dialog = googleApiAvailability.getErrorDialog(context, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                        // getErrorDialog can return null, in which case nothing is shown.
                        dialog?.show()
                    }
                }
                return false
            }
        } catch (e: Exception) {
            Log.e("GoogleSignInUtils", "${e}")
            return false
        }
    }
}

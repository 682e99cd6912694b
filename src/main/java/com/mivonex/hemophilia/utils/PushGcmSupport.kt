/*
 * Keeps the push token in its own shared preferences, together with the app version and an expiry
 * time. A stored token counts only while the saved version equals the current versionCode and the
 * expiry still lies ahead; otherwise reading it clears it. Companion functions do the storage work
 * on a given Context. Instance methods pass the constructor's context to them, check Play Services
 * through the injected GoogleApiClient and request or delete tokens through FirebaseInterface.
 */
package com.mivonex.hemophilia.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import com.google.android.gms.tasks.OnCompleteListener
import com.mivonex.hemophilia.async.push.FirebaseInterface
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints

class PushGcmSupport(private val context: Context) {

    private var registrationId: String? = null
    private var mGoogleApiClient: GoogleApiClient = HiltEntryPoints.getGoogleApiClient(context)
    private var mFirebaseInterface: FirebaseInterface = HiltEntryPoints.getFirebaseInterface(context)

    companion object {
        private const val TAG = "PushNotifications"
        // Seven days in milliseconds: 7 × 24 × 3,600,000 = 604,800,000.
        private const val REGISTRATION_EXPIRY_TIME_MS = 7L * 24L * 3600000L
        private const val PREFERENCES = "com.google.android.gcm"
        private const val GCM_REG_ID_KEY = "registration_id"
        private const val APP_VERSION_KEY = "appVersion"
        private const val SERVER_EXPIRATION_TIME_KEY = "onServerExpirationTime"
        // An empty id means no registration, and storing it also stores an expiry of -1.
        const val INVALID_REG_ID = ""

        private fun _clearRegistrationId(context: Context) {
            _setRegistrationId(context, "")
        }

        // Stored id is dropped when the app version changed or the id has expired
        private fun _getRegistrationId(context: Context): String {
            val sharedPreferences = getPreferences(context)
            val regId = sharedPreferences.getString(GCM_REG_ID_KEY, "")!!
            if (regId.isEmpty()) {
                return ""
            }
            // Int.MIN_VALUE as the default makes a missing version count as a mismatch.
            val appVersion = sharedPreferences.getInt(APP_VERSION_KEY, Int.MIN_VALUE)
            if (appVersion != getAppVersion(context)) {
                _clearRegistrationId(context)
                return ""
            }
            // A missing expiry reads as -1, which is always in the past, so it clears as well. For
            // example, a token saved at time t is dropped once the clock passes t + 604,800,000
            // ms.
            return if (System.currentTimeMillis() > sharedPreferences.getLong(SERVER_EXPIRATION_TIME_KEY, -1)) {
                _clearRegistrationId(context)
                ""
            } else {
                regId
            }
        }

        private fun _registrationId(context: Context): String {
            // This is a raw read with no version or expiry check, so it can return a token that
            // getRegistrationId would reject.
            return getPreferences(context).getString(GCM_REG_ID_KEY, "") ?: ""
        }

        private fun _setRegistrationId(context: Context, regId: String): String {
            val preferences = getPreferences(context)
            val appVersion = getAppVersion(context)
            val timeInMillis = if (INVALID_REG_ID == regId) -1L else System.currentTimeMillis() + REGISTRATION_EXPIRY_TIME_MS
            // All three values go into one editor and are applied together, so the version and
            // expiry stay paired with the id; apply() writes to disk asynchronously.
            with(preferences.edit()) {
                putString(GCM_REG_ID_KEY, regId)
                putInt(APP_VERSION_KEY, appVersion)
                putLong(SERVER_EXPIRATION_TIME_KEY, timeInMillis)
                apply()
            }
            return regId
        }

        private fun getAppVersion(context: Context): Int {
            return try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                throw RuntimeException("Could not get package name: $e")
            }
        }

        private fun getPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(PREFERENCES, 0)
        }

        fun clearRegistrationId(context: Context) {
            _setRegistrationId(context, "")
        }

        fun getRegistrationId(context: Context): String {
            return _getRegistrationId(context)
        }

        fun registrationId(context: Context): String {
            return _registrationId(context)
        }

        fun setRegistrationId(context: Context, regId: String): String {
            return _setRegistrationId(context, regId)
        }
    }

    fun setRegistrationId(regId: String): String {
        return _setRegistrationId(context, regId)
    }

    fun updateRegistrationId(regId: String?) {
        registrationId = regId
    }

    private fun isSupported(): Boolean {
        return mGoogleApiClient.isGooglePlayServicesAvailable(context)
    }

    fun clearRegistrationId() {
        _clearRegistrationId(context)
    }

    fun getContext(): Context {
        return context
    }

    fun getRegistrationId(): String {
        return _getRegistrationId(context)
    }

    fun isRegistered(): Boolean {
        // True only when Play Services is available and a valid token for this version is stored;
        // without Play Services, both this and needsRegister are false.
        return isSupported() && _getRegistrationId(context).isNotEmpty()
    }

    fun isValidToken(token: String?): Boolean {
        return !(token == null || token.isEmpty())
    }

    fun needsRegister(): Boolean {
        return isSupported() && _getRegistrationId(context).isEmpty()
    }

    fun registerFcm(onCompleteListener: OnCompleteListener<String?>) {
        mFirebaseInterface.getFirebaseToken(onCompleteListener)
    }

    fun registrationId(): String {
        return _registrationId(context)
    }

    fun unregisterGcm() {
        // The stored copy is cleared after the token deletion call, so needsRegister afterwards
        // reports true wherever Play Services is available.
        mFirebaseInterface.deleteFirebaseToken()
        _clearRegistrationId(context)
    }
}

/*
 * Reports the device's country as an uppercase ISO code taken from the SIM, falling back to the
 * network, plus the default locale's language tag. getIsoCountry works the country out once and
 * caches it, storing an empty string for unknown so later calls return null without querying
 * telephony again.
 */
package com.mivonex.hemophilia.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import java.util.Locale

class LocationSystem(val context: Context): ILocationSystem {
    private fun getUserCountry(): String? {
        try {
            if (!hasPhoneFeature()) return null

            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                ?: return null
            var simCountry = tm.simCountryIso
            // An empty SIM value falls through to the network country, whose null result passes
            // through as null.
            if (simCountry != null && simCountry.isNotEmpty()) return simCountry.uppercase(Locale.ROOT)

            simCountry = tm.networkCountryIso
            return simCountry?.uppercase(Locale.ROOT)
        } catch (e: SecurityException) {
            return null
        }
    }

    private fun hasPhoneFeature(): Boolean {
        // Below API 33 the feature check is skipped and telephony is assumed present.
        return if (Build.VERSION.SDK_INT >= 33) {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_SUBSCRIPTION)
        } else {
            true
        }
    }

    private var mCachedCountry: String? = null
    override fun getIsoCountry(): String? {
        if (mCachedCountry == null) mCachedCountry = getUserCountry() ?: ""

        return if (mCachedCountry?.isNullOrEmpty() == true) null else mCachedCountry
    }

    override fun getIsoLocaleLanguage(): String =
        Locale.getDefault().toLanguageTag()
}

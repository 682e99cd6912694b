/*
 * Reports whether the device has a usable internet connection, judged from the capabilities of the
 * active network.
 */
package com.mivonex.hemophilia.newversion.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.getSystemService

open class NetworkSystem(private val appContext: Context) : INetworkSystem {
    override fun isNetworkAvailable(): Boolean {
        val connectivityManager = appContext.getSystemService<ConnectivityManager>() ?:
                return false
        // Both INTERNET and VALIDATED are required, so a network that has not passed the system's
        // connectivity check counts as unavailable. A missing service or missing capabilities also
        // give false.
        val actNw = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}

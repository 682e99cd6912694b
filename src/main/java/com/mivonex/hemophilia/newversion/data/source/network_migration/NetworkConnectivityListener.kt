/*
 * Forwards default-network changes from ConnectivityManager to a ConnectivityListener, always
 * posting through a main-looper Handler. Registration is guarded by isRegistered, so repeated
 * register or unregister calls are no-ops. Registering the same NetworkCallback twice would
 * otherwise throw.
 */
package com.mivonex.hemophilia.newversion.data.source.network_migration

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper

/**
 * Tells a screen when the device goes online or offline. The callback is registered between
 * registerNetworkCallback and unregisterNetworkCallback, and the listener is called on the main
 * thread.
 */
class NetworkConnectivityListener(
    context: Context,
    private val listener: ConnectivityListener,
) {

    interface ConnectivityListener {
        fun onConnectivityChanged(isConnected: Boolean)
    }

    /**
     * Null when the service cannot be obtained; registration then does nothing and
     * isActiveNetworkAvailable reports false.
     */
    private val connectivityManager: ConnectivityManager? =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    private val mainHandler = Handler(Looper.getMainLooper())
    private var isRegistered = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Reports true as soon as a default network appears, without checking its internet
            // capability.
            mainHandler.post { listener.onConnectivityChanged(true) }
        }

        override fun onLost(network: Network) {
            // Losing one network re-checks the active network, so this can report true when
            // another network already took over.
            mainHandler.post { listener.onConnectivityChanged(isActiveNetworkAvailable) }
        }
    }

    /**
     * True when the active network has internet access.
     */
    val isActiveNetworkAvailable: Boolean
        get() {
            val manager = connectivityManager ?: return false
            // With no active network or no capabilities for it, the result is false.
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

    fun registerNetworkCallback() {
        if (isRegistered) return
        connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        // Stays false without a manager, which keeps unregisterNetworkCallback from touching a
        // callback that was never registered.
        isRegistered = connectivityManager != null
    }

    fun unregisterNetworkCallback() {
        if (!isRegistered) return
        connectivityManager?.unregisterNetworkCallback(networkCallback)
        isRegistered = false
    }
}

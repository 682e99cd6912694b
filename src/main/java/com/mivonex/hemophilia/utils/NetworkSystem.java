/*
 * Reports whether the device currently has usable internet, judged by the system's active network.
 * The instance is a Hilt singleton that holds the application context, so it can be kept for a
 * long time without holding on to an activity.
 */
package com.mivonex.hemophilia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.mivonex.hemophilia.newversion.utils.network.INetworkSystem;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetworkSystem implements INetworkSystem {

    private final Context appContext;

    @Inject
    public NetworkSystem(
            @ApplicationContext Context context
    ) {
        appContext = context;
    }

    /**
     * A missing ConnectivityManager, no active network, or no capabilities each give false.
     * Otherwise both capabilities are required: INTERNET alone is not enough, because VALIDATED
     * means the system has confirmed the network actually reaches the internet.
     */
    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        }

        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
        if (networkCapabilities == null) {
            return false;
        }
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
}

/*
 * Reports whether a network is available; each implementation decides how to check.
 */
package com.mivonex.hemophilia.newversion.utils.network;

public interface INetworkSystem {
    boolean isNetworkAvailable();
}

/*
 * Declares a single no-argument callback, onAcceptStopMonitoring, for implementers.
 */
package com.mivonex.hemophilia.ui.people;

public interface StopMonitoringListener {

    void onAcceptStopMonitoring();
}

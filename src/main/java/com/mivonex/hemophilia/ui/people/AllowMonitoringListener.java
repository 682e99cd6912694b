/*
 * Callbacks for a monitoring prompt: allow it, cancel it, or open an explanation of how it works.
 */
package com.mivonex.hemophilia.ui.people;

public interface AllowMonitoringListener {
    void onAllowMonitoring();
    void onCancelMonitoring();
    void openHowMonitoringWorks();
}

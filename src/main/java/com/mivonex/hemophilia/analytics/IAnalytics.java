/*
 * Analytics contract: initialize, set key/value properties, and expose screens and events.
 */
package com.mivonex.hemophilia.analytics;

public interface IAnalytics {
    void init();

    void setProperty(String key, String value);

    AnalyticsScreens getScreens();

    AnalyticsEvents getEvents();
}

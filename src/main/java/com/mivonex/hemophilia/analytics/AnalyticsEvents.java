/*
 * Declares the analytics events for recap points, the notifications section, single notifications
 * and notification banners.
 */
package com.mivonex.hemophilia.analytics;

public interface AnalyticsEvents {
    void recapPoint1clicked();

    void recapPoint2clicked();

    void recapPoint3clicked();

    void notificationsSectionSelected(String state);

    void notificationSelected(String notificationName);

    void notificationBannerClicked(String bannerName);
}

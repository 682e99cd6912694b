/*
 * Empty interface returned as the screens part of IAnalytics.
 */
package com.mivonex.hemophilia.analytics;

public interface AnalyticsScreens {}

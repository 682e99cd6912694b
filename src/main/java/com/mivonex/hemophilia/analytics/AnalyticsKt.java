/*
 * Holds one shared IAnalytics instance, a ReleaseAnalytics created at class load.
 */
package com.mivonex.hemophilia.analytics;

public final class AnalyticsKt {
    static final IAnalytics impl = new ReleaseAnalytics();
}

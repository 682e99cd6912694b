/*
 * A singleton that forwards every IAnalytics call to AnalyticsKt.impl.
 */
package com.mivonex.hemophilia.analytics

object Analytics : IAnalytics by AnalyticsKt.impl

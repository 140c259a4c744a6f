package com.prirator.base.util;

/**
 * Hook that AnalyticsFacade runs after each tracked event. The analytics SDK is set up through
 * AnalyticsTracker.initSdk, so there is nothing left to set up here and init does nothing.
 */
public class TrackingUtils {

    public static void init() {
    }
}

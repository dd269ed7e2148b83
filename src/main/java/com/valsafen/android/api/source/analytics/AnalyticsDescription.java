/*
 * Each analytics description reports which AnalyticsIntegration it belongs to.
 */
package com.valsafen.android.api.source.analytics;

public interface AnalyticsDescription {
    AnalyticsIntegration getIntegration();
}

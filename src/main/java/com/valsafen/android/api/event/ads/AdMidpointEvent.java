/*
 * Carries the ad that reached its midpoint, typed through AdEvent's parameter.
 */
package com.valsafen.android.api.event.ads;

import com.valsafen.android.api.ads.Ad;

/**
 * Fired when an ad reaches its midpoint.
 */
public interface AdMidpointEvent extends AdEvent<AdMidpointEvent> {
    Ad getAd();
}

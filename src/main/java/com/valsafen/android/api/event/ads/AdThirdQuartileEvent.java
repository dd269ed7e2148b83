/*
 * Carries the ad that passed its third quartile, typed through AdEvent's parameter.
 */
package com.valsafen.android.api.event.ads;

import com.valsafen.android.api.ads.Ad;

/**
 * Fired when an ad reaches its third quartile.
 */
public interface AdThirdQuartileEvent extends AdEvent<AdThirdQuartileEvent> {
    Ad getAd();
}

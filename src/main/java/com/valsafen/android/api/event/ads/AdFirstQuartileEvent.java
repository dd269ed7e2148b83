/*
 * Carries the ad that passed its first quartile, typed through AdEvent's parameter.
 */
package com.valsafen.android.api.event.ads;

import com.valsafen.android.api.ads.Ad;

/**
 * Fired when an ad reaches its first quartile.
 */
public interface AdFirstQuartileEvent extends AdEvent<AdFirstQuartileEvent> {
    Ad getAd();
}

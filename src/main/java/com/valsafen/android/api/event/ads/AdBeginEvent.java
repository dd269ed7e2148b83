/*
 * Carries the ad that began; AdEvent's self-typed parameter fixes its type.
 */
package com.valsafen.android.api.event.ads;

import com.valsafen.android.api.ads.Ad;

/**
 * Fired when an ad starts.
 */
public interface AdBeginEvent extends AdEvent<AdBeginEvent> {
    Ad getAd();
}

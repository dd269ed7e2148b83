/*
 * Carries the ad that ended, typed through AdEvent's parameter.
 */
package com.valsafen.android.api.event.ads;

import com.valsafen.android.api.ads.Ad;

/**
 * Fired when an ad ends.
 */
public interface AdEndEvent extends AdEvent<AdEndEvent> {
    Ad getAd();
}

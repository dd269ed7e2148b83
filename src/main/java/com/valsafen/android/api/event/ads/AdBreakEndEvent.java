/*
 * Carries the ad break that ended, typed through AdEvent's parameter.
 */
package com.valsafen.android.api.event.ads;

import com.valsafen.android.api.ads.AdBreak;

/**
 * Fired when an ad break ends.
 */
public interface AdBreakEndEvent extends AdEvent<AdBreakEndEvent> {
    AdBreak getAdBreak();
}

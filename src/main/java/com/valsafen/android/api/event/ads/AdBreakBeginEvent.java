/*
 * Carries the ad break that began, typed through AdEvent's self-referencing parameter.
 */
package com.valsafen.android.api.event.ads;

import com.valsafen.android.api.ads.AdBreak;

/**
 * Fired when an ad break starts.
 */
public interface AdBreakBeginEvent extends AdEvent<AdBreakBeginEvent> {
    AdBreak getAdBreak();
}

/*
 * An ad break that dispatches its own events and holds its ads. Duration and end time are boxed
 * Double, so they may be null.
 */
package com.valsafen.android.api.verizonmedia.ads;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakEvent;

public interface VerizonMediaAdBreak extends EventDispatcher<VerizonMediaAdBreakEvent> {
    Double getDuration();
    Double getEndTime();
    VerizonMediaAdList getAds();
    double getSkipOffset();
    double getStartTime();
}

/*
 * A break of an on-demand preplay response: its ads as an array, event maps, position, type,
 * duration and time offset.
 */
package com.valsafen.android.api.verizonmedia.ads;

import java.util.HashMap;

public interface VerizonMediaResponseVodAdBreak {
    HashMap<String, String[]> getEvents();
    VerizonMediaResponseVodAdBreakPosition getPosition();
    VerizonMediaResponseVodAdBreakType getType();
    VerizonMediaResponseVodAd[] getAds();
    double getDuration();
    double getTimeOffset();
}

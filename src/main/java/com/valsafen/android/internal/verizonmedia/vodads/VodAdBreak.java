/*
 * Describes one ad break: its ads, duration, event map, position, time offset and break type, each
 * read through the VerizonMediaResponseVodAdBreak getters, with arrays and maps returned as the
 * stored objects.
 */
package com.valsafen.android.internal.verizonmedia.vodads;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAd;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAdBreak;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAdBreakPosition;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAdBreakType;

import java.util.HashMap;

/**
 * With no equals or hashCode override, breaks compare by identity, and VodAds.equals applies this
 * comparison to each element of its breaks array.
 */
public class VodAdBreak implements VerizonMediaResponseVodAdBreak {

    /**
     * getAds returns this VodAd array typed as the interface array, so callers see and can change
     * the same elements this object holds.
     */
    public VodAd[] ads;
    public double duration;
    public HashMap<String, String[]> events;
    public VerizonMediaResponseVodAdBreakPosition position;
    public double timeOffset;
    public VerizonMediaResponseVodAdBreakType type;

    @Override
    public VerizonMediaResponseVodAd[] getAds() {
        return ads;
    }

    @Override
    public double getDuration() {
        return duration;
    }

    @Override
    public HashMap<String, String[]> getEvents() {
        return events;
    }

    @Override
    public VerizonMediaResponseVodAdBreakPosition getPosition() {
        return position;
    }

    @Override
    public double getTimeOffset() {
        return timeOffset;
    }

    @Override
    public VerizonMediaResponseVodAdBreakType getType() {
        return type;
    }

}

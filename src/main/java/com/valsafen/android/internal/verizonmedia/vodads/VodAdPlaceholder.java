/*
 * Records an ads index, a breaks index, and a start and an end time as public fields, read back
 * through the placeholder interface getters. Instances compare by identity, because neither equals
 * nor hashCode is overridden.
 */
package com.valsafen.android.internal.verizonmedia.vodads;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAdPlaceholder;

public class VodAdPlaceholder implements VerizonMediaResponseVodAdPlaceholder {

    public int adsIndex;
    public int breaksIndex;
    public double endTime;
    public double startTime;

    @Override
    public int getAdsIndex() {
        return adsIndex;
    }

    @Override
    public int getBreaksIndex() {
        return breaksIndex;
    }

    @Override
    public double getEndTime() {
        return endTime;
    }

    @Override
    public double getStartTime() {
        return startTime;
    }

}

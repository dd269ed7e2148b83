/*
 * Pairs an int index with a double time offset, both read through the
 * VerizonMediaResponseVodAdBreakOffset getters; instances compare by identity.
 */
package com.valsafen.android.internal.verizonmedia.vodads;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAdBreakOffset;

public class VodAdBreakOffset implements VerizonMediaResponseVodAdBreakOffset {

    public int index;
    public double timeOffset;

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public double getTimeOffset() {
        return timeOffset;
    }

}

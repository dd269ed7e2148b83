/*
 * Groups the three arrays of a VOD ad response (ad breaks, break offsets and placeholder offsets)
 * behind VerizonMediaResponseVodAds. It compares them as whole arrays, which is how
 * PreplayVodResponse compares its ads field.
 */
package com.valsafen.android.internal.verizonmedia.vodads;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAdBreak;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAdBreakOffset;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAdPlaceholder;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAds;

import java.util.Arrays;

public class VodAds implements VerizonMediaResponseVodAds {

    public VodAdBreak[] breaks;
    public VodAdBreakOffset[] breakOffsets;
    public VodAdPlaceholder[] placeholderOffsets;

    @Override
    public VerizonMediaResponseVodAdBreakOffset[] getBreakOffsets() {
        return breakOffsets;
    }

    @Override
    public VerizonMediaResponseVodAdBreak[] getBreaks() {
        return breaks;
    }

    @Override
    public VerizonMediaResponseVodAdPlaceholder[] getPlaceholderOffsets() {
        return placeholderOffsets;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode gives 0 for a null array, so with all three arrays null the result stays
        // 0 through both 31 * result steps.
        int result = Arrays.hashCode(breaks);
        result = 31 * result + Arrays.hashCode(breakOffsets);
        result = 31 * result + Arrays.hashCode(placeholderOffsets);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        VodAds that = (VodAds) obj;
        // Arrays.equals matches two null arrays and otherwise compares the arrays element by
        // element with each element's equals; VodAdBreak, VodAdBreakOffset and VodAdPlaceholder
        // keep Object.equals, so elements match only when they are the same objects.
        return Arrays.equals(this.breaks, that.breaks) &&
                Arrays.equals(this.breakOffsets, that.breakOffsets) &&
                Arrays.equals(this.placeholderOffsets, that.placeholderOffsets);
    }

}

/*
 * The ads part of an on-demand preplay response: break offsets, breaks and placeholder offsets,
 * each as an array.
 */
package com.valsafen.android.api.verizonmedia.ads;

public interface VerizonMediaResponseVodAds {
    VerizonMediaResponseVodAdBreakOffset[] getBreakOffsets();
    VerizonMediaResponseVodAdBreak[] getBreaks();
    VerizonMediaResponseVodAdPlaceholder[] getPlaceholderOffsets();
}

/*
 * Pairs a time offset with an integer index.
 */
package com.valsafen.android.api.verizonmedia.ads;

public interface VerizonMediaResponseVodAdBreakOffset {
    double getTimeOffset();
    int getIndex();
}

/*
 * A start-to-end time span tagged with an ads index and a breaks index.
 */
package com.valsafen.android.api.verizonmedia.ads;

public interface VerizonMediaResponseVodAdPlaceholder {
    double getEndTime();
    double getStartTime();
    int getAdsIndex();
    int getBreaksIndex();
}

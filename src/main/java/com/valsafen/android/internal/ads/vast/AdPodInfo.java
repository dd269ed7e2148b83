package com.valsafen.android.internal.ads.vast;

import ads.api.f_2;

public class AdPodInfo {

    public Integer adPosition;
    public Double maxDuration;
    public Integer podIndex;

    public Double timeOffset;
    public Integer totalAds;

    /**
     * Copies pod timing from the given object. A null argument throws NullPointerException, and
     * the boxed results may be null.
     */
    public AdPodInfo(f_2 timingInfo) {

        this.adPosition = timingInfo.c();
        this.maxDuration = timingInfo.getMaxDuration();
        this.podIndex = timingInfo.a();
        this.timeOffset = timingInfo.getTimeOffset();
        this.totalAds= timingInfo.b();

    }
}

/*
 * Copies the timing values of an IMA SDK ad pod (position in the pod, pod index, time offset,
 * maximum duration and total ad count) into public boxed fields when constructed.
 */
package com.valsafen.android.internal.ads.vast;

public class AdPodInfo {

    public Integer adPosition;
    public Double maxDuration;
    public Integer podIndex;

    public Double timeOffset;
    public Integer totalAds;

    public AdPodInfo(com.google.ads.interactivemedia.v3.api.AdPodInfo timingInfo) {

        this.adPosition = timingInfo.getAdPosition();
        this.maxDuration = timingInfo.getMaxDuration();
        this.podIndex = timingInfo.getPodIndex();
        this.timeOffset = timingInfo.getTimeOffset();
        this.totalAds= timingInfo.getTotalAds();

    }
}

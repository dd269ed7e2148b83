// Stand-in for the Gemius stream SDK (com.gemius.sdk.stream), which no public registry serves.
// Only the members the app calls.
package com.gemius.sdk.stream;

public class AdData {
    public enum AdType { SPOT, PROMO, SPONSOR }

    Integer duration;
    AdType adType;

    public void setDuration(Integer duration) { this.duration = duration; }
    public void setAdType(AdType adType) { this.adType = adType; }
}

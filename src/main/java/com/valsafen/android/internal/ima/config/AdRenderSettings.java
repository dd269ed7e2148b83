package com.valsafen.android.internal.ima.config;

/**
 * Ad configuration settings.
 */
public class AdRenderSettings {
    /** Specifies whether the ad plays muted.	 */
    public Boolean adWillPlayMuted;

    /** The URL of the ad tag to request.	 */
    public String adTagUrl;

    /** Indicates whether the ad will start playing automatically.	 */
    public Boolean adWillAutoPlay;

    /** Height of the linear ad slot.	 */
    public Integer linearAdSlotHeight;

    /** Width of the linear ad slot.	 */
    public Integer linearAdSlotWidth;

    /** Height of the non-linear ad slot.	 */
    public Integer nonLinearAdSlotHeight;

    /** Width of the non-linear ad slot.	 */
    public Integer nonLinearAdSlotWidth;

    /**
     * Has no field comment; this holds ad response markup given in place of a tag URL, and may be
     * null.
     */
    public String getAdsResponse() {
        return adsResponse;
    }

    public String getAdTagUrl() {
        return adTagUrl;
    }

    public String adsResponse;
}

/*
 * Holds the descriptive VAST fields of one ad as public fields, all set by one constructor that
 * takes every field in declaration order. VastMediaAdInfo fills it from an IMA ad and adds the
 * media-level values on top.
 */
package com.valsafen.android.internal.ads.vast;

import java.util.List;

public class VastAdInfo {
    public String adId;
    public AdPodInfo adPodInfo;
    public String adSystem;
    public String advertiserName;

    /**
     * VastMediaAdInfo always passes an empty string here and a new empty list for companionAds.
     */
    public String apiFramework;

    public List<Object> companionAds;

    public String creativeId;
    public String creativeAdId;

    public String dealId;
    public String description;

    public Double duration;

    public String title;

    /**
     * VastMediaAdInfo fills these two from the first universal ad ID only, and leaves both null
     * when the ad has none.
     */
    public String universalAdIdRegistry;
    public String universalAdIdValue;
    public Integer vastMediaHeight;
    public Integer vastMediaWidth;

    /**
     * The wrapper-chain arrays are kept as the references passed in, so later changes to a
     * caller's array show here too.
     */
    public String[] wrapperAdIds;
    public String[] wrapperAdSystems;
    public String[] wrapperCreativeIds;

    public VastAdInfo(String adId, AdPodInfo adPodInfo, String adSystem, String advertiserName, String apiFramework, List<Object> companionAds, String creativeId, String creativeAdId, String dealId, String description, Double duration, String title, String universalAdIdRegistry, String universalAdIdValue, Integer vastMediaHeight, Integer vastMediaWidth, String[] wrapperAdIds, String[] wrapperAdSystems, String[] wrapperCreativeIds) {
        this.adId = adId;
        this.adPodInfo = adPodInfo;
        this.adSystem = adSystem;
        this.advertiserName = advertiserName;
        this.apiFramework = apiFramework;
        this.companionAds = companionAds;
        this.creativeId = creativeId;
        this.creativeAdId = creativeAdId;
        this.dealId = dealId;
        this.description = description;
        this.duration = duration;
        this.title = title;
        this.universalAdIdRegistry = universalAdIdRegistry;
        this.universalAdIdValue = universalAdIdValue;
        this.vastMediaHeight = vastMediaHeight;
        this.vastMediaWidth = vastMediaWidth;
        this.wrapperAdIds = wrapperAdIds;
        this.wrapperAdSystems = wrapperAdSystems;
        this.wrapperCreativeIds = wrapperCreativeIds;
    }
}

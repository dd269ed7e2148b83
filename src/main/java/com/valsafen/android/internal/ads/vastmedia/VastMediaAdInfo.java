/*
 * Builds a full ad description from one IMA ad. The superclass receives the VAST-level fields, and
 * then this constructor copies the content type, size, skip offset, survey URL, trafficking
 * string, linearity and bitrate that the superclass lacks.
 */
package com.valsafen.android.internal.ads.vastmedia;

import com.google.ads.interactivemedia.v3.api.Ad;

import com.valsafen.android.internal.ads.vast.AdPodInfo;
import com.valsafen.android.internal.ads.vast.VastAdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VastMediaAdInfo extends VastAdInfo{

    public double skipTimeOffset;

    public String contentType;

    public int height;
    public int width;
    public String mediaUrl;

    /**
     * The constructor does not set this, so it keeps -2.0 unless a caller assigns it.
     */
    public double minSuggestedDuration = -2.0;

    public boolean isLinear;

    public String surveyUrl;
    public String traffickingParametersString;
    public Map<String,String> traffickingParameters;

    public int vastMediaBitrate;

    public VastMediaAdInfo(Ad input){
        // Only the first universal ad ID feeds the registry and the value, and both are null when
        // the array is empty. The API framework is passed as an empty string and companion ads as
        // a new empty list.
        super(input.getAdId(),
                new AdPodInfo(input.getAdPodInfo()),
                input.getAdSystem(),
                input.getAdvertiserName(),
                "",
                new ArrayList<>(),
                input.getCreativeId(),
                input.getCreativeAdId(),
                input.getDealId(),
                input.getDescription(),
                input.getDuration(),
                input.getTitle(),
                input.getUniversalAdIds().length > 0 ? input.getUniversalAdIds()[0].getAdIdRegistry() : null,
                input.getUniversalAdIds().length > 0 ? input.getUniversalAdIds()[0].getAdIdValue() : null,
                input.getVastMediaHeight(),
                input.getVastMediaWidth(),
                input.getAdWrapperIds(),
                input.getAdWrapperSystems(),
                input.getAdWrapperCreativeIds()
        );

            this.contentType = input.getContentType();
            this.width = input.getWidth();
            this.height = input.getHeight();
            this.skipTimeOffset = input.getSkipTimeOffset();

            this.surveyUrl = input.getSurveyUrl();

            // Starts as an empty map. Only the raw trafficking string from the ad is stored, and
            // nothing here parses that string into the map.
            this.traffickingParameters = new HashMap<>();
            this.traffickingParametersString = input.getTraffickingParameters();

            this.isLinear = input.isLinear();
            this.vastMediaBitrate = input.getVastMediaBitrate();
     }

}

package com.valsafen.android.internal.ads.vastmedia;

import ads.api.a;

import com.valsafen.android.internal.ads.vast.AdPodInfo;
import com.valsafen.android.internal.ads.vast.VastAdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Media-level ad info built from a single source object. The base apiFramework is always empty and
 * companionAds always a new empty list.
 */
public class VastMediaAdInfo extends VastAdInfo{

    public double skipTimeOffset;

    public String contentType;

    public int height;
    public int width;
    public String mediaUrl;

    /**
     * Stays -2.0 because the constructor never assigns it.
     */
    public double minSuggestedDuration = -2.0;

    public boolean isLinear;

    public String surveyUrl;
    public String traffickingParametersString;
    public Map<String,String> traffickingParameters;

    public int vastMediaBitrate;

    /**
     * Argument order must match the base constructor exactly, since many parameters share a type
     * and a swap would still compile.
     */
    public VastMediaAdInfo(a input){
        super(input.b(),
                new AdPodInfo(input.q()),
                input.getAdSystem(),
                input.g(),
                "",
                new ArrayList<>(),
                input.getCreativeId(),
                input.f(),
                input.m(),
                input.k(),
                input.getDuration(),
                input.getTitle(),
                input.d(),
                input.l(),
                input.o(),
                input.p(),
                input.i(),
                input.j(),
                input.r()
        );

            this.contentType = input.e();
            this.width = input.getWidth();
            this.height = input.getHeight();
            this.skipTimeOffset = input.a();

            this.surveyUrl = input.c();

            // Always starts as a new empty map. Only the raw string form below is filled from the
            // input.
            this.traffickingParameters = new HashMap<>();
            this.traffickingParametersString = input.h();

            this.isLinear = input.n();
            this.vastMediaBitrate = input.getVastMediaBitrate();
     }

}

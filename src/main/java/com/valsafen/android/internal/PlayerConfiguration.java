/*
 * Immutable bundle of player settings whose public final fields mirror a nested configuration
 * shape (cast, then chromecast, then appID). The constructor copies every argument as given,
 * except the Chromecast app ID and cast strategy. createCast folds those two into one nested
 * CastConfiguration, or into null.
 */
package com.valsafen.android.internal;

import com.valsafen.android.api.ads.AdsConfiguration;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.source.analytics.AnalyticsDescription;
import com.valsafen.android.api.ui.UIConfiguration;
import com.valsafen.android.api.verizonmedia.VerizonMediaConfiguration;

import java.util.List;

public class PlayerConfiguration {
    public final List<AnalyticsDescription> analytics;
    public final CastConfiguration cast;
    /**
     * Fixed for every instance; no constructor argument can change it.
     */
    public final String libraryLocation = "valsafen/";
    public final AdsConfiguration ads;
    public final UIConfiguration ui;
    public final Double liveOffset;
    public final Boolean hlsDateRange;
    public final VerizonMediaConfiguration verizonMedia;
    public final String license;
    public final String licenseUrl;

    public PlayerConfiguration(List<AnalyticsDescription> analytics, String chromecastAppID, AdsConfiguration ads,
                               UIConfiguration ui, CastStrategy castStrategy, Double liveOffset,
                               Boolean hlsDateRange, VerizonMediaConfiguration verizonMedia,
                               String license, String licenseUrl) {
        this.analytics = analytics;
        this.cast = createCast(chromecastAppID, castStrategy);
        this.ads = ads;
        this.ui = ui;
        this.liveOffset = liveOffset;
        this.hlsDateRange = hlsDateRange;
        this.verizonMedia = verizonMedia;
        this.license = license;
        this.licenseUrl = licenseUrl;
    }

    private CastConfiguration createCast(String chromecastAppID, CastStrategy castStrategy) {
        // The cast block is left out only when both inputs are absent: the app ID is null or empty
        // and the strategy is null. With an empty app ID but a non-null strategy, a configuration
        // is still built that carries the empty app ID.
        if ((chromecastAppID == null || chromecastAppID.equals("")) && castStrategy == null) {
            return null;
        }

        // A ChromecastConfiguration is always nested here, even when only the strategy was given
        // and the app ID is null.
        return new CastConfiguration(new PlayerConfiguration.CastConfiguration.ChromecastConfiguration(chromecastAppID), castStrategy);
    }


    public static class CastConfiguration {
        public final ChromecastConfiguration chromecast;
        public final CastStrategy strategy;

        public CastConfiguration(ChromecastConfiguration chromecast, CastStrategy strategy) {
            this.chromecast = chromecast;
            this.strategy = strategy;
        }

        public static class ChromecastConfiguration {
            public final String appID;

            public ChromecastConfiguration(String appID) {
                this.appID = appID;
            }
        }
    }
}

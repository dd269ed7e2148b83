/*
 * Carries the options a player view starts with: Builder gathers them through chained setters, and
 * build() copies each Builder field into the matching final field of a new config. Unset object
 * fields stay null, chromeless starts false and defaultCss starts true. hlsDateRange and
 * liveOffset are boxed, so they may also be null. The config holds the Builder's list objects
 * themselves rather than copies of them.
 */
package com.valsafen.android.api;

import com.valsafen.android.api.ads.AdsConfiguration;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.source.analytics.AnalyticsDescription;
import com.valsafen.android.api.ui.UIConfiguration;
import com.valsafen.android.api.verizonmedia.VerizonMediaConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration of a player view, written into its page. Built with the nested Builder; the lists
 * are never null.
 */
public class ValsaFenConfig {

    public final AdsConfiguration ads;
    public final List<AnalyticsDescription> analytics;
    public final CastStrategy castStrategy;
    public final List<String> cssPaths;
    public final List<String> jsPaths;
    public final List<String> jsPathsPre;
    public final String license;
    public final String licenseUrl;
    /**
     * Boxed, so null is a possible value distinct from any offset; nothing here checks its sign or
     * range.
     */
    public final Double liveOffset;
    public final UIConfiguration ui;
    public final VerizonMediaConfiguration verizonMediaConfiguration;
    public final boolean chromeless;
    /**
     * Boxed Boolean, unlike chromeless and defaultCss: it is null unless the Builder set it.
     */
    public final Boolean hlsDateRange;
    public final boolean defaultCss;

    /**
     * Copies references only: the lists and nested configuration objects are the very ones the
     * Builder holds at build time, so a later change to one of those list objects through the
     * Builder's public fields shows in this config too.
     */
    private ValsaFenConfig(Builder builder) {
        this.ads = builder.ads;
        this.analytics = builder.analytics;
        this.castStrategy = builder.castStrategy;
        this.cssPaths = builder.cssPaths;
        this.jsPaths = builder.jsPaths;
        this.jsPathsPre = builder.jsPathsPre;
        this.license = builder.license;
        this.licenseUrl = builder.licenseUrl;
        this.liveOffset = builder.liveOffset;
        this.ui = builder.ui;
        this.verizonMediaConfiguration = builder.verizonMediaConfiguration;
        this.chromeless = builder.chromeless;
        this.hlsDateRange = builder.hlsDateRange;
        this.defaultCss = builder.defaultCss;
    }

    public AdsConfiguration getAds() {
        return ads;
    }

    public List<AnalyticsDescription> getAnalytics() {
        return analytics;
    }

    public CastStrategy getCastStrategy() {
        return castStrategy;
    }

    public List<String> getCssPaths() {
        return cssPaths;
    }

    public List<String> getJsPaths() {
        return jsPaths;
    }

    public List<String> getJsPathsPre() {
        return jsPathsPre;
    }

    public String getLicense() {
        return license;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public Double getLiveOffset() {
        return liveOffset;
    }

    public UIConfiguration getUi() {
        return ui;
    }

    public VerizonMediaConfiguration getVerizonMediaConfiguration() {
        return verizonMediaConfiguration;
    }

    public boolean isChromeless() {
        return chromeless;
    }

    /**
     * Returns the boxed value, so unboxing it into a boolean throws NullPointerException while it
     * was never set.
     */
    public Boolean isHlsDateRange() {
        return hlsDateRange;
    }

    /**
     * Named without a get or is prefix; true unless the Builder was told otherwise.
     */
    public boolean defaultCss() {
        return defaultCss;
    }

    /**
     * The fields are public, so callers may assign them directly instead of using the setters. The
     * setters only assign and return this, which makes chained calls possible.
     */
    public static class Builder {
        public AdsConfiguration ads;
        public List<AnalyticsDescription> analytics = new ArrayList<>();
        public CastStrategy castStrategy;
        public List<String> cssPaths = new ArrayList<>();
        public List<String> jsPaths = new ArrayList<>();
        public List<String> jsPathsPre = new ArrayList<>();
        public String license;
        public String licenseUrl;
        public Double liveOffset;
        public UIConfiguration ui;
        public VerizonMediaConfiguration verizonMediaConfiguration;
        public boolean chromeless;
        public Boolean hlsDateRange;
        /**
         * Starts true, so the default styles stay on unless defaultCss(false) is called.
         */
        public boolean defaultCss = true;

        public Builder ads(AdsConfiguration ads) {
            this.ads = ads;
            return this;
        }

        /**
         * Each varargs setter replaces the list with a new mutable ArrayList of its arguments
         * rather than appending: analytics(a).analytics(b) leaves only b, and analytics() with no
         * arguments leaves an empty list.
         */
        public Builder analytics(AnalyticsDescription... analytics) {
            this.analytics = new ArrayList<>(java.util.Arrays.asList(analytics));
            return this;
        }

        public Builder castStrategy(CastStrategy castStrategy) {
            this.castStrategy = castStrategy;
            return this;
        }

        /**
         * Same replace-not-append rule; the argument order is the order kept in the list.
         */
        public Builder cssPaths(String... cssPaths) {
            this.cssPaths = new ArrayList<>(java.util.Arrays.asList(cssPaths));
            return this;
        }

        public Builder jsPaths(String... jsPaths) {
            this.jsPaths = new ArrayList<>(java.util.Arrays.asList(jsPaths));
            return this;
        }

        /**
         * A list of its own, separate from jsPaths; setting one never touches the other.
         */
        public Builder jsPathsPre(String... jsPathsPre) {
            this.jsPathsPre = new ArrayList<>(java.util.Arrays.asList(jsPathsPre));
            return this;
        }

        public Builder license(String license) {
            this.license = license;
            return this;
        }

        public Builder licenseUrl(String licenseUrl) {
            this.licenseUrl = licenseUrl;
            return this;
        }

        public Builder liveOffset(Double liveOffset) {
            this.liveOffset = liveOffset;
            return this;
        }

        public Builder ui(UIConfiguration ui) {
            this.ui = ui;
            return this;
        }

        public Builder verizonMediaConfiguration(VerizonMediaConfiguration verizonMediaConfiguration) {
            this.verizonMediaConfiguration = verizonMediaConfiguration;
            return this;
        }

        public Builder chromeless(boolean chromeless) {
            this.chromeless = chromeless;
            return this;
        }

        public Builder hlsDateRange(Boolean hlsDateRange) {
            this.hlsDateRange = hlsDateRange;
            return this;
        }

        public Builder defaultCss(boolean defaultCss) {
            this.defaultCss = defaultCss;
            return this;
        }

        /**
         * Can be called again after more setter calls, and each call gives a new config. Configs
         * built from the same Builder share the list objects it held at that time.
         */
        public ValsaFenConfig build() {
            return new ValsaFenConfig( this);
        }
    }
}

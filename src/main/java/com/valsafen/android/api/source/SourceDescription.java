/*
 * Holds the sources together with the ads, analytics and poster that go with them. The public
 * constructor and the Builder both start with an empty analytics list. replaceSources is the only
 * shown path that keeps existing analytics while it swaps the sources. The fields are final, but
 * the lists are whatever was passed in.
 */
package com.valsafen.android.api.source;

import com.valsafen.android.api.source.addescription.AdDescription;
import com.valsafen.android.api.source.analytics.AnalyticsDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What the player plays: its sources, ads, analytics and poster. Written to the page with Gson.
 */
public class SourceDescription {

    public final List<TypedSource> sources;
    public final List<AdDescription> ads;
    public final List<AnalyticsDescription> analytics;
    public final String poster;

    /**
     * A description with the single source {@code src}.
     */
    public SourceDescription(String src) {
        // Every other source field is null or false, so the type, DRM and SSAI stay unset. Because
        // of singletonList, the source list cannot be modified.
        this(Collections.singletonList(new TypedSource(src, null, null, null, false, false, null, null, null, null)),
                new ArrayList<AdDescription>(), new ArrayList<AnalyticsDescription>(), null);
    }

    private SourceDescription(List<TypedSource> sources, List<AdDescription> ads,
                              List<AnalyticsDescription> analytics, String poster) {
        this.sources = sources;
        this.ads = ads;
        this.analytics = analytics;
        this.poster = poster;
    }

    public List<TypedSource> getSources() {
        return sources;
    }

    public List<AnalyticsDescription> getAnalytics() {
        return analytics;
    }

    /**
     * A copy of {@code description} with {@code sources} instead of its own.
     */
    public static SourceDescription replaceSources(SourceDescription description, List<TypedSource> sources) {
        // Shares the ads and analytics lists of description instead of copying them, so
        // description must not be null.
        return new SourceDescription( sources,  description.ads,  description.analytics,  description.poster);
    }

    public static class Builder {
        public final List<TypedSource> sources;
        public List<AdDescription> ads = new ArrayList<>();
        public String poster;

        /**
         * Arrays.asList wraps the varargs array, so the list has a fixed size and any null source
         * entry is kept as given.
         */
        private Builder(TypedSource... sources) {
            this.sources = Arrays.asList(sources);
        }

        public static Builder sourceDescription(TypedSource... sources) {
            return new Builder( sources);
        }

        public Builder ads(AdDescription... ads) {
            // Replaces any earlier ads instead of appending to them, and drops null entries; for
            // example, ads(a, null, b) keeps a and b.
            this.ads = new ArrayList<>();
            for (AdDescription ad : ads) {
                if (ad != null) {
                    this.ads.add(ad);
                }
            }
            return this;
        }

        public Builder poster(String poster) {
            this.poster = poster;
            return this;
        }

        public SourceDescription build() {
            // Analytics are always empty when built this way, and poster stays null unless poster
            // was called.
            return new SourceDescription(sources, ads, new ArrayList<AnalyticsDescription>(), poster);
        }
    }
}

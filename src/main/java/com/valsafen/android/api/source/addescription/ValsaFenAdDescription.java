package com.valsafen.android.api.source.addescription;

import com.valsafen.android.api.source.AdIntegration;

/**
 * ValsaFen ad description
 */
public class ValsaFenAdDescription extends AdDescription {

    public final String sources;
    public final String skipOffset;
    public final String timeOffset;

    /**
     * Builder class to create new ValsaFen ad description
     */
    public static class Builder {
        /**
         * Public and mutable; build reads whatever these hold at the time it is called.
         */
        public String sources;
        public String skipOffset;
        public String timeOffset;

        /**
         * Create a new ValsaFenAdDescription builder.
         */
        public Builder(){

        }

        /**
         * Create a new ValsaFenAdDescription builder.
         *
         * @return new ValsaFenAdDescription builder
         */
        public static Builder adDescription(){
            return new Builder();
        }

        /**
         * Create a new ValsaFenAdDescription builder for the provided {@code sources}.
         *
         * @param sources ad sources
         * @return new ValsaFenAdDescription builder
         */
        public static Builder adDescription(final String sources){
            // Same as adDescription().source(sources); the offsets stay null.
            return adDescription().source(sources);
        }

        /**
         * Set the ValsaFen ad sources value of the builder.
         *
         * @param sources The ad source
         * @return current instance of {@link Builder} to allow chaining
         */
        public Builder source(final String sources) {
            this.sources = sources;
            return this;
        }

        /**
         * Set the ValsaFen ad skip offset of the builder.
         *
         * @param skipOffset Duration of the ad, after which you want the skip button to appear.
         * @return current instance of {@link Builder} to allow chaining
         */
        public Builder skipOffset(final String skipOffset) {
            this.skipOffset = skipOffset;
            return this;
        }

        /**
         * Set the ValsaFen ad time offset of the builder.
         *
         * @param timeOffset Timeline position at which you want the ad to appear.
         * @return current instance of {@link Builder} to allow chaining
         */
        public Builder timeOffset(final String timeOffset) {
            this.timeOffset = timeOffset;
            return this;
        }

        /**
         * Create a new {@link ValsaFenAdDescription} instance using the current builder parameters.
         *
         * @return new {@link ValsaFenAdDescription} instance
         */
        public ValsaFenAdDescription build(){
            // Every build call creates a new, independent instance, unlike the SpotXData builders,
            // which hand back their own object.
            return new ValsaFenAdDescription(sources, skipOffset, timeOffset);
        }
    }

    /**
     * The integration is always STANDARD; the three strings are stored unparsed and may be null.
     */
    public ValsaFenAdDescription(final String sources, final String skipOffset, final String timeOffset) {
        super(AdIntegration.STANDARD);
        this.sources = sources;
        this.skipOffset = skipOffset;
        this.timeOffset = timeOffset;
    }

    /**
     * Create a ValsaFen ad description with the provided {@code source}.
     * @param source The ad source
     */
    public ValsaFenAdDescription(String source) {
        // Leaves skipOffset and timeOffset null.
        this(source, null, null);
    }

    /**
     * Returns the ad source.
     *
     * @return The ad source
     */
    public String getSources(){
        return sources;
    }

    /**
     * Returns the Duration of the ad, after which you want the skip button to appear.
     *
     * @return the Duration of the ad, after which you want the skip button to appear
     */
    public String getSkipOffset() {
        return skipOffset;
    }

    /**
     * Returns the Timeline position at which you want the ad to appear.
     *
     * @return the Timeline position at which you want the ad to appear
     */
    public String getTimeOffset() {
        return timeOffset;
    }
}

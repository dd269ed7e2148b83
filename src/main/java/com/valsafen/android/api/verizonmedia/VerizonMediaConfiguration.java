/*
 * Bundles a default skip offset, a strategy for ads passed over by seeking, and UI settings, all
 * built through the nested Builder. The builder starts at offset -1, PLAY_NONE and a UI
 * configuration with every option on; build() passes those values to the private constructor. The
 * builder names the strategy skippedAdStrategy while the built object exposes it as onSeekOverAd.
 */
package com.valsafen.android.api.verizonmedia;

import java.util.Objects;

public class VerizonMediaConfiguration {

    public final int defaultSkipOffset;

    public int getDefaultSkipOffset() {
        return defaultSkipOffset;
    }


    public final SkippedAdStrategy onSeekOverAd;

    public SkippedAdStrategy getOnSeekOverAd() {
        return onSeekOverAd;
    }

    public final VerizonMediaUiConfiguration ui;

    public VerizonMediaUiConfiguration getUI() {
        return ui;
    }


    private VerizonMediaConfiguration(int defaultSkipOffset,
                                      SkippedAdStrategy onSeekOverAd,
                                      VerizonMediaUiConfiguration ui) {
        this.defaultSkipOffset = defaultSkipOffset;
        this.onSeekOverAd = onSeekOverAd;
        this.ui = ui;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        VerizonMediaConfiguration that = (VerizonMediaConfiguration) obj;

        // Equality and the hash use only the offset and the strategy, so two configurations that
        // differ only in ui compare equal.
        if (defaultSkipOffset != that.defaultSkipOffset) return false;
        return onSeekOverAd == that.onSeekOverAd;
    }


    @Override
    public int hashCode() {
        return Objects.hash(defaultSkipOffset, onSeekOverAd);
    }


    public static class Builder {

        public int defaultSkipOffset = -1;
        public SkippedAdStrategy skippedAdStrategy = SkippedAdStrategy.PLAY_NONE;
        public VerizonMediaUiConfiguration ui = new VerizonMediaUiConfiguration.Builder().build();


        public Builder defaultSkipOffset(int defaultSkipOffset) {
            this.defaultSkipOffset = defaultSkipOffset;
            return this;
        }

        public Builder skippedAdStrategy(SkippedAdStrategy skippedAdStrategy) {
            this.skippedAdStrategy = skippedAdStrategy;
            return this;
        }

        public Builder ui(VerizonMediaUiConfiguration ui) {
            this.ui = ui;
            return this;
        }


        public VerizonMediaConfiguration build() {
            // Passes the ui object by reference, so a builder reused for several builds shares one
            // ui instance across them.
            return new VerizonMediaConfiguration(defaultSkipOffset, skippedAdStrategy, ui);
        }

    }
}

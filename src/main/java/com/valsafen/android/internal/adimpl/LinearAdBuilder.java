/*
 * Wraps a base ad into a LinearAdImpl with a duration and a media file list, which default to 0
 * and a new empty list.
 */
package com.valsafen.android.internal.adimpl;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.LinearAd;
import com.valsafen.android.api.ads.MediaFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder for the {@link LinearAd} implementation.
 * @hide
 */
public class LinearAdBuilder {

    public Ad wrappedAd;

    public int duration = 0;

    public List<MediaFile> mediaFiles = new ArrayList<>();

    public LinearAdBuilder(Ad wrappedAd) {
        this.wrappedAd = wrappedAd;
    }

    public static LinearAdBuilder create(Ad wrappedAd) {
        return new LinearAdBuilder(wrappedAd);
    }

    public LinearAdBuilder withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * The media list is passed as is, so the built ad and this builder share it.
     */
    public LinearAd build() {
        return new LinearAdImpl(wrappedAd,duration,mediaFiles);
    }
}

/*
 * Decorates a base ad as a linear ad. The shared fields are read from the wrapped ad on every
 * call, while duration and media files are held here; GoogleImaAdImpl extends this class.
 */
package com.valsafen.android.internal.adimpl;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.AdBreak;
import com.valsafen.android.api.ads.CompanionAd;
import com.valsafen.android.api.ads.LinearAd;
import com.valsafen.android.api.ads.MediaFile;
import com.valsafen.android.api.event.ads.AdIntegrationKind;

import java.util.List;

/**
 * Implementation of the {@link LinearAd} interface.
 * @hide
 */
public class LinearAdImpl implements Ad, LinearAd {

    /**
     * Must be non-null, since every shared getter dereferences it.
     */
    public final Ad ad;

    public final int duration;

    public final List<MediaFile> mediaFiles;

    /**
     * Creates a new instance.
     * @param ad The base instance.
     * @param duration The ad duration.
     * @param mediaFiles The list of media files.
     */
    public LinearAdImpl(Ad ad, int duration, List<MediaFile> mediaFiles) {
        this.ad = ad;
        this.duration = duration;
        // The media list is stored as passed, not copied.
        this.mediaFiles = mediaFiles;
    }

    @Override
    public AdBreak getAdBreak() {
        return ad.getAdBreak();
    }

    @Override
    public List<CompanionAd> getCompanions() {
        return ad.getCompanions();
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public String getId() {
        return ad.getId();
    }

    @Override
    public AdIntegrationKind getIntegration() {
        return ad.getIntegration();
    }

    @Override
    public List<MediaFile> getMediaFiles() {
        return mediaFiles;
    }

    @Override
    public int getSkipOffset() {
        return ad.getSkipOffset();
    }

    @Override
    public String getType() {
        // Returns "linear" whatever the wrapped ad's type is. GoogleImaAdBuilder checks this value
        // to choose the linear implementation.
        return "linear";
    }
}

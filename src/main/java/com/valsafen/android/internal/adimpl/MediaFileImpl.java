/*
 * Holds one media file's values as immutable fields, as AdParser reads them from a linear ad's
 * mediaFiles entry, and returns them through the MediaFile getters.
 */
package com.valsafen.android.internal.adimpl;

import com.valsafen.android.api.ads.MediaFile;

/**
 * Implementation of the {@link MediaFile} interface.
 * @hide
 */
public class MediaFileImpl implements MediaFile {

    public final String delivery;

    public final String resourceURI;

    public final String type;

    public final int height;

    public final int width;

    /**
     * Height comes before width here, the same order AdParser passes them in.
     */
    public MediaFileImpl(String delivery, String resourceURI, String type, int height, int width) {
        this.delivery = delivery;
        this.resourceURI = resourceURI;
        this.type = type;
        this.height = height;
        this.width = width;
    }

    @Override
    public String getDelivery() {
        return delivery;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getResourceURI() {
        return resourceURI;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int getWidth() {
        return width;
    }
}

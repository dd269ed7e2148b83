/*
 * Maps the JSON metadata type strings to the Cast SDK's MediaMetadata media type constants.
 * fromName turns a JSON string into a constant, and getNativeType gives the value handed to Cast.
 */
package com.valsafen.android.api.source.metadata;

import com.google.android.gms.cast.MediaMetadata;

/**
 * The Cast media type of a source's metadata ("metadataType" in JSON).
 */
public enum ChromecastMetadataType {
    GENERIC("generic", MediaMetadata.MEDIA_TYPE_GENERIC),
    MOVIE("movie", MediaMetadata.MEDIA_TYPE_MOVIE),
    TV_SHOW("tv-show", MediaMetadata.MEDIA_TYPE_TV_SHOW),
    AUDIO("audio", MediaMetadata.MEDIA_TYPE_MUSIC_TRACK),
    PHOTO("photo", MediaMetadata.MEDIA_TYPE_PHOTO);

    /**
     * Holds the JSON string, such as "tv-show". Enum.name() still returns the constant's own name,
     * such as "TV_SHOW", for the same constant.
     */
    public final String name;
    public final int nativeType;

    ChromecastMetadataType(String name, int nativeType) {
        this.name = name;
        this.nativeType = nativeType;
    }

    public int getNativeType() {
        return nativeType;
    }

    public static ChromecastMetadataType fromName(String name) {
        for (ChromecastMetadataType type : values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        // Unknown, differently cased or null names all end here, so callers must handle null.
        return null;
    }
}

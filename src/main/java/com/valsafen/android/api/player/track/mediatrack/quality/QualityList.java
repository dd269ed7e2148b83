/*
 * An indexed, iterable list; getItem returns Object, so callers cast the item to Q.
 */
package com.valsafen.android.api.player.track.mediatrack.quality;

/**
 * The qualities of a media track.
 */
public interface QualityList<Q extends Quality> extends Iterable<Q> {
    Object getItem(int index);
    int length();
}

/*
 * Thumbnail size with boxed width and height, a prefix, and int bw and bh.
 */
package com.valsafen.android.api.verizonmedia.reponses.assetinfo;

public interface ThumbnailResolution {
    Integer getHeight();
    Integer getWidth();
    String getPrefix();
    int getBh();
    int getBw();
}

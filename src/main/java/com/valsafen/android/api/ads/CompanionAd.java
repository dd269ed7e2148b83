/*
 * Companion ad data: slot id, alt text, click-through, resource URI, type and dimensions.
 */
package com.valsafen.android.api.ads;

public interface CompanionAd {
    String getAdSlotId();
    String getAltText();
    String getClickThrough();
    String getResourceURI();
    String getType();
    int getHeight();
    int getWidth();
}

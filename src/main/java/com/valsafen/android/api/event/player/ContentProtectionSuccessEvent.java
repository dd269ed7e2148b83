/*
 * Content protection success for one media track type, given as a string.
 */
package com.valsafen.android.api.event.player;

public interface ContentProtectionSuccessEvent extends PlayerEvent<ContentProtectionSuccessEvent> {
    String getMediaTrackType();
}

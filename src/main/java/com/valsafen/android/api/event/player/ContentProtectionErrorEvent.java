/*
 * Player content protection failure; it exposes the ContentProtectionException with its status
 * code and status text, the license acquisition details and the affected media track type.
 */
package com.valsafen.android.api.event.player;

import com.valsafen.android.api.error.ContentProtectionException;

public interface ContentProtectionErrorEvent extends PlayerEvent<ContentProtectionErrorEvent> {
    ContentProtectionException getErrorObject();
    String getError();
    String getLicenseAcquisitionMessage();
    String getLicenseAcquisitionURL();
    String getMediaTrackType();
    String getStatusText();
    int getStatus();
}

/*
 * Video target quality change; VideoTrackEventTypes types its constant as
 * AbstractTargetQualityChangedEvent<VideoQuality> instead.
 */
package com.valsafen.android.api.event.track.mediatrack.video;

import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;

public interface TargetQualityChangedEvent extends AbstractTargetQualityChangedEvent<VideoQuality> {

}

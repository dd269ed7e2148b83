/*
 * Video variant of the media track, binding the generic quality handling to the video event types.
 */
package com.valsafen.android.internal.player.track.mediatrack;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.video.ActiveQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.video.VideoTrackEventTypes;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.player.track.AbstractTrack;
import com.valsafen.android.internal.player.track.quality.list.QualityListImpl;
import com.valsafen.android.internal.util.JavaScriptBridge;

public class VideoTrack extends AbstractMediaTrack {

  /**
   * Arguments pass straight to AbstractMediaTrack; the video quality lists fix the quality type
   * the base class works with.
   */
  public VideoTrack(JavaScriptBridge javaScript, String jsObjectRef, AbstractEventDispatcher playerEventDispatcher, boolean enabled, String kind, String id, int uid, String label, String language, VideoQuality activeQuality, QualityListImpl<VideoQuality> qualities, QualityListImpl<VideoQuality> targetQuality) {
    super(javaScript, jsObjectRef, playerEventDispatcher, enabled, kind, id, uid, label, language, activeQuality, qualities, targetQuality);

  }

  @Override
  public AbstractTrack getSelf() {
    // Returning this makes listener calls in AbstractTrack register against this exact track.
    return this;
  }

  @Override
  public EventType<ActiveQualityChangedEvent> getActiveQualityChangedEventType() {
    // The base class listens for this type to update activeQuality and for the next one to replace
    // targetQualities.
    return VideoTrackEventTypes.ACTIVEQUALITYCHANGEDEVENT;
  }

  @Override
  public EventType<AbstractTargetQualityChangedEvent<VideoQuality>> getTargetQualityChangedEventType() {
    return VideoTrackEventTypes.TARGETQUALITYCHANGEDEVENT;
  }
}

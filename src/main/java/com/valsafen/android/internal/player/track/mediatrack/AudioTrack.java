/*
 * Audio variant of the media track, binding the generic quality handling to the audio event types.
 */
package com.valsafen.android.internal.player.track.mediatrack;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.audio.ActiveQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.audio.AudioTrackEventTypes;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.player.track.AbstractTrack;
import com.valsafen.android.internal.player.track.quality.list.QualityListImpl;
import com.valsafen.android.internal.util.JavaScriptBridge;

public class AudioTrack extends AbstractMediaTrack {

  /**
   * Arguments pass straight to AbstractMediaTrack; the audio quality lists fix the quality type
   * the base class works with.
   */
  public AudioTrack(JavaScriptBridge javaScript, String jsRef, AbstractEventDispatcher playerEventDispatcher,boolean enabled, String kind, String id, int uid, String label, String language, AudioQuality activeQuality, QualityListImpl<AudioQuality> qualities, QualityListImpl<AudioQuality> targetQuality) {
    super(javaScript,jsRef, playerEventDispatcher, enabled, kind, id, uid, label, language, activeQuality, qualities, targetQuality);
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
    return AudioTrackEventTypes.ACTIVEQUALITYCHANGEDEVENT;
  }

  @Override
  public EventType<AbstractTargetQualityChangedEvent<AudioQuality>> getTargetQualityChangedEventType() {
    return AudioTrackEventTypes.TARGETQUALITYCHANGEDEVENT;
  }
}

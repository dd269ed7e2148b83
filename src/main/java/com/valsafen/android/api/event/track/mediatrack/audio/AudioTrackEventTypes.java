package com.valsafen.android.api.event.track.mediatrack.audio;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.track.quality.audio.AudioActiveQualityChangedEvent;
import com.valsafen.android.internal.event.track.quality.audio.AudioTargetQualityChangedEvent;

/**
 * The event types of a audio track.
 */
public class AudioTrackEventTypes {

    /**
     * Fired when the quality that plays changes.
     */
    public static final EventType<ActiveQualityChangedEvent> ACTIVEQUALITYCHANGEDEVENT = new EventTypeImpl<>("activequalitychanged", AudioActiveQualityChangedEvent.FACTORY);

    /**
     * Fired when the target qualities of the track change.
     */
    public static final EventType<AbstractTargetQualityChangedEvent<AudioQuality>> TARGETQUALITYCHANGEDEVENT = new EventTypeImpl<>("targetqualitychanged", AudioTargetQualityChangedEvent.FACTORY);
}

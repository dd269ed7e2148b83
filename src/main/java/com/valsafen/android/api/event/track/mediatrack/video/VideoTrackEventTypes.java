package com.valsafen.android.api.event.track.mediatrack.video;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.video.VideoActiveQualityChangedEvent;
import com.valsafen.android.internal.event.video.VideoTargetQualityChangedEvent;

/**
 * The event types of a video track.
 */
public class VideoTrackEventTypes {

    /**
     * Fired when the quality that plays changes.
     */
    public static final EventType<ActiveQualityChangedEvent> ACTIVEQUALITYCHANGEDEVENT = new EventTypeImpl<>("activequalitychanged", VideoActiveQualityChangedEvent.FACTORY);

    /**
     * Fired when the target qualities of the track change.
     */
    public static final EventType<AbstractTargetQualityChangedEvent<VideoQuality>> TARGETQUALITYCHANGEDEVENT = new EventTypeImpl<>("targetqualitychanged", VideoTargetQualityChangedEvent.FACTORY);
}

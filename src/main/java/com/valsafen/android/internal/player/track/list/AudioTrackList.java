/*
 * Audio track list that supplies the audio add, remove and list-change event types and the
 * JavaScript reference for the player's audio tracks. Storage, iteration and enabled-state updates
 * all come from BaseQualityTrackList and its parents.
 */
package com.valsafen.android.internal.player.track.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.audio.list.AddTrackEvent;
import com.valsafen.android.api.event.track.mediatrack.audio.list.AudioTrackListEventTypes;
import com.valsafen.android.api.event.track.mediatrack.audio.list.RemoveTrackEvent;
import com.valsafen.android.api.event.track.mediatrack.audio.list.TrackListChangeEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.AbstractEventDispatcher;

public class AudioTrackList extends BaseQualityTrackList<AudioQuality> {

    public AudioTrackList(AbstractEventDispatcher eventDispatcher) {
        super(eventDispatcher);
    }

    @Override
    public EventType<AddTrackEvent> getAddTrackEventType() {
        return AudioTrackListEventTypes.ADDTRACK;
    }

    @Override
    public EventType<RemoveTrackEvent> getRemoveTrackEventType() {
        return AudioTrackListEventTypes.REMOVETRACK;
    }

    @Override
    public EventType<TrackListChangeEvent> getTrackEventType() {
        return AudioTrackListEventTypes.TRACKLISTCHANGE;
    }

    @Override
    public String getJsRef() {
        // Script path of the JavaScript audio track list that this native list mirrors.
        return "player.audioTracks";
    }
}

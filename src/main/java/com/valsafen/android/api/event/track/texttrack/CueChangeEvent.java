/*
 * Cue change event; its getter is named getTextTrack, not getTrack as in the other text track
 * events.
 */
package com.valsafen.android.api.event.track.texttrack;

import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;

public interface CueChangeEvent extends TrackEvent<CueChangeEvent> {
    TextTrack getTextTrack();
}

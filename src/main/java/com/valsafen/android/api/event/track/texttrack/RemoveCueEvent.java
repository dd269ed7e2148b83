/*
 * Remove cue event giving the track and the removed cue, built with TextTrackRemoveCueEvent's
 * factory and JS processor.
 */
package com.valsafen.android.api.event.track.texttrack;

import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;

public interface RemoveCueEvent extends TrackEvent<RemoveCueEvent> {
    TextTrack getTrack();
    TextTrackCue getCue();
}

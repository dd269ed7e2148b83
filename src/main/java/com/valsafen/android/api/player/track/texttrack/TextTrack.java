/*
 * A track that holds cues: getCues returns all of them and getActiveCues the active ones. setMode
 * switches the track between disabled, hidden and showing, and getMode reads the mode back.
 */
package com.valsafen.android.api.player.track.texttrack;

import com.valsafen.android.api.player.track.Track;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCueList;

public interface TextTrack extends Track {
    String getInBandMetadataTrackDispatchType();
    TextTrackCueList getActiveCues();
    TextTrackCueList getCues();
    TextTrackMode getMode();
    TextTrackReadyState getReadyState();
    TextTrackType getType();
    void setMode(TextTrackMode textTrackMode);
}

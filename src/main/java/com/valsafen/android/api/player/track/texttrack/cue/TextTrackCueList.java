package com.valsafen.android.api.player.track.texttrack.cue;

import com.valsafen.android.api.util.SimpleList;

/**
 * The cues of a text track.
 */
public interface TextTrackCueList extends Iterable<TextTrackCue>, SimpleList<TextTrackCue> {
}

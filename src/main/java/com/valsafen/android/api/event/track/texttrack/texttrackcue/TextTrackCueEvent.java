/*
 * Base of the enter, exit and update cue events; the self-bound parameter E names the concrete
 * event type to Event, and getCue returns the cue concerned.
 */
package com.valsafen.android.api.event.track.texttrack.texttrackcue;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;

public interface TextTrackCueEvent<E extends TextTrackCueEvent<E>> extends Event<E> {
    TextTrackCue getCue();
}

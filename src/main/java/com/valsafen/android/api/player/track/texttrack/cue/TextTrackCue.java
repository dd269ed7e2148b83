/*
 * A cue with an id, start and end times as doubles, and its content as a JSONObject; it dispatches
 * TextTrackCueEvents such as enter and exit.
 */
package com.valsafen.android.api.player.track.texttrack.cue;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.track.texttrack.texttrackcue.TextTrackCueEvent;
import org.json.JSONObject;

public interface TextTrackCue extends EventDispatcher<TextTrackCueEvent> {
    JSONObject getContent();
    String getId();
    double getEndTime();
    double getStartTime();
}

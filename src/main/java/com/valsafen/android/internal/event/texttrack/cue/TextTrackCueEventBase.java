/*
 * Common base for cue events: it passes type and timestamp to EventImpl and keeps the cue the
 * event refers to, which getCue hands back unchanged.
 */
package com.valsafen.android.internal.event.texttrack.cue;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.texttrackcue.TextTrackCueEvent;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.EventImpl;

import java.util.Date;

public abstract class TextTrackCueEventBase<E extends TextTrackCueEvent<E>> extends EventImpl<E> implements TextTrackCueEvent<E> {
    /**
     * Final reference set once in the constructor; it holds whatever cue was passed, including
     * null.
     */
    public final TextTrackCue cue;

    public TextTrackCueEventBase(EventType<E> type, Date timestamp, TextTrackCue cue) {
        super(type, timestamp);
        this.cue = cue;
    }

    @Override
    public TextTrackCue getCue() {
        return this.cue;
    }
}

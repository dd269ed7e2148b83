package com.valsafen.android.api.event.track.texttrack.texttrackcue;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.texttrack.cue.CueUpdateEventImpl;
import com.valsafen.android.internal.event.texttrack.cue.EnterCueEventImpl;
import com.valsafen.android.internal.event.texttrack.cue.ExitCueEventImpl;

/**
 * The event types of a text track cue.
 */
public class TextTrackCueEventTypes {

    /**
     * Fired when the cue becomes active.
     */
    public static final EventType<EnterEvent> ENTER = new EventTypeImpl<>("enter", EnterCueEventImpl.FACTORY);

    /**
     * Fired when the cue stops being active.
     */
    public static final EventType<ExitEvent> EXIT = new EventTypeImpl<>("exit", ExitCueEventImpl.FACTORY);

    /**
     * Fired when the content of the cue changes.
     */
    public static final EventType<UpdateEvent> UPDATE = new EventTypeImpl<>("update", CueUpdateEventImpl.FACTORY, CueUpdateEventImpl.JS_PROCESSOR_FUNC);
}

package com.valsafen.android.api.event.track.texttrack;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.texttrack.TextTrackAddCueEvent;
import com.valsafen.android.internal.event.texttrack.TextTrackChangeEvent;
import com.valsafen.android.internal.event.texttrack.TextTrackCueChangeEvent;
import com.valsafen.android.internal.event.texttrack.TextTrackEnterCueEvent;
import com.valsafen.android.internal.event.texttrack.TextTrackExitCueEvent;
import com.valsafen.android.internal.event.texttrack.TextTrackRemoveCueEvent;

/**
 * The event types of a text track.
 */
public class TextTrackEventTypes {

    /**
     * Fired when a cue is added to the track.
     */
    public static final EventType<AddCueEvent> ADDCUE = new EventTypeImpl<>("addcue", TextTrackAddCueEvent.FACTORY);

    /**
     * Fired when a cue is removed from the track.
     */
    public static final EventType<RemoveCueEvent> REMOVECUE = new EventTypeImpl<>("removecue", TextTrackRemoveCueEvent.FACTORY, TextTrackRemoveCueEvent.JS_PROCESSOR_FUNC);

    /**
     * Fired when the mode of the track changes.
     */
    public static final EventType<ChangeEvent> CHANGE = new EventTypeImpl<>("change", TextTrackChangeEvent.FACTORY, TextTrackChangeEvent.JS_PROCESSOR_FUNC);

    /**
     * Fired when the active cues of the track change.
     */
    public static final EventType<CueChangeEvent> CUECHANGE = new EventTypeImpl<>("cuechange", TextTrackCueChangeEvent.FACTORY, TextTrackCueChangeEvent.JS_PROCESSOR_FUNC);

    /**
     * Fired when a cue of the track becomes active.
     */
    public static final EventType<EnterCueEvent> ENTERCUE = new EventTypeImpl<>("entercue", TextTrackEnterCueEvent.FACTORY, TextTrackEnterCueEvent.JS_PROCESSOR_FUNC);

    /**
     * Fired when a cue of the track stops being active.
     */
    public static final EventType<ExitCueEvent> EXITCUE = new EventTypeImpl<>("exitcue", TextTrackExitCueEvent.FACTORY, TextTrackExitCueEvent.JS_PROCESSOR_FUNC);
}

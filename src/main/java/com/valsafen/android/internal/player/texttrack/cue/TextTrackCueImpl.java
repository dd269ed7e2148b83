/*
 * Base cue holding an id, start and end times, a content JSON object and the JS reference it was
 * created with. Listener registration and removal go to the shared player dispatcher, keyed by
 * this cue, and reset removes this cue from that dispatcher. The constructor ends by calling init,
 * which subclasses override to set up event handling. Equality compares the exact class, the
 * times, the id and the content text.
 */
package com.valsafen.android.internal.player.texttrack.cue;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.texttrackcue.TextTrackCueEvent;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.player.Resettable;

import java.util.Objects;

import org.json.JSONObject;

public class TextTrackCueImpl implements TextTrackCue, Resettable, InternalEventDispatcher<TextTrackCueEvent> {
    public final AbstractEventDispatcher playerEventDispatcher;
    public final String jsObjectRef;
    public String id;
    public double startTime;
    public double endTime;
    public JSONObject content;

    /**
     * init runs last, so the dispatcher and base fields are already set; a subclass override,
     * however, runs before the subclass constructor body, while that subclass's own fields are
     * still unset.
     */
    public TextTrackCueImpl(AbstractEventDispatcher playerEventDispatcher, String jsRef, String id, double startTime, double endTime, JSONObject content) {
        this.playerEventDispatcher = playerEventDispatcher;
        this.jsObjectRef = jsRef;
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.content = content;
        this.init();
    }

    // Hook for subclasses, called at the end of the constructor.
    public void init() {
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public double getStartTime() {
        return this.startTime;
    }

    @Override
    public double getEndTime() {
        return this.endTime;
    }

    @Override
    public JSONObject getContent() {
        return this.content;
    }

    @Override
    public <T extends TextTrackCueEvent> void addEventListener(EventType<T> type, EventListener<? super T> eventListener) {
        this.playerEventDispatcher.addEventListener(this, type, eventListener);
    }

    @Override
    public <T extends TextTrackCueEvent> void removeEventListener(EventType<T> type, EventListener<? super T> eventListener) {
        this.playerEventDispatcher.removeEventListener(this, type, eventListener);
    }

    @Override
    public String getJsRef() {
        return this.jsObjectRef;
    }

    @Override
    public void reset() {
        // Removes this cue from the shared dispatcher, which is the key that addEventListener
        // registered listeners under.
        this.playerEventDispatcher.removeDispatcher(this);
    }

    @Override
    public AbstractEventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a TtmlCue or DateRangeCueImpl never equals a
        // plain cue with the same fields.
        if (o == null || getClass() != o.getClass()) return false;
        TextTrackCueImpl that = (TextTrackCueImpl) o;
        // Times compare with ==, so a cue whose time is NaN from a missing JSON value equals only
        // itself. Content compares by its serialized JSON text.
        return that.startTime == startTime &&
                that.endTime == endTime &&
                that.getId().equals(getId()) &&
                ((that.content == null && content == null) || (that.content != null && that.content.toString().equals(content != null ? content.toString() : null)));
    }

    @Override
    public int hashCode() {
        // Hashes the content text, matching equals, which also compares content by its string
        // form.
        return Objects.hash(id, startTime, endTime, content.toString());
    }

    @Override
    public String toString() {
        return "TextTrackCueImpl{" +
                "id='" + id + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", content=" + content +
                '}';
    }
}

/*
 * Adds a TTML type to the base cue and includes it in equality and hashing.
 */
package com.valsafen.android.internal.player.texttrack.cue;

import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.exoplayer.texttrack.TtmlType;

import java.util.Objects;

import org.json.JSONObject;

public class TtmlCue extends TextTrackCueImpl {

    public static final float BITMAP_SIZE_MODIFIER = 1.0f;
    public TtmlType type;

    public TtmlCue(AbstractEventDispatcher playerEventDispatcher, String jsRef, String id, double startTime, double endTime, JSONObject content, TtmlType type) {
        super(playerEventDispatcher, jsRef, id, startTime, endTime, content);
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof on its own would admit subclasses, but super.equals still requires the exact
        // same class.
        if (!(o instanceof TtmlCue)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TtmlCue ttmlCue = (TtmlCue) o;
        // The types are compared by identity.
        return this.type == ttmlCue.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), this.type);
    }
}

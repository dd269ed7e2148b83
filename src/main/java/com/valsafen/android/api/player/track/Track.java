/*
 * A track that dispatches TrackEvents; it is identified by a String id and a separate int uid, and
 * also has a kind, a label and a language.
 */
package com.valsafen.android.api.player.track;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.track.TrackEvent;

public interface Track extends EventDispatcher<TrackEvent> {
    String getId();
    String getKind();
    String getLabel();
    String getLanguage();
    int getUid();
}

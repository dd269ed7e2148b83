/*
 * handleNewSource takes a source and answers through a callback typed for a SourceDescription.
 * getActiveSession returns the Yospace SDK Session, and events go out as YospaceEvent.
 */
package com.valsafen.android.api.yospace;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.yospace.YospaceEvent;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;
import com.yospace.android.hls.analytic.Session;

/**
 * The Yospace server-side ad insertion of the player: its session, and the sources it changes.
 */
public interface Yospace extends EventDispatcher<YospaceEvent> {
    Session getActiveSession();
    void handleNewSource(SourceDescription sourceDescription, RequestCallback<SourceDescription> callback);
}

/*
 * Keeps the Java-side text tracks in step with the page's player.textTracks list. The page calls
 * handleAddTextTrackEvent through the interface registered under valsafenJavaTextTracks. That call
 * builds the track through the factory and raises ADDTRACK through the player event dispatcher.
 * onTrackEvent then copies a track's mode and ready state from event JSON into the matching Java
 * track.
 */
package com.valsafen.android.internal.player.texttrack.impl;

import android.webkit.JavascriptInterface;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.list.TextTrackListEventTypes;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.TextTrackList;
import com.valsafen.android.api.player.track.texttrack.TextTrackMode;
import com.valsafen.android.api.player.track.texttrack.TextTrackReadyState;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.player.track.AbstractTrack;
import com.valsafen.android.internal.player.track.TrackList;
import com.valsafen.android.internal.player.texttrack.TextTrackFactory;
import com.valsafen.android.internal.player.texttrack.TextTrackImpl;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.JsonIdReader;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Iterator;

public class TextTrackListImpl extends TrackList<TextTrackImpl>
        implements TextTrackList, InternalEventDispatcher<TrackListEvent> {

    public static final String PLAYER_TEXT_TRACKS = "player.textTracks";
    public static final String JAVA_TEXTTRACKS_JS_INTERFACE = "valsafenJavaTextTracks";
    public static final String JS_ATTACH_ADD_TEXT_TRACK_PROCESSOR_FUNC = "valsafenEventProcessors.attachAddTextTrackProcessor();";

    public final TextTrackFactory trackFactory;

    /**
     * The attach script runs last, only after this object is exposed to JavaScript and the factory
     * that handleAddTextTrackEvent relies on exists.
     */
    public TextTrackListImpl(AbstractEventDispatcher eventDispatcher, JavaScriptBridge javaScriptInterface) {
        super(eventDispatcher);
        javaScriptInterface.addJavascriptInterface(this, JAVA_TEXTTRACKS_JS_INTERFACE);
        trackFactory = TextTrackFactory.createFactory(javaScriptInterface, eventDispatcher, this);
        javaScriptInterface.evaluate(JS_ATTACH_ADD_TEXT_TRACK_PROCESSOR_FUNC);
    }

    @Override
    public void onTrackEvent(TextTrackImpl abstractTrack, final JsonObjectWrapper object) {
        TextTrackImpl track = (TextTrackImpl) abstractTrack;
        // Events for an unknown track or without a payload are ignored.
        if (track == null || object == null) {
            return;
        }
        // Both values come from the nested "track" object: mode as a string and readyState as an
        // integer, each converted by its enum's from method.
        JsonObjectWrapper trackDetails = JsonIdReader.read(object, "track");
        track.applyMode(TextTrackMode.from(trackDetails.getString("mode")));
        track.applyReadyState(TextTrackReadyState.from(trackDetails.getInt("readyState")));
    }

    @Override
    public EventType<? extends TrackListEvent<?, TextTrack>> getAddTrackEventType() {
        return TextTrackListEventTypes.ADDTRACK;
    }

    @Override
    public EventType<? extends TrackListEvent<?, TextTrack>> getRemoveTrackEventType() {
        return TextTrackListEventTypes.REMOVETRACK;
    }

    @Override
    public EventType<? extends TrackListEvent<?, TextTrack>> getTrackEventType() {
        return TextTrackListEventTypes.TRACKLISTCHANGE;
    }

    @JavascriptInterface
    public TextTrackImpl handleAddTextTrackEvent(String trackStr) {
        // The factory turns the track JSON into a TextTrackImpl, and the same raw string is then
        // dispatched as an ADDTRACK event under the player.textTracks reference.
        TextTrackImpl track = trackFactory.getTrack(trackStr);
        getPlayerEventDispatcher().handleEvent(getJsRef(), TextTrackListEventTypes.ADDTRACK.getName(), trackStr);
        return track;
    }
    
    @Override
    public String getJsRef() {
        return PLAYER_TEXT_TRACKS;
    }

    @Override
    public Iterator<TextTrack> iterator() {
        // Returns a snapshot so callers can iterate while tracks are added or removed.
        return new ArrayList<TextTrack>(trackList).iterator();
    }

    @Override
    public String toString() {
        return "TextTrackListImpl{" +
                "trackList=" + trackList +
                '}' + super.toString();
    }
}

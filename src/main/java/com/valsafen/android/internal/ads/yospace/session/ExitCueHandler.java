/*
 * Listens for EXITCUE events on one metadata text track and hands the exited cue and its track to
 * Id3MetadataHandler.notifyCueMetadata.
 */
package com.valsafen.android.internal.ads.yospace.session;

import com.valsafen.android.api.event.track.texttrack.ExitCueEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

public class ExitCueHandler extends Id3MetadataHandler.TrackCueProcessor {
    public final Id3MetadataHandler handler;

    public ExitCueHandler(Id3MetadataHandler id3MetadataHandler, TextTrack textTrack) {
        // The qualified super call is needed because TrackCueProcessor is an inner class and needs
        // an enclosing Id3MetadataHandler.
        id3MetadataHandler.super(textTrack);
        this.handler = id3MetadataHandler;
    }

    public void onExitCue(ExitCueEvent exitCueEvent) {
        Id3MetadataHandler.notifyCueMetadata(this.handler, this.track, exitCueEvent.getCue());
    }

    @Override
    public void handle(ExitCueEvent event, JsonObjectWrapper context) {
        onExitCue(event);
    }
}

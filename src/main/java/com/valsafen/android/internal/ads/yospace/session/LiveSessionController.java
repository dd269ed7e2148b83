/*
 * Controller for live streams. On top of the base behaviour it owns a TimedMetadata source and an
 * Id3MetadataHandler that feeds it from ID3 cues. bindSession hands that source to the session,
 * registerPlayerEvents also subscribes the handler, and release also unsubscribes it.
 */
package com.valsafen.android.internal.ads.yospace.session;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.internal.adimpl.yospace.YoSpaceUiBridge;
import com.valsafen.android.internal.player.PlayerImpl;
import com.yospace.android.hls.analytic.Session;
import com.yospace.android.hls.analytic.SessionLive;
import com.yospace.hls.TimedMetadata;
import com.yospace.util.event.EventSourceImpl;

public class LiveSessionController extends AbstractSessionController<SessionLive> {
    public final EventSourceImpl<TimedMetadata> metadataSource = new EventSourceImpl<TimedMetadata>();
    public final Id3MetadataHandler id3Handler;

    public LiveSessionController(PlayerImpl player, TypedSource yospaceTypedSource, YoSpaceUiBridge uiBridge) {
        super(player, yospaceTypedSource, uiBridge);
        // The handler is built here but listens only once registerPlayerEvents runs after the
        // session arrives.
        this.id3Handler = new Id3MetadataHandler(player.getTextTracksInternal(), metadataSource);
    }

    @Override
    public void registerPlayerEvents() {
        super.registerPlayerEvents();
        this.id3Handler.subscribe();
    }

    @Override
    public void bindSession() {
        super.bindSession();
        getSession().setTimedMetadataSource(metadataSource);
    }

    @Override
    public void release() {
        super.release();
        this.id3Handler.unsubscribe();
    }

    @Override
    public void requestSession(RequestCallback<SessionLive> doneCallback, RequestCallback<Session.State> errorCallback) {
        // SessionStateListener routes the result, and on success SessionResultCallback stores and
        // binds the session before doneCallback receives it.
        SessionLive.create(
                new SessionStateListener<SessionLive>(
                        new SessionResultCallback(this, doneCallback),
                        errorCallback
                ), createSessionProperties());
    }
}

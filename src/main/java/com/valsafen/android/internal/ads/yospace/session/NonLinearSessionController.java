/*
 * Controller used for VOD streams. It adds no player hooks of its own and only creates a
 * SessionNonLinear, with the same chain as the live controller: SessionStateListener routes the
 * state, SessionResultCallback stores and binds the session, and then doneCallback receives it.
 */
package com.valsafen.android.internal.ads.yospace.session;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.internal.adimpl.yospace.YoSpaceUiBridge;
import com.valsafen.android.internal.player.PlayerImpl;
import com.yospace.android.hls.analytic.Session;
import com.yospace.android.hls.analytic.SessionNonLinear;

public class NonLinearSessionController extends AbstractSessionController<SessionNonLinear> {
    public NonLinearSessionController(PlayerImpl player, TypedSource yospaceTypedSource, YoSpaceUiBridge uiBridge) {
        super(player, yospaceTypedSource, uiBridge);
    }

    @Override
    public void requestSession(RequestCallback<SessionNonLinear> doneCallback, RequestCallback<Session.State> errorCallback) {
        SessionNonLinear.create(
                new SessionStateListener<SessionNonLinear>(
                        new SessionResultCallback(this, doneCallback),
                        errorCallback
                ), createSessionProperties());
    }
}

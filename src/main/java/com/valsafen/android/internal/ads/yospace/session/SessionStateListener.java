/*
 * Listens for the Yospace session event and turns the session's state into exactly one callback
 * per event. INITIALISED passes the session to doneCallback. NO_ANALYTICS, NOT_INITIALISED and any
 * other state pass that state to errorCallback. Each case also writes a log line, at info level
 * for success and at warning level otherwise.
 */
package com.valsafen.android.internal.ads.yospace.session;

import android.util.Log;

import com.valsafen.android.api.player.RequestCallback;
import com.yospace.android.hls.analytic.Session;
import com.yospace.util.event.Event;
import com.yospace.util.event.EventListener;

public class SessionStateListener<T extends Session> implements EventListener<Session> {
    public static final String TAG = SessionStateListener.class.getSimpleName();
    public final RequestCallback<T> doneCallback;
    public final RequestCallback<Session.State> errorCallback;

    public SessionStateListener(RequestCallback<T> doneCallback, RequestCallback<Session.State> errorCallback) {
        this.doneCallback = doneCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void handle(Event<Session> event) {
        // The session is read from the event payload, not from a stored field.
        Session session = (Session) event.getPayload();
        switch (session.getState()) {
            case INITIALISED:
                Log.i(TAG, "initialiseYospace - Yospace analytics session initialised");
                // Unchecked cast to T; the controller that built the listener fixes T, for example
                // SessionLive for the live controller.
                doneCallback.handleResult((T) session);
                return;
            case NO_ANALYTICS:
                Log.w(TAG, "initialiseYospace - Video URL does not refer to a Yospace stream, no analytics session created");
                errorCallback.handleResult(Session.State.NO_ANALYTICS);
                return;
            case NOT_INITIALISED:
                Log.w(TAG, "initialiseYospace - Failed to initialise analytics session");
                errorCallback.handleResult(Session.State.NOT_INITIALISED);
                return;
            default:
                // Any other state is reported through the error callback
                Log.w(TAG, "Unknown session state: " + session.getState());
                errorCallback.handleResult(session.getState());
                break;
        }
    }
}

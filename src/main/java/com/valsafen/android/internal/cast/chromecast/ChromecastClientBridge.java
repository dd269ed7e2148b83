/*
 * Exposes Chromecast availability and session control to a web page, and pushes changes back by
 * evaluating calls on a page-side upward bridge object. The constructor registers three listeners
 * on the main thread: a cast-state listener, a session-manager listener and a media-route
 * callback. Cast-state changes are mapped onto ConnectionState, stored in state and announced to
 * the page, and a ChromecastSessionBridge is built for the connected session when a change to
 * CONNECTED is accepted. The page starts or stops sessions through interface methods that move the
 * work to the main thread. release() removes the listeners, and the player pause and resume hooks
 * forward to the current session bridge.
 */
package com.valsafen.android.internal.cast.chromecast;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.cast.chromecast.PlayerCastState;
import com.valsafen.android.internal.cast.chromecast2.ChromecastImpl;
import com.valsafen.android.internal.cast.chromecast2.GlobalChromecastImpl;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.utils.ThreadUtil;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

/**
 * A JavaScript bridge that notifies a web page of Chromecast availability and session status.
 */
public class ChromecastClientBridge {

    public final static String CHROMECAST_CLIENT_EVENT_HANDLER = "chromecastClientBridge";

    /**
     * Name of the page-side object whose notify methods are evaluated to push session events into
     * the page.
     */
    public final static String CHROMECAST_CLIENT_UPWARD_BRIDGE = "chromecastClientUpwardBridge";

    public final ChromecastImpl chromecast;

    public final SessionListener sessionManagerListener;

    public final CastStateObserver castStateListener;

    public final CastContext castContext;

    public final SessionManager sessionManager;

    public final MediaRouter mediaRouter;

    public final MediaRouter.Callback mediaRouterCallback;

    public final JavaScriptBridge javaScript;

    public final CastStrategy castStrategy;

    /**
     * Last state announced to the page; it starts as AVAILABLE and is replaced only by the
     * constructor or by onCastStateChanged when the mapped state differs.
     */
    public ConnectionState state = ConnectionState.AVAILABLE;

    /**
     * Bridge for the connected session, or null when there is none; the page obtains it through
     * getCurrentSession().
     */
    public ChromecastSessionBridge chromecastSessionBridge = null;

    /**
     * Set by onPlayerPaused and cleared by onPlayerResumed; when a disconnect is handled while it
     * is set, the page's player is paused as well.
     */
    public boolean isPlayerPaused = false;

    /**
     * Constructor.
     *
     * @param chromecast the Chromecast API impl.
     * @param context    the Android context.
     * @param javaScript the JavaScript bridge.
     * @param strategy   the cast strategy.
     */
    public ChromecastClientBridge(ChromecastImpl chromecast, final Context context, JavaScriptBridge javaScript, CastStrategy strategy) {
        // Construction must run on the main thread, because the cast context, route and session
        // objects below are registered and used there.
        ThreadUtil.assertMainThread();

        this.chromecast = chromecast;
        this.javaScript = javaScript;
        this.castStrategy = strategy;
        this.castContext = CastContext.getSharedInstance(context);
        this.mediaRouter = MediaRouter.getInstance(context);
        this.sessionManager = castContext.getSessionManager();
        this.castStateListener = new CastStateObserver();
        this.sessionManagerListener = new SessionListener();
        this.mediaRouterCallback = new RouteCallback();

        // Registration uses castStateListener, sessionManagerListener and mediaRouterCallback, so
        // it runs only after all three are assigned.
        registerListeners();

        javaScript.addInterface(this, CHROMECAST_CLIENT_EVENT_HANDLER);
        // Announces the initial AVAILABLE state to the page as soon as the interface is reachable.
        javaScript.evaluateScript(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStateChange()");

        // If cast state is already CONNECTED, then create a bridge for the current session.
        if (castContext.getCastState() == CastState.CONNECTED) {
            // An already connected session is adopted only under the AUTO strategy; otherwise
            // state stays AVAILABLE until the cast-state listener reports a change.
            if (strategy == CastStrategy.AUTO) {
                // Set before the bridge is built and the page is notified, so a getState() call
                // made in response already reads CONNECTED.
                state = ConnectionState.CONNECTED;
                chromecastSessionBridge = new ChromecastSessionBridge(sessionManager.getCurrentCastSession(), javaScript, strategy);
                javaScript.evaluateScript(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStartSucceeded()");
                javaScript.evaluateScript(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStateChange()");
            }
        }
    }

    private void registerListeners() {
        ThreadUtil.assertMainThread();
        castContext.addCastStateListener(castStateListener);
        sessionManager.addSessionManagerListener(sessionManagerListener);
        // The merged selector is the one the cast context is configured with, so the route
        // callback hears about the routes it manages.
        MediaRouteSelector mediaRouteSelector = castContext.getMergedSelector();
        mediaRouter.addCallback(mediaRouteSelector, mediaRouterCallback);
    }

    /**
     * Called by JavaScript side to retrieve the current state of the Chromecast session.
     *
     * @return the current state of the Chromecast session.
     */
    @JavascriptInterface
    public String getState() {
        // Returns the enum constant name, e.g. CONNECTED, not the lower-case @SerializedName form,
        // because toString() is not overridden.
        return state.toString();
    }

    /**
     * Called by JavaScript side to establish a new Chromecast session.
     */
    @JavascriptInterface
    public void startSession() {
        // The session work is moved to the main thread, where the cast context and its listeners
        // are used.
        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                // When already connected, the listener is called directly so the page gets the
                // same path as a fresh connection; if state is already CONNECTED, nothing new is
                // sent.
                if (castContext.getCastState() == CastState.CONNECTED) {
                    castStateListener.onCastStateChanged(CastState.CONNECTED);
                } else {
                    // The runnable only reports 'abort' to the page through
                    // notifySessionStartFailed; when it runs is decided by GlobalChromecastImpl.
                    GlobalChromecastImpl.getInstance().startSessionOnCancel(new Runnable() {

                        @Override
                        public void run() {
                            // Let the caller know that starting the session has been aborted.
                            javaScript.evaluateScript(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStartFailed('" + "abort" + "')", JavaScriptBridge.NOOP_HANDLER);
                        }
                    });
                }
            }
        });
    }

    /**
     * Called by JavaScript side to end the Chromecast session.
     *
     * @param killSession true to kill the session, false to stop it.
     */
    @JavascriptInterface
    public void stopSession(final boolean killSession) {
        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                // killSession is passed to endCurrentSession as its stop-casting flag: true also
                // stops the receiver app, false only disconnects this sender.
                sessionManager.endCurrentSession(killSession);
            }
        });
    }

    /**
     * Unregisters the cast listeners.
     */
    public void release() {
        // Removal is posted to the main thread, the same thread on which registerListeners added
        // them.
        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                unregisterListeners();
            }
        });
    }

    private void unregisterListeners() {
        ThreadUtil.assertMainThread();
        castContext.removeCastStateListener(castStateListener);
        sessionManager.removeSessionManagerListener(sessionManagerListener);
        mediaRouter.removeCallback(mediaRouterCallback);
    }

    /**
     * Marks the player paused and releases the session bridge if one exists; the reference is kept
     * so onPlayerResumed can resume the same bridge.
     */
    public void onPlayerPaused() {
        isPlayerPaused = true;
        if (chromecastSessionBridge != null) {
            chromecastSessionBridge.release();
        }
    }

    /**
     * Clears the paused flag and calls resume() on the session bridge, if there is one.
     */
    public void onPlayerResumed() {
        isPlayerPaused = false;
        if (chromecastSessionBridge != null) {
            chromecastSessionBridge.resume();
        }
    }

    /**
     * Called by JavaScript side to retrieve the session bridge for the current session.
     */
    @JavascriptInterface
    public ChromecastSessionBridge getCurrentSession() {
        // Returns null until a connection is adopted, and again after any non-connected state is
        // handled.
        return chromecastSessionBridge;
    }

    /**
     * Maps Google Cast state codes onto ConnectionState and keeps chromecastSessionBridge and the
     * page in step with the result.
     */
    public class CastStateObserver implements CastStateListener {

        @Override
        public void onCastStateChanged(int castState) {
            // Default for any cast state other than NOT_CONNECTED, CONNECTING and CONNECTED.
            ConnectionState newState = ConnectionState.UNAVAILABLE;
            if (castState == CastState.NOT_CONNECTED) {
                newState = ConnectionState.AVAILABLE;
            } else if (castState == CastState.CONNECTING) {
                newState = ConnectionState.CONNECTING;

            } else if (castState == CastState.CONNECTED) {
                newState = ConnectionState.CONNECTED;

                // Restart the chromecast object if it is not already connecting or connected.
                if (chromecast.getState() != PlayerCastState.CONNECTING && chromecast.getState() != PlayerCastState.CONNECTED) {
                    // The player-side Chromecast object was neither connecting nor connected, so
                    // it is started and the method returns early, leaving state, the bridge and
                    // the page unchanged on this call.
                    chromecast.start();
                    return;
                }

            }
            // Only a changed state reaches the page; for example, CONNECTING reported twice sends
            // one notification.
            if (newState != state) {
                state = newState;
                if (castState == CastState.CONNECTED) {
                    // On the main thread a new bridge is built from the current cast session
                    // before the page is told the start succeeded, so a getCurrentSession() call
                    // made in response finds it.
                    ThreadUtil.runOrPostToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            chromecastSessionBridge = new ChromecastSessionBridge(sessionManager.getCurrentCastSession(), javaScript, castStrategy);
                            javaScript.evaluateScript(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStartSucceeded()", JavaScriptBridge.NOOP_HANDLER);
                            javaScript.evaluateScript(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStateChange()", JavaScriptBridge.NOOP_HANDLER);
                        }
                    });
                } else {
                    // Any non-connected state drops the session bridge before the page is
                    // notified, so a getState() or getCurrentSession() call made in response sees
                    // the disconnect.
                    chromecastSessionBridge = null;
                    javaScript.evaluateScript(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStateChange()", JavaScriptBridge.NOOP_HANDLER);
                    // When casting ends while the player is paused, the page's own player is
                    // paused too.
                    if (isPlayerPaused) {
                        javaScript.evaluateScript("player.pause()", JavaScriptBridge.NOOP_HANDLER);
                    }
                }
            }
        }
    }

    /**
     * Only start failures are forwarded to the page; every other session callback is empty.
     */
    public class SessionListener implements SessionManagerListener {

        @Override
        public void onSessionStarting(Session session) {
        }

        @Override
        public void onSessionStarted(Session session, String sessionId) {
        }

        @Override
        public void onSessionStartFailed(Session session, int error) {
            // The numeric error is turned into its Cast status code name, which the page receives
            // as the failure reason.
            String errorMessage = CastStatusCodes.getStatusCodeString(error);
            javaScript.evaluateScript(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStartFailed('" + errorMessage + "')", JavaScriptBridge.NOOP_HANDLER);
        }

        @Override
        public void onSessionEnding(Session session) {
        }

        @Override
        public void onSessionEnded(Session session, int error) {
        }

        @Override
        public void onSessionSuspended(Session session, int reason) {
        }

        @Override
        public void onSessionResuming(Session session, String sessionId) {
        }

        @Override
        public void onSessionResumed(Session session, boolean wasSuspended) {
        }

        @Override
        public void onSessionResumeFailed(Session session, int error) {
        }
    }

    /**
     * Ends the cast session when a media route is unselected, choosing kill or stop by the
     * unselect reason.
     */
    public class RouteCallback extends MediaRouter.Callback {

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
            super.onRouteUnselected(router, route, reason);

            // Reasons 0, 2 and 3 call stopSession(true), reason 1 calls stopSession(false), and
            // any other reason is ignored.
            switch (reason) {
                case 0:
                case 2:
                case 3:
                    stopSession(true);
                    break;
                case 1:
                    stopSession(false);
                    break;
                default:
                    break;
            }
        }
    }
}

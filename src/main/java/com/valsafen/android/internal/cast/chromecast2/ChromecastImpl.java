/*
 * Per-player Chromecast control that drives the web player's cast object through script calls and
 * mirrors its error and cast-state events into local fields. The constructor builds a client
 * bridge and registers two event processors on the player's dispatcher. dispose releases the
 * bridge and unregisters the processors, with a flag guarding against registering or removing them
 * twice. start, stop, join, leave and setSource are fire-and-forget script calls, while isCasting
 * and getReceiverName read the client bridge's current session.
 */
package com.valsafen.android.internal.cast.chromecast2;

import android.content.Context;

import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.cast.chromecast.CastError;
import com.valsafen.android.api.cast.chromecast.Chromecast;
import com.valsafen.android.api.cast.chromecast.PlayerCastState;
import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.chromecast.CastErrorEvent;
import com.valsafen.android.api.event.chromecast.CastStateChangeEvent;
import com.valsafen.android.api.event.chromecast.ChromecastEvent;
import com.valsafen.android.api.event.chromecast.ChromecastEventTypes;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.internal.cast.chromecast.ChromecastClientBridge;
import com.valsafen.android.internal.cast.chromecast.ChromecastSessionBridge;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.GsonHelper;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

public class ChromecastImpl implements Chromecast, InternalEventDispatcher<ChromecastEvent> {

    public static final String CHROMECAST_TAG = "Chromecast";
    public static final String CHROMECAST_START = "player.cast.chromecast.start()";
    public static final String CHROMECAST_STOP = "player.cast.chromecast.stop()";
    /**
     * Script prefix; setSource appends either the source JSON or the literal undefined.
     */
    public static final String CHROMECAST_SET_SOURCE = "player.cast.chromecast.source = ";

    public static final String CHROMECAST_JS_OBJECT = "player.cast.chromecast";
    public static final String CHROMECAST_JOIN = "player.cast.chromecast.join()";
    public static final String CHROMECAST_LEAVE = "player.cast.chromecast.leave()";


    public final JavaScriptBridge javaScript;
    public final AbstractEventDispatcher playerEventDispatcher;
    public final ChromecastClientBridge clientBridge;

    /**
     * Last error from an ERROR event; null until one arrives, and never cleared here.
     */
    public CastError lastError;
    /**
     * Starts as UNAVAILABLE and changes only when a STATECHANGE event is processed.
     */
    public PlayerCastState lastPlayerCastState = PlayerCastState.UNAVAILABLE;

    /**
     * Makes attaching happen at most once and detaching happen only after attaching.
     */
    public boolean areProcessorsAttached = false;

    /**
     * Stores the event's error in lastError; an event that is not a CastErrorEvent fails the cast.
     */
    public final EventProcessor<CastErrorEvent> errorProcessor = new EventProcessor() {
        @Override
        public void handle(Event event, JsonObjectWrapper data) {
            handleError((CastErrorEvent) event);
        }

        public void handleError(CastErrorEvent event) {
            lastError = event.getError();
        }
    };

    /**
     * Stores the reported state in lastPlayerCastState; an event that is not a
     * CastStateChangeEvent fails the cast.
     */
    public final EventProcessor<CastStateChangeEvent> stateChangeProcessor = new EventProcessor() {
        @Override
        public void handle(Event event, JsonObjectWrapper data) {
            handleStateChange((CastStateChangeEvent) event);
        }

        public void handleStateChange(CastStateChangeEvent event) {
            lastPlayerCastState = event.getState();
        }
    };

    public ChromecastImpl(JavaScriptBridge javaScript, AbstractEventDispatcher playerEventDispatcher, Context context, CastStrategy strategy) {
        this.javaScript = javaScript;
        this.playerEventDispatcher = playerEventDispatcher;
        // The bridge receives this object while the constructor is still running, before the
        // processors are attached.
        this.clientBridge = new ChromecastClientBridge(this, context, javaScript, strategy);
        attachProcessors();
    }

    public void dispose() {
        // The bridge is released on every call, but the processors are removed only once because
        // of the flag.
        this.clientBridge.release();
        if (areProcessorsAttached) {
            playerEventDispatcher.removeEventProcessor(this, ChromecastEventTypes.ERROR, this.errorProcessor);
            playerEventDispatcher.removeEventProcessor(this, ChromecastEventTypes.STATECHANGE, this.stateChangeProcessor);
            areProcessorsAttached = false;
        }
    }

    @Override
    public <T extends ChromecastEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.addEventListener(this, type, listener);
    }

    @Override
    public String getJsRef() {
        return CHROMECAST_JS_OBJECT;
    }

    @Override
    public CastError getError() {
        return lastError;
    }

    @Override
    public AbstractEventDispatcher getPlayerEventDispatcher() {
        return this.playerEventDispatcher;
    }

    @Override
    public String getReceiverName() {
        // Null when no cast session is active.
        ChromecastSessionBridge currentSession = clientBridge.getCurrentSession();
        if (currentSession != null) {
            return currentSession.getReceiverName();
        }
        return null;
    }

    @Override
    public PlayerCastState getState() {
        return lastPlayerCastState;
    }

    @Override
    public boolean isCasting() {
        // Based on the client bridge's session, not on lastPlayerCastState, so the two can
        // disagree.
        return clientBridge.getCurrentSession() != null;
    }

    @Override
    public void join() {
        javaScript.execute(CHROMECAST_JOIN, JavaScriptBridge.NOOP_HANDLER);
    }

    @Override
    public void leave() {
        javaScript.execute(CHROMECAST_LEAVE, JavaScriptBridge.NOOP_HANDLER);
    }

    @Override
    public <T extends ChromecastEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.removeEventListener(this, type, listener);
    }

    @Override
    public void setSource(SourceDescription source) {
        // A null source becomes the script literal undefined, not JSON null; for example, a null
        // source runs player.cast.chromecast.source = undefined.
        String sourceJson = source == null ? "undefined" : GsonHelper.toJson(source);
        javaScript.execute(CHROMECAST_SET_SOURCE + sourceJson, JavaScriptBridge.NOOP_HANDLER);
    }

    @Override
    public void start() {
        javaScript.execute(CHROMECAST_START, JavaScriptBridge.NOOP_HANDLER);
    }

    @Override
    public void stop() {
        javaScript.execute(CHROMECAST_STOP, JavaScriptBridge.NOOP_HANDLER);
    }

    private void attachProcessors() {
        if (!this.areProcessorsAttached) {
            playerEventDispatcher.addEventProcessor(this, ChromecastEventTypes.ERROR, this.errorProcessor);
            playerEventDispatcher.addEventProcessor(this, ChromecastEventTypes.STATECHANGE, this.stateChangeProcessor);
            this.areProcessorsAttached = true;
        }
    }

    /**
     * Called from CastImpl.onPause; the client bridge decides what pausing does.
     */
    public void pause() {
        clientBridge.onPlayerPaused();
    }

    public void resume() {
        clientBridge.onPlayerResumed();
    }

}

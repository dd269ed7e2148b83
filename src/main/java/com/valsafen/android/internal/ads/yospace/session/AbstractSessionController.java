/*
 * Obtains a Yospace analytics session for a typed source and keeps it supplied with player state.
 * The static create method picks the subclass, and its requestSession starts creating the session.
 * When the session arrives, it is stored, bound to the shared playerStateSource and to an
 * analytics listener, and the PLAYING, PAUSE and ENDED processors are added to the player's
 * dispatcher. Each processor asks the player for its current time and hands a playback state to
 * PlayheadStateCallback, and PLAYING also restarts a repeating playhead timer. release undoes all
 * of this.
 */
package com.valsafen.android.internal.ads.yospace.session;

import com.valsafen.android.api.event.player.EndedEvent;
import com.valsafen.android.api.event.player.PauseEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.PlayingEvent;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.ssai.StreamType;
import com.valsafen.android.api.source.ssai.YoSpaceDescription;
import com.valsafen.android.api.source.ssai.yospace.YoSpaceLogLevelConfiguration;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.adimpl.yospace.YoSpaceUiBridge;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;
import com.yospace.android.hls.analytic.Session;
import com.yospace.hls.player.PlaybackState;
import com.yospace.hls.player.PlayerState;
import com.yospace.util.event.EventSourceImpl;

import java.util.Timer;

/**
 * T is the concrete session type the subclass creates; session stays null until a request
 * succeeds, so methods that use it must run only after that.
 */
public abstract class AbstractSessionController<T extends Session> {
    public static final String TAG = "h";
    /**
     * Shared event source that bindSession hands to the session; other classes reach it through
     * getPlayerStateSource.
     */
    public final EventSourceImpl<PlayerState> playerStateSource = new EventSourceImpl<PlayerState>();
    /**
     * The same instance is added in registerPlayerEvents and removed in release, so both calls
     * refer to this exact object.
     */
    public EventProcessor<PlayingEvent> playingEventEventProcessor = new EventProcessor<PlayingEvent>() {
        public void onPlaying() {
            // Once the current time is known the playhead timer is (re)started
            player.requestCurrentTime(new PlayheadStateCallback(AbstractSessionController.this, PlaybackState.PLAYING, new PlayheadStartTask(AbstractSessionController.this)));
        }

        @Override
        public void handle(PlayingEvent event, JsonObjectWrapper context) {
            onPlaying();
        }
    };
    /**
     * Pause passes no follow-up task, unlike PLAYING, so it reports PAUSED without touching the
     * playhead timer itself.
     */
    public EventProcessor<PauseEvent> pauseEventEventProcessor = new EventProcessor<PauseEvent>() {
        public void onPause() {
            AbstractSessionController.updatePlaybackState(AbstractSessionController.this, PlaybackState.PAUSED);
        }

        @Override
        public void handle(PauseEvent event, JsonObjectWrapper context) {
            onPause();
        }
    };
    /**
     * An ended stream is reported to the session as STOPPED.
     */
    public EventProcessor<EndedEvent> endedEventEventProcessor = new EventProcessor<EndedEvent>() {
        public void onEnded() {
            AbstractSessionController.updatePlaybackState(AbstractSessionController.this, PlaybackState.STOPPED);
        }

        @Override
        public void handle(EndedEvent event, JsonObjectWrapper context) {
            onEnded();
        }
    };
    public final PlayerImpl player;
    public final TypedSource yospaceTypedSource;
    public final YoSpaceUiBridge uiBridge;
    /**
     * Created by startPlayheadTimer; release cancels it and sets it back to null.
     */
    public Timer playheadTimer;
    /**
     * Set by SessionResultCallback when creation succeeds; release checks for null before
     * shutdown.
     */
    public T session;

    public AbstractSessionController(PlayerImpl player, TypedSource yospaceTypedSource, YoSpaceUiBridge uiBridge) {
        this.player = player;
        this.yospaceTypedSource = yospaceTypedSource;
        this.uiBridge = uiBridge;
    }

    /**
     * A VOD stream type gets NonLinearSessionController, and every other type gets
     * LiveSessionController; getSsai must return a YoSpaceDescription or the cast throws.
     */
    public static AbstractSessionController create(PlayerImpl player, TypedSource typedSource, YoSpaceUiBridge uiBridge) {
        if (((YoSpaceDescription) typedSource.getSsai()).getStreamType() == StreamType.VOD) {
            return new NonLinearSessionController(player, typedSource, uiBridge);
        }
        return new LiveSessionController(player, typedSource, uiBridge);
    }

    public static YoSpaceUiBridge getUiBridge(AbstractSessionController controller) {
        return controller.uiBridge;
    }

    public static EventSourceImpl getPlayerStateSource(AbstractSessionController controller) {
        return controller.playerStateSource;
    }

    /**
     * Starts asynchronous creation; exactly one of the two callbacks later reports success with
     * the session or failure with its state.
     */
    public abstract void requestSession(RequestCallback<T> requestCallback, RequestCallback<Session.State> errorCallback);

    /**
     * Starts from the source URL and adds one debug flag for each enabled option of the log level
     * configuration; the options are checked independently, so any combination can be set, and
     * with none enabled no flag is added.
     */
    public Session.SessionProperties createSessionProperties() {
        Session.SessionProperties sessionProperties = new Session.SessionProperties(yospaceTypedSource.getSrc());
        YoSpaceLogLevelConfiguration logLevelConfiguration = ((YoSpaceDescription) yospaceTypedSource.getSsai()).getLogLevel();
        if (logLevelConfiguration.isPollingEnabled()) {
            sessionProperties.addDebugFlags(4);
        }
        if (logLevelConfiguration.isId3TagsEnabled()) {
            sessionProperties.addDebugFlags(32);
        }
        if (logLevelConfiguration.isParsingEnabled()) {
            sessionProperties.addDebugFlags(64);
        }
        if (logLevelConfiguration.isReportsEnabled()) {
            sessionProperties.addDebugFlags(16);
        }
        if (logLevelConfiguration.isHttpEnabled()) {
            sessionProperties.addDebugFlags(2048);
        }
        if (logLevelConfiguration.isRawXmlEnabled()) {
            sessionProperties.addDebugFlags(8);
        }
        return sessionProperties;
    }

    public T getSession() {
        return this.session;
    }

    /**
     * Requires session to be set, else it throws NullPointerException; SessionResultCallback calls
     * it right after storing the session, and subclasses extend it.
     */
    public void bindSession() {
        this.session.setPlayerStateSource(this.playerStateSource);
        YospaceAnalyticsListener yospaceAnalyticsListener = new YospaceAnalyticsListener(this.uiBridge);
        this.session.addAnalyticListener(yospaceAnalyticsListener);
    }

    /**
     * The timer is cancelled first so no further playhead ticks are scheduled; then ads are
     * cleared, the session is shut down and the three processors are removed, with timer, bridge
     * and session each allowed to be null.
     */
    public void release() {
        if (this.playheadTimer != null) {
            this.playheadTimer.cancel();
            this.playheadTimer = null;
        }
        YoSpaceUiBridge yoSpaceUiBridge = this.uiBridge;
        if (yoSpaceUiBridge != null) {
            yoSpaceUiBridge.removeAllAds();
        }
        T t = this.session;
        if (t != null) {
            t.shutdown();
        }
        this.player.getPlayerEventDispatcher().removeEventProcessor(this.player, PlayerEventTypes.PLAYING, this.playingEventEventProcessor);
        this.player.getPlayerEventDispatcher().removeEventProcessor(this.player, PlayerEventTypes.PAUSE, this.pauseEventEventProcessor);
        this.player.getPlayerEventDispatcher().removeEventProcessor(this.player, PlayerEventTypes.ENDED, this.endedEventEventProcessor);
    }

    /**
     * Called only after the session is bound, so the handlers report state for an existing
     * session.
     */
    public void registerPlayerEvents() {
        this.player.getPlayerEventDispatcher().addEventProcessor(this.player, PlayerEventTypes.PLAYING, this.playingEventEventProcessor);
        this.player.getPlayerEventDispatcher().addEventProcessor(this.player, PlayerEventTypes.PAUSE, this.pauseEventEventProcessor);
        this.player.getPlayerEventDispatcher().addEventProcessor(this.player, PlayerEventTypes.ENDED, this.endedEventEventProcessor);
    }

    /**
     * Any running timer is cancelled before a new one is made, so repeated PLAYING events replace
     * the timer rather than adding one; PlayheadUpdateTask runs at once and then every 250 ms,
     * four times a second.
     */
    public static void startPlayheadTimer(AbstractSessionController h) {
        if (h.playheadTimer != null) {
            h.playheadTimer.cancel();
            h.playheadTimer = null;
        }
        h.playheadTimer = new Timer();
        h.playheadTimer.schedule(new PlayheadUpdateTask(h), 0, 250);
    }

    /**
     * No follow-up task is given, so only the state and current time reach PlayheadStateCallback.
     */
    public static void updatePlaybackState(AbstractSessionController h, PlaybackState playbackState) {
        h.player.requestCurrentTime(new PlayheadStateCallback(h, playbackState, null));
    }

}

// Stand-in for the Yospace Android SDK (com.yospace), which no public registry serves.
package com.yospace.android.hls.analytic;

import com.yospace.hls.player.PlayerState;
import com.yospace.util.event.EventSourceImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An analytics session of a stream. The stand-in contacts no server: the stream plays from its
 * own URL, and the session only keeps its listeners and the player state source.
 */
public abstract class Session {

    public enum State { INITIALISED, NO_ANALYTICS, NOT_INITIALISED, SHUT_DOWN }

    public static class SessionProperties {
        public final String url;
        public int debugFlags;

        public SessionProperties(String url) {
            this.url = url;
        }

        public void addDebugFlags(int flags) {
            debugFlags |= flags;
        }
    }

    public final SessionProperties properties;
    public final List<AnalyticEventListener> analyticListeners = new CopyOnWriteArrayList<>();
    public EventSourceImpl<PlayerState> playerStateSource;
    public State state;

    protected Session(SessionProperties properties) {
        this.properties = properties;
        this.state = properties.url == null ? State.NOT_INITIALISED : State.INITIALISED;
    }

    public String getPlayerUrl() {
        return properties.url;
    }

    public State getState() {
        return state;
    }

    public void setPlayerStateSource(EventSourceImpl<PlayerState> playerStateSource) {
        this.playerStateSource = playerStateSource;
    }

    public void addAnalyticListener(AnalyticEventListener listener) {
        analyticListeners.add(listener);
    }

    public void shutdown() {
        state = State.SHUT_DOWN;
        analyticListeners.clear();
    }

    public void onLinearClickThrough() {
    }

    public void onNonlinearClickThrough(String url) {
    }
}

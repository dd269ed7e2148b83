/*
 * Process-wide singleton holding the listeners told of the player activity's pause and resume.
 * onPause and onResume call them in registration order, and onDestroy empties the list.
 */
package com.valsafen.android.internal.util.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the player view's onPause and onResume to every registered listener.
 */
public class LifeCycleManager {

    public static LifeCycleManager instance;

    /**
     * Copy-on-write, so a listener may unregister itself during onPause or onResume without
     * breaking the loop.
     */
    public final List<LifeCycleListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized LifeCycleManager getInstance() {
        if (instance == null) {
            instance = new LifeCycleManager();
        }
        return instance;
    }

    public void addLifeCycleListener(LifeCycleListener listener) {
        // A listener already present is not added again, so it gets one call per pause or resume;
        // addListener and register share this rule.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addListener(LifeCycleListener listener) {
        addLifeCycleListener(listener);
    }

    public void register(LifeCycleListener listener) {
        addLifeCycleListener(listener);
    }

    public void removeListener(LifeCycleListener listener) {
        listeners.remove(listener);
    }

    public void unregister(LifeCycleListener listener) {
        removeListener(listener);
    }

    public void onPause() {
        for (LifeCycleListener listener : listeners) {
            listener.onTPVActivityPause();
        }
    }

    public void onResume() {
        for (LifeCycleListener listener : listeners) {
            listener.onTPVActivityResume();
        }
    }

    /**
     * The player view is gone: its listeners are dropped.
     */
    public void onDestroy() {
        // Clears the single shared list, so every listener must register again before it hears
        // another pause or resume.
        listeners.clear();
    }
}

/*
 * Pause and resume hooks that LifeCycleManager calls on every registered listener.
 */
package com.valsafen.android.internal.util.lifecycle;

/**
 * Follows the pause and resume of the activity that shows the player.
 */
public interface LifeCycleListener {
    void onTPVActivityPause();
    void onTPVActivityResume();
}

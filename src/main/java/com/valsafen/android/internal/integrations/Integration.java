/*
 * Contract for a player add-on that is set up, reset and destroyed, with flags saying when it
 * applies.
 */
package com.valsafen.android.internal.integrations;

/**
 * A part of the player (such as native IMA) that follows its sources and lifecycle.
 */
public interface Integration {
    boolean isEnabled();
    void setup();
    void reset();
    void destroy();
    boolean isSourceChangeDependent();
    boolean shouldResumeAfterBackground();
}

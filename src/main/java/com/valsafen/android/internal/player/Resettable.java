/*
 * One method, reset, that drops state mirrored from the page.
 */
package com.valsafen.android.internal.player;

/**
 * A mirror of page state that is cleared when the source changes.
 */
public interface Resettable {
    void reset();
}

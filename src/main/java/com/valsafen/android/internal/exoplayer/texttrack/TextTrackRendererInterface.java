/*
 * Contract for text track renderers: react to mode changes, then destroy.
 */
package com.valsafen.android.internal.exoplayer.texttrack;

public interface TextTrackRendererInterface {
    void handleTrackModeChange();
    void destroy();
}

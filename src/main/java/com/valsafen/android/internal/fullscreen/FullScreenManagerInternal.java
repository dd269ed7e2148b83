/*
 * Adds to the public full screen manager the hooks a full screen activity calls on start, resume
 * and finish, plus its view container and toggle-in-progress state.
 */
package com.valsafen.android.internal.fullscreen;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.valsafen.android.api.fullscreen.FullScreenManager;
import com.valsafen.android.internal.IntegrationException;

public interface FullScreenManagerInternal extends FullScreenManager {
    void onFullScreenActivityStarted(AppCompatActivity activity) throws IntegrationException;
    void onFullScreenActivityResume();
    void onFSActivityFinish();
    ViewGroup getViewContainer();
    boolean isFullScreenToggleInProgress();
}

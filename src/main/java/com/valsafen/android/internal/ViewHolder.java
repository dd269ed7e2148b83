/*
 * Holds a player view reference together with its orientation handler and a sequence id, and
 * forwards queries to the view. A holder outlives its view: destroy drops the reference, after
 * which the visibility checks report false instead of throwing.
 */
package com.valsafen.android.internal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

import com.valsafen.android.api.ValsaFenSettings;
import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.internal.fullscreen.FullScreenManagerInternal;
import com.valsafen.android.internal.orientation.OrientationHandler;

/**
 * Wraps a player view that can be detached. Once playerView is null, most accessors throw
 * IntegrationException.
 */
public class ViewHolder {
    /**
     * Shared by all holders and incremented once per construction to hand out ids.
     */
    public static int viewCount = 0;

    public ValsaFenView playerView;
    public int id;
    public OrientationHandler orientationHandler;

    public ViewHolder(ValsaFenView playerView) {
        // Post-increment, so the first holder gets 0 and the next gets 1. Ids are not reused after
        // destroy.
        this.id = viewCount++;
        this.playerView = playerView;
    }

    /**
     * When detached this returns false and leaves outRect untouched. Otherwise the view fills
     * outRect with its visible area.
     */
    public boolean isGlobalVisible(Rect outRect) {
        if (playerView == null) {
            return false;
        }

        return playerView.getGlobalVisibleRect(outRect);
    }

    public FullScreenManagerInternal getFullScreenManager() throws IntegrationException {
        if (playerView == null) {
            throw new IntegrationException();
        } else {
            return ((FullScreenManagerInternal) playerView.getFullScreenManager());
        }
    }

    public ValsaFenView getView() throws IntegrationException {
        if (playerView == null) {
            throw new IntegrationException();
        } else {
            return playerView;
        }
    }

    /**
     * Still works after destroy and returns whatever handler was set.
     */
    public OrientationHandler getOrientationHandler() {
        return orientationHandler;
    }

    public Player getPlayer() throws IntegrationException {
        if (playerView == null) {
            throw new IntegrationException();
        } else {
            return playerView.getPlayer();
        }
    }

    public Resources getResources() throws IntegrationException {
        if (playerView == null) {
            throw new IntegrationException();
        } else {
            return playerView.getResources();
        }
    }

    public ValsaFenSettings getSettings() throws IntegrationException {
        if (playerView == null) {
            throw new IntegrationException();
        } else {
            return playerView.getSettings();
        }
    }

    public int getId() {
        return id;
    }

    /**
     * Returns false rather than throwing when detached, even though the signature declares the
     * exception.
     */
    public boolean isViewShown() throws IntegrationException {
        if (playerView == null) {
            return false;
        } else {
            return playerView.isShown();
        }
    }

    /**
     * Idempotent. The handler is torn down only on the first call, because later calls find playerView
     * already null.
     */
    public void destroy() {
        if (this.playerView == null) {
            return;
        }

        // Cleared before the handler teardown, so a call made during that teardown returns early.
        this.playerView = null;

        if (orientationHandler != null) {
            orientationHandler.onDestroy();
        }
    }

    public Context getContext() throws IntegrationException {
        if (playerView == null) {
            throw new IntegrationException();
        } else {
            return playerView.getContext();
        }
    }

    public void setOrientationHandler(OrientationHandler orientationHandler) {
        this.orientationHandler = orientationHandler;
    }
}

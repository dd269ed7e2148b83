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
 * Wraps a player view that can be detached. Once tpv is null, most accessors throw
 * IntegrationException.
 */
public class ViewHolder {
    /**
     * A process-wide counter that is not synchronized. Ids are unique only while holders are
     * created on one thread.
     */
    public static int viewCount = 0;

    public ValsaFenView tpv;
    public int id;
    public OrientationHandler orientationHandler;

    public ViewHolder(ValsaFenView tpv) {
        this.id = viewCount++;
        this.tpv = tpv;
    }

    /**
     * Reports false instead of throwing once the view is gone.
     */
    public boolean isGlobalVisible(Rect outRect) {
        if (tpv == null) {
            return false;
        }

        return tpv.getGlobalVisibleRect(outRect);
    }

    public FullScreenManagerInternal getFullScreenManager() throws IntegrationException {
        if (tpv == null) {
            throw new IntegrationException();
        } else {
            return ((FullScreenManagerInternal) tpv.getFullScreenManager());
        }
    }

    public ValsaFenView getView() throws IntegrationException {
        if (tpv == null) {
            throw new IntegrationException();
        } else {
            return tpv;
        }
    }

    public OrientationHandler getOrientationHandler() {
        return orientationHandler;
    }

    public Player getPlayer() throws IntegrationException {
        if (tpv == null) {
            throw new IntegrationException();
        } else {
            return tpv.getPlayer();
        }
    }

    public Resources getResources() throws IntegrationException {
        if (tpv == null) {
            throw new IntegrationException();
        } else {
            return tpv.getResources();
        }
    }

    public ValsaFenSettings getSettings() throws IntegrationException {
        if (tpv == null) {
            throw new IntegrationException();
        } else {
            return tpv.getSettings();
        }
    }

    public int getId() {
        return id;
    }

    /**
     * Returns false for a detached view, even though the method declares IntegrationException.
     */
    public boolean isViewShown() throws IntegrationException {
        if (tpv == null) {
            return false;
        } else {
            return tpv.isShown();
        }
    }

    /**
     * Idempotent. The handler is torn down only on the first call, because later calls find tpv
     * already null.
     */
    public void destroy() {
        if (this.tpv == null) {
            return;
        }

        this.tpv = null;

        if (orientationHandler != null) {
            orientationHandler.onDestroy();
        }
    }

    public Context getContext() throws IntegrationException {
        if (tpv == null) {
            throw new IntegrationException();
        } else {
            return tpv.getContext();
        }
    }

    public void setOrientationHandler(OrientationHandler orientationHandler) {
        this.orientationHandler = orientationHandler;
    }
}

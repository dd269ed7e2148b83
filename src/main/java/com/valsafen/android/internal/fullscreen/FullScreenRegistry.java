/*
 * Keeps a process-wide list of player view holders and, while coupling is on, drives each shown
 * holder's OrientationHandler from the current configuration. onFullScreenCouplingEnabled and
 * onFullScreenCouplingDisabled switch coupling. Enabling applies the orientation at once, and
 * every activity resume applies it again through the LifeCycleListener callbacks. Holders join and
 * leave through addViewHolder and removeViewHolder.
 */
package com.valsafen.android.internal.fullscreen;

import android.content.res.Configuration;

import com.valsafen.android.internal.IntegrationException;
import com.valsafen.android.internal.ViewHolder;
import com.valsafen.android.internal.orientation.OrientationHandler;
import com.valsafen.android.internal.util.lifecycle.LifeCycleListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player views of the process. While full screen is coupled to the orientation, a resumed
 * activity in landscape puts the shown player views in full screen, one in portrait takes them out.
 */
public class FullScreenRegistry implements LifeCycleListener {

    public static FullScreenRegistry instance;

    /**
     * Copy-on-write, so applyOrientation can loop while holders are added or removed without a
     * ConcurrentModificationException.
     */
    public final List<ViewHolder> viewHolders = new CopyOnWriteArrayList<>();
    public boolean coupled;

    public static synchronized FullScreenRegistry getInstance() {
        if (instance == null) {
            instance = new FullScreenRegistry();
        }
        return instance;
    }

    public void addViewHolder(ViewHolder viewHolder) {
        viewHolders.add(viewHolder);
    }

    public void removeViewHolder(ViewHolder viewHolder) {
        viewHolders.remove(viewHolder);
    }

    public void onFullScreenCouplingEnabled() {
        coupled = true;
        applyOrientation();
    }

    public void onFullScreenCouplingDisabled(OrientationHandler orientationHandler) {
        coupled = false;
    }

    public void applyOrientation() {
        if (!coupled) {
            return;
        }
        for (ViewHolder holder : viewHolders) {
            // A holder whose calls throw IntegrationException is skipped, and the loop goes on
            // with the next holder.
            try {
                if (holder.getOrientationHandler() != null && holder.isViewShown()) {
                    // Only landscape counts as landscape: portrait, square and undefined
                    // orientations all lead to onSwitchToPortrait.
                    if (holder.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        holder.getOrientationHandler().onSwitchToLandscape();
                    } else {
                        holder.getOrientationHandler().onSwitchToPortrait();
                    }
                }
            } catch (IntegrationException e) {
                // the view is gone
            }
        }
    }

    @Override
    public void onTPVActivityPause() {
    }

    @Override
    public void onTPVActivityResume() {
        applyOrientation();
    }
}

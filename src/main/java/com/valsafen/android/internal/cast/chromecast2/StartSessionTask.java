/*
 * Begins a cast session by showing a media-route dialog in the last resumed activity. It first
 * stores the shared CastContext on the global Chromecast object, and shows nothing if a cast
 * session is already active. Otherwise it shows a controller dialog when the selected route is
 * already a matching cast device, or a chooser filtered by the context's merged selector. The
 * optional cancel callback is wired to whichever dialog it shows.
 */
package com.valsafen.android.internal.cast.chromecast2;

import android.app.Activity;
import android.util.Log;

import androidx.appcompat.app.AppCompatDialog;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.valsafen.android.internal.i.ActivityTracker;

import androidx.mediarouter.app.MediaRouteChooserDialog;
import androidx.mediarouter.app.MediaRouteControllerDialog;

public class StartSessionTask implements Runnable {
    public final GlobalChromecastImpl globalChromecast;
    public final Runnable onCancel;

    public StartSessionTask(GlobalChromecastImpl globalChromecast, Runnable onCancel) {
        this.globalChromecast = globalChromecast;
        this.onCancel = onCancel;
    }

    @Override
    public void run() {
        ActivityTracker activityTracker = ActivityTracker.getInstance();
        // Without a tracker or a resumed activity, the task logs and returns before any
        // CastContext is stored, so on a first call stopSession still finds no context.
        if (activityTracker == null) {
            Log.e("Chromecast", "Tried to call startSession(), but cannot start a session because GlobalCast was not initialized with an Activity");
            return;
        }

        Activity currentActivity = activityTracker.getLastResumedActivity();
        if (currentActivity == null) {
            Log.e("Chromecast", "Tried to call startSession(), but cannot start a session because no Activity is currently active.");
            return;
        }

        // 1. Get CastContext
        GlobalChromecastImpl.setCastContext(globalChromecast, CastContext.getSharedInstance(currentActivity));

        // Check if a session is currently active
        CastSession currentSession = GlobalChromecastImpl.getCastContext(globalChromecast).getSessionManager().getCurrentCastSession();

        // With an active session no dialog is shown, and onCancel never runs.
        if(currentSession == null) {
            // 2. Get media route selector with the settings from the Cast Context as filter
            MediaRouter mediaRouter = MediaRouter.getInstance(currentActivity);
            MediaRouteSelector mediaRouteSelector = GlobalChromecastImpl.getCastContext(globalChromecast).getMergedSelector();

            // 3. Get media route
            MediaRouter.RouteInfo route = mediaRouter.getSelectedRoute();
            // A route counts as a usable cast device only if it is neither the default route nor
            // Bluetooth and it matches the selector; a selected Bluetooth speaker gives false and
            // opens the chooser.
            boolean castSessionAvailable = !route.isDefaultOrBluetooth() && route.matchesSelector(mediaRouteSelector);
            AppCompatDialog mediaRouteDialog;
            if (castSessionAvailable) {
                mediaRouteDialog = new MediaRouteControllerDialog(currentActivity);
            } else {
                MediaRouteChooserDialog chooserDialog = new MediaRouteChooserDialog(currentActivity);
                mediaRouteDialog = chooserDialog;
                // Only the chooser gets the selector, because the controller dialog works on the
                // route that is already selected.
                chooserDialog.setRouteSelector(mediaRouteSelector);
            }

            // 4. Show media route dialog
            if (onCancel != null) {
                // The listener runs onCancel without a null check, so it is attached only when
                // onCancel is non-null.
                mediaRouteDialog.setOnCancelListener(new StartSessionCancelListener(this));
            }
            mediaRouteDialog.show();
        }

    }

}

/*
 * Operations the integration needs from a Moat tracker: start it with options and the application,
 * track one ad with its metadata, duration and view, then dispatch events, set the volume and
 * stop.
 */
package com.valsafen.android.internal.source.moat;

import android.app.Application;
import android.view.View;

import com.valsafen.android.api.source.analytics.MoatOptions;
import com.valsafen.android.internal.source.moat.event.MoatEventType;

import java.util.Map;

public interface MoatInterface {

    void dispatchEvent(MoatEventType eventType, int eventValue);

    void setPlayerVolume(double volume);

    boolean start(MoatOptions moatOptions, Application application);

    void stopTracking();

    boolean trackVideoAd(Map<String, String> metadata, int adDuration, View adView);
}

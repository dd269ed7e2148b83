/*
 * Bridges the IMA SDK's VideoAdPlayer calls to a VideoView. IMA calls loadAd, playAd and pauseAd,
 * the view plays the ad's media URL, and every registered IMA callback hears loaded, play, pause,
 * ended and error. currentAd is the state the playback listeners share, because VideoView's
 * completion and error listeners carry no ad. IMA polls getAdProgress to follow playback.
 */
package com.valsafen.android.internal.ads.ima;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the linear ads of native IMA in a VideoView over the ad UI container. The served IMA SDK
 * no longer owns an ad player (createSdkOwnedPlayer), so the integration gives it this one.
 */
public class ImaVideoAdPlayer implements VideoAdPlayer {

    public final VideoView videoView;
    /**
     * The list is copy-on-write, so each loop below iterates a snapshot. A callback added or
     * removed during a notification raises no ConcurrentModificationException.
     */
    public final List<VideoAdPlayerCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Set only by loadAd in this class and cleared nowhere, so ended and error always report the
     * last loaded ad.
     */
    public AdMediaInfo currentAd;

    public ImaVideoAdPlayer(Context context, ViewGroup adUiContainer) {
        videoView = new VideoView(context);
        adUiContainer.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setOnCompletionListener(player -> {
            for (VideoAdPlayerCallback callback : callbacks) {
                callback.onEnded(currentAd);
            }
        });
        videoView.setOnErrorListener((player, what, extra) -> {
            for (VideoAdPlayerCallback callback : callbacks) {
                callback.onError(currentAd);
            }
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own.
            return true;
        });
    }

    @Override
    public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
        currentAd = adMediaInfo;
        // setVideoPath only starts preparing, so onLoaded goes out before the media is ready.
        // getAdProgress reports not ready until a duration exists.
        videoView.setVideoPath(adMediaInfo.getUrl());
        for (VideoAdPlayerCallback callback : callbacks) {
            callback.onLoaded(adMediaInfo);
        }
    }

    @Override
    public void playAd(AdMediaInfo adMediaInfo) {
        videoView.start();
        for (VideoAdPlayerCallback callback : callbacks) {
            callback.onPlay(adMediaInfo);
        }
    }

    @Override
    public void pauseAd(AdMediaInfo adMediaInfo) {
        videoView.pause();
        for (VideoAdPlayerCallback callback : callbacks) {
            callback.onPause(adMediaInfo);
        }
    }

    @Override
    public void stopAd(AdMediaInfo adMediaInfo) {
        videoView.stopPlayback();
    }

    @Override
    public void release() {
        videoView.stopPlayback();
    }

    @Override
    public void addCallback(VideoAdPlayerCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeCallback(VideoAdPlayerCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public VideoProgressUpdate getAdProgress() {
        // VideoView reports a duration of -1 until the media is prepared, so this returns
        // VIDEO_TIME_NOT_READY before loadAd and while loading.
        if (currentAd == null || videoView.getDuration() <= 0) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
        // Both values come from VideoView in milliseconds; for example, five seconds into a
        // thirty-second ad gives 5000 of 30000.
        return new VideoProgressUpdate(videoView.getCurrentPosition(), videoView.getDuration());
    }

    @Override
    public int getVolume() {
        // A fixed 100 is reported, whatever the device volume is.
        return 100;
    }
}

/*
 * Relays a web page's playback commands to a remote Cast media client, and pushes source, status
 * and playback-time updates back to the page as script calls. The page calls initialize(), which
 * requests a status from the receiver. If no unload() happened meanwhile, the reply handler sends
 * the source, marks the bridge initialized, attaches the progress listener and publishes the full
 * media status. While initialized, commands from the page are forwarded to the RemoteMediaClient
 * on the main thread, and the listener reports the stream position every PROGRESS_INTERVAL
 * milliseconds. unload() clears initialized, which silences the commands and most outgoing
 * scripts, and it also detaches the listener.
 */
package com.valsafen.android.internal.cast.chromecast;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.utils.ThreadUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JavaScript bridge that sends media status updates back to a web page.
 */
public class MediaSessionBridge {

    private static final String TAG = "ChromecastMediaSession";

    /**
     * Page-side object that receives the notify calls; sendSourceChange checks in script that it
     * is set before calling it.
     */
    public final static String CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE = "chromecastMediaSessionUpwardBridge";

    /**
     * Interval in milliseconds given to addProgressListener, so time updates reach the page about
     * four times a second.
     */
    public static final long PROGRESS_INTERVAL = 250;

    public final RemoteMediaClient remoteMediaClient;

    public final JavaScriptBridge javaScript;

    public final ProgressObserver progressListener;

    /**
     * Set by the page; while it is null, 0 or negative, sendSourceChange builds the source from
     * MediaInfo instead of the status custom data.
     */
    public Integer receiverVersion = null;

    /**
     * Checked by every page command and by sendScript and sendUpwardScript; it is set only once
     * initialize's status reply arrives, and unload() clears it.
     */
    public boolean initialized = false;

    /**
     * Counts unload() calls so that a status reply requested before an unload is ignored.
     */
    private volatile int unloadCount = 0;

    /**
     * Keeps the progress listener from being added or removed twice; it is changed only by
     * attachListeners and detachListeners, both of which assert the main thread.
     */
    public boolean listenersAttached = false;

    /**
     * Set by ListenerDetachTask and cleared by ListenerAttachTask; while it is set, reattaching
     * also requests a fresh status and resends source and status.
     */
    public boolean isPlayerPaused = false;

    /**
     * Constructor.
     *
     * @param remoteMediaClient the Google Cast {@code RemoteMediaClient} object.
     * @param javaScript                 the impl of the JavaScript bridge.
     */
    public MediaSessionBridge(RemoteMediaClient remoteMediaClient, final JavaScriptBridge javaScript) {
        // Must be created on the main thread, where the progress listener is later added and
        // removed.
        ThreadUtil.assertMainThread();
        this.remoteMediaClient = remoteMediaClient;
        this.javaScript = javaScript;
        progressListener = new ProgressObserver();
    }

    /**
     * Called by JavaScript side to set the receiver version.
     *
     * @param receiverVersion the receiver version.
     */
    @JavascriptInterface
    public void setReceiverVersion(int receiverVersion) {
        this.receiverVersion = receiverVersion;
    }

    /**
     * Called by JavaScript side to initialize the bridge.
     */
    @JavascriptInterface
    public void initialize() {
        // Snapshot of unloadCount; if unload() runs before the reply arrives, the values differ
        // and the reply is dropped. For example, initialize reads 2, unload makes it 3, and the
        // reply sees 2 != 3 and returns.
        final int loadToken = unloadCount;
        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                // A fresh status is requested first so that sendSourceChange and
                // publishMediaStatus read current receiver data.
                remoteMediaClient.requestStatus().setResultCallback(new ResultCallback() {
                    @Override
                    public void onResult(Result result) {
                        RemoteMediaClient.MediaChannelResult mediaChannelResult = (RemoteMediaClient.MediaChannelResult) result;
                        if (loadToken != unloadCount) {
                            return;
                        }
                        // The source change is sent first. Initialized must be set to true before the
                        // call to publishMediaStatus(), otherwise the status update is not sent.
                        sendSourceChange();
                        initialized = true;
                        // listenersAttached makes this idempotent, so a repeated initialize() does
                        // not add the progress listener twice.
                        attachListeners();
                        publishMediaStatus();

                    }
                });
            }
        });
    }

    /**
     * Called by JavaScript side to reset the bridge.
     */
    @JavascriptInterface
    public void unload() {
        // Cleared at once on the calling thread, so commands already queued for the main thread
        // find it false and do nothing.
        initialized = false;
        unloadCount++;
        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                // Removal waits for the main thread, which detachListeners asserts.
                detachListeners();
            }
        });
    }

    /**
     * Called by JavaScript side to activate the specified tracks for the current source.
     *
     * @param trackData A serialized JSON array containing the numerical identifiers of tracks
     *                  to activate for the current source.
     */
    @JavascriptInterface
    public void setActiveTracks(String trackData) {
        try {
            // Parsed on the calling thread, e.g. "[1, 3]" gives ids {1, 3}; malformed JSON or a
            // non-numeric entry throws JSONException, and the active tracks are then left
            // unchanged.
            JSONArray trackArray = new JSONArray(trackData);
            final long[] trackIds = new long[trackArray.length()];
            for (int i = 0; i < trackArray.length(); i++) {
                trackIds[i] = trackArray.getLong(i);
            }
            ThreadUtil.runOrPostToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (initialized) {
                        remoteMediaClient.setActiveMediaTracks(trackIds);
                    }
                }
            });
        } catch (JSONException exception) {}
    }

    /**
     * Called by JavaScript side to set the playback rate.
     *
     * @param rate the playback rate.
     */
    @JavascriptInterface
    public void setPlaybackRate(final double rate) {
        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                if (initialized) {
                    // Clamp the rate to the range [0.5, 2.0].
                    double clampedRate = Math.max(Math.min(rate, 2.0), 0.5);
                    // For example, a requested 3.0 is sent as 2.0, 0.25 as 0.5, and 1.25
                    // unchanged.
                    remoteMediaClient.setPlaybackRate(clampedRate);
                }
            }
        });
    }

    /**
     * Called by JavaScript side to play the stream.
     */
    @JavascriptInterface
    public void play() {
        // Like every command here, the call is moved to the main thread and dropped unless
        // initialized is true when it runs there.
        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                if (initialized) {
                    remoteMediaClient.play();
                }
            }
        });
    }

    /**
     * Called by JavaScript side to pause the stream.
     */
    @JavascriptInterface
    public void pause() {
        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                if (initialized) {
                    remoteMediaClient.pause();
                }
            }
        });
    }

    /**
     * Called by JavaScript side to stop the stream.
     */
    @JavascriptInterface
    public void stop() {
        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                if (initialized) {
                    remoteMediaClient.stop();
                }
            }
        });
    }

    /**
     * Called by JavaScript side to seek to a specified time offset.
     *
     * @param time the time offset in seconds.
     */
    @JavascriptInterface
    public void seek(final double time) {
        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                if (initialized) {
                    // Seconds become rounded milliseconds, e.g. 12.3456 s gives 12346 ms.
                    long millis = Math.round(time * 1000);
                    // RESUME_STATE_UNCHANGED keeps the current play or pause state across the
                    // seek.
                    MediaSeekOptions seekOptions = new MediaSeekOptions.Builder().setPosition(millis).setResumeState(MediaSeekOptions.RESUME_STATE_UNCHANGED).build();
                    remoteMediaClient.seek(seekOptions).setResultCallback(new ResultCallback() {
                        @Override
                        public void onResult(Result result) {
                            RemoteMediaClient.MediaChannelResult mediaChannelResult = (RemoteMediaClient.MediaChannelResult) result;
                            // The outcome reaches the page only if the bridge is still initialized
                            // when the reply arrives, since sendUpwardScript checks the flag then.
                            if (mediaChannelResult.getStatus().isSuccess()) {
                                sendUpwardScript(CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE + ".notifySeekSuccess()");
                            } else {
                                String message = mediaChannelResult.getStatus().getStatusMessage();
                                // A failed status may carry no message, so a fixed text is used;
                                // JSONObject.quote turns it into an escaped JavaScript string
                                // literal.
                                if (message == null) {
                                    message = "Error while seeking";
                                }
                                sendUpwardScript(CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE + ".notifySeekError(" + JSONObject.quote(message) + ")");
                            }
                        }
                    });
                }
            }
        });
    }

    public boolean isPlayerPaused() {
        return isPlayerPaused;
    }

    public void setPlayerPaused(boolean playerPaused) {
        this.isPlayerPaused = playerPaused;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    /**
     * This and sendScript evaluate their script only while initialized, so updates stop as soon as
     * unload() clears it.
     */
    private void sendUpwardScript(String upwardScript) {
        if (initialized) {
            javaScript.evaluateScript(upwardScript, JavaScriptBridge.NOOP_HANDLER);
        }
    }

    private void sendScript(String script) {
        if (initialized) {
            javaScript.evaluateScript(script, JavaScriptBridge.NOOP_HANDLER);
        }
    }

    /**
     * The position is sent in seconds, e.g. an approximate position of 61500 ms becomes 61.5.
     */
    private void sendTimeUpdate() {
        long timeMillis = remoteMediaClient.getApproximateStreamPosition();
        double time = timeMillis / 1000.0;
        sendScript(CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE + ".notifyTimeChange(" + time + ")");
    }

    /**
     * Does not check initialized, unlike sendScript, which lets initialize() send the source
     * before it sets the flag.
     */
    public void sendSourceChange() {
        // Extract current source and source description.
        JSONObject currentSource;
        JSONObject sourceDescription;
        if (receiverVersion != null && receiverVersion > 0) {
            // With a receiver version above 0, read the current source and source description
            // from the custom data of the media status.
            MediaStatus status = remoteMediaClient.getMediaStatus();
            // With no status yet, or status without custom data, both values are null.
            if (status == null) {
                currentSource = null;
                sourceDescription = null;
            } else {
                JSONObject data = status.getCustomData();
                if (data != null) {
                    sourceDescription = data.optJSONObject("sourceDescription");
                    currentSource = data.optJSONObject("currentSource");
                } else {
                    sourceDescription = null;
                    currentSource = null;
                }
            }
        } else {
            currentSource = null;
            // Otherwise, build a source description object with a sources attribute containing
            // the contentId of the media currently loaded.
            MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
            if (mediaInfo != null) {
                sourceDescription = new JSONObject();
                try {
                    // In this fallback, sources holds the content id as a plain string and
                    // currentSource is always null.
                    sourceDescription.put("sources", mediaInfo.getContentId());
                } catch (JSONException exception) {
                    sourceDescription = null;
                }
            } else {
                sourceDescription = null;
            }
        }

        // Each object is serialized and quoted as a string argument; String.valueOf turns a null
        // object into the text null, so the page receives the quoted string "null" rather than a
        // JSON null.
        javaScript.evaluateScript("if (" + CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE + ") {" + CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE + ".notifySourceChange(" + JSONObject.quote(String.valueOf(currentSource)) + ", " + JSONObject.quote(String.valueOf(sourceDescription)) + ");}", JavaScriptBridge.NOOP_HANDLER);
    }

    /**
     * Builds one status object and sends it as a quoted JSON string; fields whose source is absent
     * are left out, while paused is always present.
     */
    public void publishMediaStatus() {
        ThreadUtil.assertMainThread();
        
        JSONObject status = new JSONObject();
        MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();

        //Duration
        if (!remoteMediaClient.isLiveStream()) {
            // Skipped for live streams; otherwise milliseconds become seconds, e.g. 90000 ms gives
            // 90.0.
            long durationMillis = remoteMediaClient.getStreamDuration();
            double duration = durationMillis / 1000.0;
            putJsonField(status, "duration", duration);
        }

        //Pause state
        putJsonField(status, "paused", remoteMediaClient.isPaused());

        // Tracks
        MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();

        if (mediaInfo != null) {
            List<MediaTrack> tracks = mediaInfo.getMediaTracks();
            if (tracks != null) {
                JSONArray trackArray = new JSONArray();
                for (MediaTrack track : tracks) {
                    trackArray.put(trackToJson(track));
                }
                putJsonField(status, "tracks", trackArray);
            }
        }

        if (mediaStatus != null) {
            // Custom data
            JSONObject customData = mediaStatus.getCustomData();
            if (customData != null) {
                // Buffer ranges
                JSONObject buffers = customData.optJSONObject("buffers");
                if (buffers != null) {
                    putJsonField(status, "buffers", buffers);
                }
            }

            // Playback rate
            double playbackRate = mediaStatus.getPlaybackRate();
            putJsonField(status, "playbackRate", playbackRate);

            // Active tracks
            JSONArray activeTracksArray = new JSONArray();
            long[] activeTrackIds = mediaStatus.getActiveTrackIds();
            if (activeTrackIds != null) {
                for (long activeTrackId : activeTrackIds) {
                    // Track ids are cast to int before they go into the array sent to the page.
                    activeTracksArray.put((int) activeTrackId);
                }
                putJsonField(status, "activeTracks", activeTracksArray);
            }

        }

        // ended is set only when the player is idle because the media finished; other idle reasons
        // leave the field out.
        if (remoteMediaClient.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE &&
                remoteMediaClient.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED) {
            putJsonField(status, "ended", true);
        }
        // Goes through sendScript, so nothing is sent before initialize() sets initialized.
        sendScript(CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE + ".notifyMediaStatusUpdate(" + JSONObject.quote(status.toString()) + ")");
    }

    /**
     * Adds the progress listener at most once, tracked by listenersAttached; detachListeners is
     * its counterpart.
     */
    public void attachListeners() {
        ThreadUtil.assertMainThread();
        if (!listenersAttached) {
            remoteMediaClient.addProgressListener(progressListener, PROGRESS_INTERVAL);
            listenersAttached = true;
        }
    }

    public void detachListeners() {
        ThreadUtil.assertMainThread();
        if (listenersAttached) {
            remoteMediaClient.removeProgressListener(progressListener);
            listenersAttached = false;
        }
    }

    /**
     * Ignores the progress and duration arguments and reports the client's approximate stream
     * position instead.
     */
    public class ProgressObserver implements RemoteMediaClient.ProgressListener {

        @Override
        public void onProgressUpdated(long progress, long duration) {
            ThreadUtil.assertMainThread();
            sendTimeUpdate();
        }
    }

    /**
     * A JSONException from put is logged and that key skipped, so one bad value does not lose the
     * rest of the object.
     */
    private void putJsonField(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException exception) {
            Log.e(TAG, "JSONException from JSONObject.put whileconstructing media status update", exception);
        }
    }

    /**
     * The track as the Cast web sender describes it (MediaTrack has no public toJson in the served
     * Cast library).
     */
    public JSONObject trackToJson(MediaTrack track) {
        JSONObject json = new JSONObject();
        // The track type code indexes this table, e.g. 2 gives AUDIO; a code outside 0 to 3 sends
        // null.
        String[] types = {"UNKNOWN", "TEXT", "AUDIO", "VIDEO"};
        putJsonField(json, "trackId", track.getId());
        putJsonField(json, "type", track.getType() >= 0 && track.getType() < types.length ? types[track.getType()] : null);
        // A null value such as a missing content id, name or customData leaves its key out, since
        // JSONObject.put with null removes the mapping.
        putJsonField(json, "trackContentId", track.getContentId());
        putJsonField(json, "trackContentType", track.getContentType());
        putJsonField(json, "name", track.getName());
        putJsonField(json, "language", track.getLanguage());
        putJsonField(json, "customData", track.getCustomData());
        return json;
    }
}

/*
 * Connects a Cast SDK CastSession to the page's JavaScript in a WebView. The page calls the
 * @JavascriptInterface methods, and each one posts its work to the main thread before it touches
 * the session or the RemoteMediaClient. Results and receiver events go back as scripts that call
 * notify methods on the page object named by SESSION_BRIDGE. Those scripts only run while
 * initialized is set: initialize sets it and unload clears it. The listener fields, the
 * listenersAttached flag and mediaSessionBridge are shared by the callbacks, and
 * mediaSessionBridge exists only while the receiver reports a media session.
 */
package com.valsafen.android.internal.cast.chromecast;

import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.images.WebImage;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.source.metadata.ChromecastMetadataType;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.utils.ThreadUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge between the Java-side CastSession and the JS-side ChromecastSession.
 */
public class ChromecastSessionBridge {

    /**
     * Prefix of every script sent back to the page: each callback is evaluated as this name plus a
     * notify method, so the page must expose an object under exactly this name.
     */
    public static final String SESSION_BRIDGE = "chromecastSessionUpwardBridge";

    public final JavaScriptBridge javaScript;
    public final CastSession session;
    public final RemoteMediaClient remoteMediaClient;
    /**
     * One instance is kept for the bridge's lifetime, so that removeCastListener is given the same
     * object that addCastListener registered.
     */
    public final VolumeListener castListener;
    /**
     * Kept as a single instance for the same reason: unregisterCallback has to receive the object
     * that was registered.
     */
    public final MediaStatusCallback callback;
    public final CastStrategy castStrategy;
    /**
     * Read once from the device's friendly name in the constructor and never refreshed afterwards.
     */
    public String receiverName;
    /**
     * Set by initialize under the AUTO strategy or by MediaStatusCallback when a media session
     * appears, and cleared by MediaStatusCallback when the receiver no longer has one.
     */
    public MediaSessionBridge mediaSessionBridge = null;
    /**
     * Gate for evaluateScript; while false, every notification to the page is dropped.
     */
    public boolean initialized = false;
    /**
     * Makes attachListeners and detachListeners idempotent, so repeated resume, release or unload
     * calls never register or unregister twice.
     */
    public boolean listenersAttached = false;

    /**
     * Must be called on the main thread. The session's cast device and remote media client are
     * used without null checks, so both must be present when the bridge is built.
     */
    public ChromecastSessionBridge(CastSession session,
                                   JavaScriptBridge javaScript,
                                   CastStrategy castStrategy) {
        ThreadUtil.assertMainThread();

        this.session = session;
        this.javaScript = javaScript;
        this.castStrategy = castStrategy;
        this.receiverName = session.getCastDevice().getFriendlyName();
        this.remoteMediaClient = session.getRemoteMediaClient();
        this.callback = new MediaStatusCallback();
        this.castListener = new VolumeListener();

        // Listeners start right away, so status updates can create mediaSessionBridge before the
        // page calls initialize, while their scripts are still dropped by evaluateScript.
        attachListeners();
    }

    public void resume() {
        // Copied into a local so that the posted task gets the bridge present at call time, even
        // if the field changes before the task runs.
        MediaSessionBridge mediaSessionBridge = this.mediaSessionBridge;
        if (mediaSessionBridge != null) {
            ThreadUtil.runOrPostToMainThread(new ListenerAttachTask(mediaSessionBridge));
        }
        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                attachListeners();
            }
        });
    }

    public void release() {
        // Unlike unload, this leaves initialized and mediaSessionBridge untouched, so a later
        // resume can attach the same objects again.
        MediaSessionBridge mediaSessionBridge = this.mediaSessionBridge;
        if (mediaSessionBridge != null) {
            ThreadUtil.runOrPostToMainThread(new ListenerDetachTask(mediaSessionBridge));
        }
        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                detachListeners();
            }
        });
    }

    private void attachListeners() {
        // The flag is read and written only on the main thread, which keeps the check and the
        // registration from interleaving.
        ThreadUtil.assertMainThread();
        if (listenersAttached) {
            return;
        }
        listenersAttached = true;
        session.addCastListener(castListener);
        remoteMediaClient.registerCallback(callback);
    }

    private void detachListeners() {
        // The flag is cleared before unregistering; a second call returns early instead of
        // unregistering again.
        ThreadUtil.assertMainThread();
        if (!listenersAttached) {
            return;
        }
        listenersAttached = false;
        session.removeCastListener(castListener);
        remoteMediaClient.unregisterCallback(callback);
    }

    /**
     * Bridge method. Returns the media session bridge associated with the current
     * media session, if applicable. Otherwise, returns null.
     */
    @JavascriptInterface
    public MediaSessionBridge getMediaSession() {
        return mediaSessionBridge;
    }

    /**
     * Bridge method. Returns the name of the connected Chromecast device.
     */
    @JavascriptInterface
    public String getReceiverName() {
        return receiverName;
    }

    /**
     * Bridge method. Marks the bridge as initialized. With the AUTO cast strategy, a running
     * media session is joined; otherwise a running media session is stopped.
     */
    @JavascriptInterface
    public void initialize() {
        // Set on the calling thread before posting, so the scripts emitted by the posted task
        // already pass the evaluateScript gate.
        this.initialized = true;
        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                // Under AUTO, an existing receiver session is adopted only if no bridge exists
                // yet. A bridge already created by MediaStatusCallback is therefore not replaced,
                // and join is not repeated.
                if (castStrategy == CastStrategy.AUTO) {
                    if (remoteMediaClient.hasMediaSession() && mediaSessionBridge == null) {
                        mediaSessionBridge =
                                new MediaSessionBridge(remoteMediaClient, javaScript);
                        // Join runs before the state-change notification, so the page has joined
                        // by the time it reacts to the new media session.
                        evaluateScript("player.cast.chromecast.join()");
                        evaluateScript(SESSION_BRIDGE + ".notifyMediaSessionStateChange()");
                    }
                } else {
                    // With any other strategy, media already playing on the receiver is stopped
                    // instead of being adopted.
                    if (remoteMediaClient.hasMediaSession()) {
                        // Not joining automatically, so stop the running media session.
                        remoteMediaClient.stop();
                    }
                }
            }
        });
    }

    /**
     * Requests that the Chromecast loads the given media.
     */
    @JavascriptInterface
    public void loadMedia(final String url,
                          final String contentType,
                          final double currentTimeInSeconds,
                          final String serializedCustomData,
                          final String serializedSourceDescription) {

        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Converts seconds to whole milliseconds, rounding to the nearest one; for
                    // example 12.3456 s becomes Math.round(12345.6) = 12346 ms.
                    long playPosition = Math.round(currentTimeInSeconds * 1000);
                    // Invalid JSON here throws JSONException, and the catch below reports it to
                    // the page as a failed load.
                    JSONObject jsonObject = new JSONObject(serializedSourceDescription);
                    MediaMetadata metadata = parseMediaMetadata(jsonObject);
                    JSONObject customData;
                    // Missing custom data is sent as an empty object rather than being left out of
                    // the load options.
                    if (serializedCustomData != null) {
                        customData = new JSONObject(serializedCustomData);
                    } else {
                        customData = new JSONObject();
                    }

                    // Every load is sent as a buffered stream, whatever the source actually is.
                    MediaInfo mediaInfo = new MediaInfo.Builder(url)
                            .setContentType(contentType)
                            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                            .setMetadata(metadata)
                            .build();
                    MediaLoadOptions options = new MediaLoadOptions.Builder()
                            .setAutoplay(true) // Always start playback right away.
                            .setCustomData(customData)
                            .setPlayPosition(playPosition)
                            .build();

                    // The callback runs when the receiver answers; its result is cast to
                    // MediaChannelResult, the result type that load produces.
                    remoteMediaClient.load(mediaInfo, options)
                            .setResultCallback(new ResultCallback() {
                                @Override
                                public void onResult(Result _result) {
                                    RemoteMediaClient.MediaChannelResult result =
                                            (RemoteMediaClient.MediaChannelResult) _result;
                                    if (result.getStatus().isSuccess()) {
                                        evaluateScript(SESSION_BRIDGE + ".notifyLoadSuccess()");
                                    } else {
                                        String statusMessage = result.getStatus().getStatusMessage();
                                        if (statusMessage == null) {
                                            statusMessage = "Error while loading";
                                        }
                                        // JSONObject.quote turns the message into a double-quoted,
                                        // escaped string literal, so quotes or newlines in it
                                        // cannot break the generated script.
                                        evaluateScript(SESSION_BRIDGE + ".notifyLoadFailed("
                                                + JSONObject.quote(statusMessage) + ")");
                                    }
                                }
                            });
                } catch (Exception e) {
                    // Catches any exception from building the request, not only JSON errors. The
                    // page always receives the same generic failure message, and the detail
                    // appears only in the log.
                    Log.d("Chromecast", "Load was called with a parameter that is not valid JSON: " + e.getMessage());
                    evaluateScript(SESSION_BRIDGE + ".notifyLoadFailed("
                            + JSONObject.quote("Error while loading") + ")");
                }
            }
        });
    }

    /**
     * Every notification to the page goes through here, so nothing reaches the page before
     * initialize or after unload. NOOP_HANDLER discards the script's return value.
     */
    private void evaluateScript(String script) {
        if (initialized) {
            javaScript.evaluateJavaScript(script, JavaScriptBridge.NOOP_HANDLER);
        }
    }

    /**
     * The messageId is echoed back unchanged in either notification, so the page can match each
     * result to the message it sent.
     */
    @JavascriptInterface
    public void sendMessage(final String namespace,
                            final String message,
                            final int messageId) {
        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                session
                        .sendMessage(namespace, message)
                        .setResultCallback(new ResultCallback() {
                            @Override
                            public void onResult(Result _result) {
                                Status result = (Status) _result;
                                if (result.isSuccess()) {
                                    // messageId is an int concatenated as a bare numeric literal;
                                    // only the status message needs quoting.
                                    evaluateScript(SESSION_BRIDGE + ".notifyMessageSuccess("
                                            + messageId + ")");
                                } else {
                                    String statusMessage = result.getStatusMessage();
                                    if (statusMessage == null) {
                                        statusMessage = "Error while sending message";
                                    }
                                    evaluateScript(SESSION_BRIDGE + ".notifyMessageError("
                                            + messageId + ", " + JSONObject.quote(statusMessage) + ")");
                                }
                            }
                        });
            }
        });
    }

    /**
     * An IOException is swallowed and the page is not told. Any mute change the receiver actually
     * applies is reported through VolumeListener.
     */
    @JavascriptInterface
    public void setMuted(final boolean muted) {
        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    session.setMute(muted);
                } catch (IOException ignored) {
                }
            }
        });
    }

    /**
     * The volume is passed to the session unchanged; as with setMuted, failures are ignored and
     * confirmation arrives through VolumeListener.
     */
    @JavascriptInterface
    public void setVolume(final double volume) {
        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    session.setVolume(volume);
                } catch (IOException ignored) {
                }
            }
        });
    }

    /**
     * Every message the receiver sends on this namespace is forwarded to the page with both
     * namespace and message quoted as string literals; if registration throws, forwarding is
     * silently not set up.
     */
    @JavascriptInterface
    public void startForwardingMessages(final String namespace) {
        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    session.setMessageReceivedCallbacks(namespace,
                            new Cast.MessageReceivedCallback() {
                                @Override
                                public void onMessageReceived(CastDevice _castDevice,
                                                              String namespace,
                                                              String message) {
                                    evaluateScript(SESSION_BRIDGE
                                            + ".notifyMessage(" + JSONObject.quote(namespace)
                                            + ", " + JSONObject.quote(message) + ")");
                                }
                            });
                } catch (IOException ignored) {
                }
            }
        });
    }

    /**
     * Removes the namespace's callback, so later messages on it are no longer forwarded; an
     * IOException is ignored.
     */
    @JavascriptInterface
    public void stopForwardingMessages(final String namespace) {
        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    session.removeMessageReceivedCallbacks(namespace);
                } catch (IOException ignored) {
                }
            }
        });
    }

    @JavascriptInterface
    public void unload() {
        // Cleared on the calling thread before the posted detach runs, so no further notifications
        // reach the page in the meantime. mediaSessionBridge itself is kept.
        this.initialized = false;
        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                ChromecastSessionBridge.this.detachListeners();
            }
        });
    }

    /**
     * Fired when the Chromecast reported a status update.
     */
    public class MediaStatusCallback extends RemoteMediaClient.Callback {

        @Override
        public void onStatusUpdated() {
            // Runs on the main thread, where the callback was registered in attachListeners; the
            // assertion fails otherwise.
            ThreadUtil.assertMainThread();
            boolean hasMediaSession = remoteMediaClient.hasMediaSession();

            // An existing bridge always receives the status first; if the receiver no longer has a
            // media session, the bridge is then dropped and the page is told the session state
            // changed.
            if (mediaSessionBridge != null) {
                // Forward the receiver's state update to the page.
                mediaSessionBridge.publishMediaStatus();
                if (!hasMediaSession) {
                    mediaSessionBridge = null;
                    evaluateScript(SESSION_BRIDGE + ".notifyMediaSessionStateChange()");
                }
                return;
            }

            // Reached only when no bridge exists: a newly reported media session gets a bridge and
            // a notification, and with no session nothing happens.
            if (hasMediaSession) {
                mediaSessionBridge =
                        new MediaSessionBridge(remoteMediaClient, javaScript);
                evaluateScript(SESSION_BRIDGE + ".notifyMediaSessionStateChange()");
            }
        }
    }

    /**
     * Fired when the receiver reports a volume change
     */
    public class VolumeListener extends Cast.Listener {

        @Override
        public void onVolumeChanged() {
            // Posted to the main thread before the session is read; it then reads the volume and
            // mute state at that moment, producing for example notifyVolumeChange(0.5, false).
            ThreadUtil.runOrPostToMainThread(new Runnable() {
                @Override
                public void run() {
                    double volume = session.getVolume();
                    boolean isMuted = session.isMute();
                    evaluateScript(SESSION_BRIDGE + ".notifyVolumeChange(" + volume
                            + ", " + isMuted + ")");
                }
            });
        }
    }

    /**
     * Builds the Cast MediaMetadata from a serialized source description.
     */
    public static MediaMetadata parseMediaMetadata(JSONObject jsonSourceDescription) throws JSONException
    {
        // A missing metadata object, or a metadataType that is missing or unknown to fromName,
        // falls back to GENERIC. The null default makes an absent key reach fromName as null.
        JSONObject jsonMetadata = jsonSourceDescription.optJSONObject("metadata");

        int mediaType;
        if (jsonMetadata == null) {
            mediaType = ChromecastMetadataType.GENERIC.getNativeType();
        } else {
            ChromecastMetadataType metadataType =
                    ChromecastMetadataType.fromName(jsonMetadata.optString("metadataType", null));
            mediaType = (metadataType == null ? ChromecastMetadataType.GENERIC : metadataType)
                    .getNativeType();
        }

        MediaMetadata metadata = new MediaMetadata(mediaType);
        // optString returns an empty string for a missing key, so the isEmpty check is what skips
        // an absent poster. When present, the poster is added before any metadata images.
        String jsonPoster = jsonSourceDescription.optString("poster");
        if (jsonPoster != null && !jsonPoster.isEmpty()) {
            metadata.addImage(new WebImage(Uri.parse(jsonPoster)));
        }

        if (jsonMetadata != null) {
            // metadataType and type are skipped because they were already used to choose the media
            // type. Every other key except images is stored through toString, so numbers become
            // their text and nested objects become JSON text.
            Iterator<String> metadataKeys = jsonMetadata.keys();
            while (metadataKeys.hasNext()) {
                String metadataKey = metadataKeys.next();
                Object jsonMetadataItem = jsonMetadata.get(metadataKey);

                switch (metadataKey){
                    case "metadataType": break;
                    case "type": break;
                    case "images":
                        // A non-array images value is ignored. Object entries take width and
                        // height, defaulting to 0. Any other entry, such as a plain URL string, is
                        // turned into text and parsed as the image URI.
                        if (jsonMetadataItem instanceof JSONArray) {
                            JSONArray jsonImages = (JSONArray) jsonMetadataItem;
                            for (int i = 0; i < jsonImages.length(); i++) {
                                Object image = jsonImages.get(i);
                                if (image instanceof JSONObject) {
                                    JSONObject jsonImage = (JSONObject) image;
                                    // getString throws when "src" is missing. The JSONException
                                    // ends parsing of all metadata, and loadMedia's catch then
                                    // reports the load as failed to the page.
                                    String jsonImageSrc = jsonImage.getString("src");
                                    int jsonImageWidth = jsonImage.optInt("width", 0);
                                    int jsonImageHeight = jsonImage.optInt("height", 0);
                                    metadata.addImage(new WebImage(
                                            Uri.parse(jsonImageSrc),
                                            jsonImageWidth,
                                            jsonImageHeight));
                                }
                                else {
                                    metadata.addImage(new WebImage(
                                            Uri.parse(String.valueOf(image))));
                                }
                            }
                        }
                        break;
                    // Falls through on purpose. The release date is stored as a parsed date under
                    // this key when it parses, and as the raw string by the default branch.
                    case "releaseDate":
                        Calendar releaseDate = parseDate(jsonMetadataItem.toString());
                        if (releaseDate != null) {
                            metadata.putDate(metadataKey, releaseDate);
                        }
                        // The release date is stored as a string as well.
                    default:
                        metadata.putString(metadataKey, jsonMetadataItem.toString());
                }
            }
        }

        return metadata;
    }

    /**
     * Parses a date in the yyyy-MM-dd format into a Calendar.
     */
    private static Calendar parseDate(String value) {
        // A null value yields null, which makes the caller skip putDate and store only the string.
        if (value == null) {
            return null;
        }
        // A new formatter is made on each call, so no formatter instance is shared between calls.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            // parse(String) reads from the start of the value and ignores any trailing text after
            // the day; a value that does not parse is logged and yields null.
            date = format.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        // The result is midnight of the parsed day in the default time zone, the same zone the
        // formatter parsed in.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}

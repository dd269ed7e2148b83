// Stand-in for the Adobe Experience Platform MediaTracker interface, which no public registry
// serves. Only the members the app calls; the tracker from Media.createTracker() logs each call.
package com.adobe.marketing.mobile;

import android.util.Log;
import java.util.Map;

public interface MediaTracker {

    void trackSessionStart(Map<String, Object> mediaInfo, Map<String, String> contextData);

    void trackPlay();

    void trackPause();

    void trackComplete();

    void trackSessionEnd();

    void trackError(String errorId);

    void trackEvent(Media.Event event, Map<String, Object> info, Map<String, String> data);

    void updateCurrentPlayhead(double time);

    /**
     * Only logs each call at debug level, and playhead updates at verbose level, keeping the last
     * session's media info; the tracker from the real Adobe Media SDK sends these calls to Adobe's
     * media analytics.
     */
    class LoggingTracker implements MediaTracker {
        private static final String TAG = "AdobeMedia";
        private Map<String, Object> session;

        @Override public void trackSessionStart(Map<String, Object> mediaInfo, Map<String, String> contextData) {
            session = mediaInfo;
            Log.d(TAG, "sessionStart " + mediaInfo + " " + contextData);
        }
        @Override public void trackPlay() { Log.d(TAG, "play " + session); }
        @Override public void trackPause() { Log.d(TAG, "pause " + session); }
        @Override public void trackComplete() { Log.d(TAG, "complete " + session); }
        @Override public void trackSessionEnd() {
            Log.d(TAG, "sessionEnd " + session);
            session = null;
        }
        @Override public void trackError(String errorId) { Log.d(TAG, "error " + errorId); }
        @Override public void trackEvent(Media.Event event, Map<String, Object> info, Map<String, String> data) {
            Log.d(TAG, "event " + event + " " + info);
        }
        @Override public void updateCurrentPlayhead(double time) { Log.v(TAG, "playhead " + time); }
    }
}

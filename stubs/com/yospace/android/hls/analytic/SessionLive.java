// Stand-in for the Yospace Android SDK (com.yospace), which no public registry serves.
package com.yospace.android.hls.analytic;

import com.yospace.hls.TimedMetadata;
import com.yospace.util.event.Event;
import com.yospace.util.event.EventListener;
import com.yospace.util.event.EventSourceImpl;

public class SessionLive extends Session {

    public EventSourceImpl<TimedMetadata> timedMetadataSource;

    public SessionLive(SessionProperties properties) {
        super(properties);
    }

    /**
     * Calls back at once; the Yospace SDK calls back after its server request.
     */
    public static void create(EventListener<Session> listener, SessionProperties properties) {
        listener.handle(new Event<Session>(new SessionLive(properties)));
    }

    public void setTimedMetadataSource(EventSourceImpl<TimedMetadata> timedMetadataSource) {
        this.timedMetadataSource = timedMetadataSource;
    }
}

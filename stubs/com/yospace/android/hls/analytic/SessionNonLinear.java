// Stand-in for the Yospace Android SDK (com.yospace), which no public registry serves.
package com.yospace.android.hls.analytic;

import com.yospace.util.event.Event;
import com.yospace.util.event.EventListener;

public class SessionNonLinear extends Session {

    public SessionNonLinear(SessionProperties properties) {
        super(properties);
    }

    public static void create(EventListener<Session> listener, SessionProperties properties) {
        listener.handle(new Event<Session>(new SessionNonLinear(properties)));
    }
}

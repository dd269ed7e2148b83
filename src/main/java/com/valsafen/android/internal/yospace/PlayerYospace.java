/*
 * Connects the Yospace API to a YoSpaceSourceProcessor. New sources and the active session are
 * delegated to it, and its session-initialisation callback is turned into a SESSIONCHANGED event.
 * Yospace listeners live in this class's own map keyed by event type, not in the shared player
 * dispatcher, which is only exposed through getPlayerEventDispatcher. The public fields listeners
 * and yoSpaceController must be set before the listener or session methods are called.
 */
package com.valsafen.android.internal.yospace;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.yospace.SessionChangedEvent;
import com.valsafen.android.api.event.yospace.YospaceEvent;
import com.valsafen.android.api.event.yospace.YospaceEventTypes;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.yospace.Yospace;
import com.valsafen.android.internal.ads.yospace.session.YoSpaceSessionCallback;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.event.yospace.SessionChangedEventImpl;
import com.valsafen.android.internal.adimpl.yospace.YoSpaceSourceProcessor;
import com.valsafen.android.internal.player.AsyncSourceChangePreProcessor;
import com.valsafen.android.internal.util.Constants;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.yospace.android.hls.analytic.Session;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerYospace implements Yospace, InternalEventDispatcher<YospaceEvent>, AsyncSourceChangePreProcessor, YoSpaceSessionCallback {

    public static final String PLAYER_YOSPACE_JS = "player.yospace";

    /**
     * Listener lists are created lazily per event type. A type with no list and a type with an
     * empty list behave the same when events fire.
     */
    public Map<EventType, ArrayList<EventListener>> listeners;

    public JavaScriptBridge javaScript;

    public AbstractEventDispatcher playerEventDispatcher;

    public YoSpaceSourceProcessor yoSpaceController;

    public void start() {
        yoSpaceController.endSession();
    }

    @Override
    public <T extends YospaceEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        if (listeners.get(type) == null) {
            listeners.put(type, new ArrayList<>());
        }
        // ArrayList allows duplicates, so a listener added twice is called twice per event and
        // needs two removals.
        listeners.get(type).add(listener);
    }

    @Override
    public Session getActiveSession() {
        return yoSpaceController.getSession();
    }

    @Override
    public AbstractEventDispatcher getPlayerEventDispatcher() {
        return this.playerEventDispatcher;
    }

    @Override
    public void handleNewSource(SourceDescription description, RequestCallback<SourceDescription> callback) {
        yoSpaceController.handleNewSource(description, callback);
    }

    @Override
    public void onSessionInitDone(Session.State state) {
        List<EventListener> listenerList = listeners.get(YospaceEventTypes.SESSIONCHANGED);
        // With no SESSIONCHANGED listeners, no event object is built at all.
        if (listenerList != null && listenerList.size() > 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                // If put fails, the exception is swallowed and the event is created from an empty
                // JSON object.
                jsonObject.put("date", Constants.formatDate(new Date()));
            } catch (JSONException ignore) {
            }
            // The target and the last factory argument are null, and only the formatted current
            // date is supplied in the JSON.
            SessionChangedEvent event = (SessionChangedEvent) SessionChangedEventImpl.FACTORY.createEvent(null, (EventTypeImpl)YospaceEventTypes.SESSIONCHANGED, jsonObject, null);
            // Listeners run synchronously on the caller's thread, in registration order.
            for (EventListener listener: listenerList) {
                listener.handleEvent(event);
            }
        }
    }

    @Override
    public <T extends YospaceEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        List listenerList = listeners.get(type);
        if (listenerList != null) {
            // List.remove(Object) drops only the first matching entry, and an unknown listener or
            // event type is ignored.
            listenerList.remove(listener);
        }
    }

    @Override
    public String getJsRef() {
        return PLAYER_YOSPACE_JS;
    }
}

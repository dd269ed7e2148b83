package com.valsafen.android.api.yospace;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.yospace.YospaceEvent;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;

public interface Yospace extends EventDispatcher<YospaceEvent> {
    void handleNewSource(SourceDescription sourceDescription, RequestCallback<SourceDescription> callback);
}

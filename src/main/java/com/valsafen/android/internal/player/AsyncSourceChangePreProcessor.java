/*
 * One asynchronous step in a source change: handleNewSource receives the new source and reports
 * the one to continue with through the callback.
 */
package com.valsafen.android.internal.player;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;

/**
 * Changes a new source before the page gets it, and answers with the source to go on with.
 */
public interface AsyncSourceChangePreProcessor {
    void handleNewSource(SourceDescription source, RequestCallback<SourceDescription> callback);
}

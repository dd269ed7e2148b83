/*
 * Player error event with a string message and a ValsaFenException, built from PlayerErrorEvent's
 * factory and JS processor.
 */
package com.valsafen.android.api.event.player;

import com.valsafen.android.api.error.ValsaFenException;

public interface ErrorEvent extends PlayerEvent<ErrorEvent> {
    String getError();
    ValsaFenException getErrorObject();
}

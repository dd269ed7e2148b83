/*
 * Yospace event for a change of session; it adds no members of its own.
 */
package com.valsafen.android.api.event.yospace;

public interface SessionChangedEvent extends YospaceEvent<SessionChangedEvent> {

}

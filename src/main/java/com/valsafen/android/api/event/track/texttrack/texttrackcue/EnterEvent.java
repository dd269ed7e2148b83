/*
 * Cue event for ENTER; its inherited getCue returns the cue that became active.
 */
package com.valsafen.android.api.event.track.texttrack.texttrackcue;

public interface EnterEvent extends TextTrackCueEvent<EnterEvent> {

}

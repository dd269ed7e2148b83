/*
 * Cue event for EXIT; its inherited getCue returns the cue that stopped being active.
 */
package com.valsafen.android.api.event.track.texttrack.texttrackcue;

public interface ExitEvent extends TextTrackCueEvent<ExitEvent> {

}

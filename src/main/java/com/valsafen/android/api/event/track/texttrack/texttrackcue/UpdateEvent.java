/*
 * Cue event for UPDATE; getCue returns the cue whose content changed.
 */
package com.valsafen.android.api.event.track.texttrack.texttrackcue;

public interface UpdateEvent extends TextTrackCueEvent<UpdateEvent> {

}

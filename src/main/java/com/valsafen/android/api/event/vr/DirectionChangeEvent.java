/*
 * VR event for a change of viewing direction; it adds no members.
 */
package com.valsafen.android.api.event.vr;

public interface DirectionChangeEvent extends VREvent<DirectionChangeEvent> {

}

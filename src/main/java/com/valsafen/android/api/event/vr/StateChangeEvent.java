/*
 * VR event for a change of VR state; it adds no members to VREvent.
 */
package com.valsafen.android.api.event.vr;

public interface StateChangeEvent extends VREvent<StateChangeEvent> {

}

/*
 * VR event for a change of stereo mode; it adds no members to VREvent.
 */
package com.valsafen.android.api.event.vr;

public interface StereoChangeEvent extends VREvent<StereoChangeEvent> {

}

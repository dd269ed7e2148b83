/*
 * Reads and sets the VR view's direction, stereo mode and vertical field of view, exposes its
 * state, and dispatches VR events.
 */
package com.valsafen.android.api.vr;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.vr.VREvent;

public interface VR extends EventDispatcher<VREvent> {
    VRDirection getDirection();
    VRState getState();
    boolean getStereo();
    double getVerticalFOV();
    void setDirection(VRDirection vRDirection);
    void setStereo(boolean stereo);
    void setVerticalFOV(double verticalFOV);
}

package com.valsafen.android.api.vr;

import i.f.e.y.c;

/**
 * Availability of a target VR mode for the end user.
 */
public enum VRState {
    /**
     * The target VR mode is not available to the end user.
     */
    @c("unavailable")
    UNAVAILABLE,

    /**
     * The target VR mode is available to the end user,
     * but the user is not currently in this mode.
     */
    @c("available")
    AVAILABLE,

    /**
     * The end user is currently in the target VR mode.
     */
    @c("presenting")
    PRESENTING
}

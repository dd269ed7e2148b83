package com.valsafen.android.api.vr;

import com.google.gson.annotations.SerializedName;

/**
 * Availability of a target VR mode for the end user.
 */
public enum VRState {
    /**
     * The target VR mode is not available to the end user.
     */
    @SerializedName("unavailable")
    UNAVAILABLE,

    /**
     * The target VR mode is available to the end user,
     * but the user is not currently in this mode.
     */
    @SerializedName("available")
    AVAILABLE,

    /**
     * The end user is currently in the target VR mode.
     */
    @SerializedName("presenting")
    PRESENTING
}

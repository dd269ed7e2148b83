/*
 * Holds one flag that Gson serializes under the JSON key "360", a name a Java field cannot take
 * since it starts with a digit.
 */
package com.valsafen.android.api.source.vr;

import com.google.gson.annotations.SerializedName;

public class VRConfiguration {

    @SerializedName("360")
    public final boolean vr360;

    public boolean isVR360() {
        return vr360;
    }


    public VRConfiguration(boolean vr360) {
        this.vr360 = vr360;
    }

}

/*
 * Holds the fields that the live and VOD response classes share (type, play URL, prefix, sid and a
 * PreplayDrm) and returns them through the VerizonMediaPreplayBaseResponse getters.
 * PreplayLiveResponse inherits equals and hashCode unchanged, while PreplayVodResponse builds its
 * own on top of these by calling super first.
 */
package com.valsafen.android.internal.verizonmedia.preplay;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayBaseResponse;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayResponseType;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaResponseDrm;

import java.util.Objects;

public class PreplayBaseResponse implements VerizonMediaPreplayBaseResponse {

    public VerizonMediaPreplayResponseType type;
    public String playURL;
    public String prefix;
    public String sid;
    public PreplayDrm drm;

    @Override
    public VerizonMediaPreplayResponseType getVerizonMediaPreplayResponseType() {
        return type;
    }

    @Override
    public String getPlayURL() {
        return playURL;
    }

    @Override
    public String getPrefix() {
        return prefix;
    }

    @Override
    public String getSid() {
        return sid;
    }

    @Override
    public VerizonMediaResponseDrm getVerizonMediaResponseDrm() {
        // Returns the PreplayDrm field typed as its interface; the result is null when no drm
        // object was assigned.
        return drm;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, playURL, prefix, sid, drm);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass keeps a PreplayLiveResponse from equalling a PreplayVodResponse or a
        // plain PreplayBaseResponse with the same fields, and makes the cast below valid for
        // subclasses calling super.equals.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PreplayBaseResponse that = (PreplayBaseResponse) obj;
        // type is compared by reference with ==, and drm delegates to PreplayDrm.equals, which
        // compares its three URL strings.
        return type == that.type &&
                Objects.equals(this.playURL, that.playURL) &&
                Objects.equals(this.prefix, that.prefix) &&
                Objects.equals(this.sid, that.sid) &&
                Objects.equals(this.drm, that.drm);
    }

}

/*
 * What live and on-demand preplay responses share: play URL, prefix, sid, response type and DRM
 * URLs.
 */
package com.valsafen.android.api.verizonmedia.reponses;

public interface VerizonMediaPreplayBaseResponse {
    String getPlayURL();
    String getPrefix();
    String getSid();
    VerizonMediaPreplayResponseType getVerizonMediaPreplayResponseType();
    VerizonMediaResponseDrm getVerizonMediaResponseDrm();
}

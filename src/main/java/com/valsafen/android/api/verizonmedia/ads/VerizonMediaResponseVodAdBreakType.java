package com.valsafen.android.api.verizonmedia.ads;

import i.f.e.y.c;

/**
 * Break types as serialized in Verizon Media VOD responses.
 */
public enum VerizonMediaResponseVodAdBreakType {
    @c("linear")
    LINEAR,

    @c("nonlinear")
    NONLINEAR
}

package com.valsafen.android.api.verizonmedia.ads;

import i.f.e.y.c;

public enum VerizonMediaResponseVodAdBreakPosition {
    @c("preroll")
    PREROLL,

    @c("midroll")
    MIDROLL,

    @c("postroll")
    POSTROLL,

    @c("pause")
    PAUSE,

    @c("overlay")
    OVERLAY,

    /**
     * Fallback for a position value that has no matching name; it maps to the empty string.
     */
    @c("")
    UNKNOWN
}

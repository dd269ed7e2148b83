package com.valsafen.android.internal.cast.chromecast;

/**
 * The serialized names are lowercase; toString() in getState() returns the uppercase constant name
 * instead.
 */
public enum ConnectionState {
    @i.f.e.y.c("unavailable")
    UNAVAILABLE,

    @i.f.e.y.c("available")
    AVAILABLE,

    @i.f.e.y.c("connecting")
    CONNECTING,

    @i.f.e.y.c("connected")
    CONNECTED,
}

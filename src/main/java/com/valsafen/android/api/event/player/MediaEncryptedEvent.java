/*
 * Encrypted-media event with the init data, the init data type and the current time.
 */
package com.valsafen.android.api.event.player;

public interface MediaEncryptedEvent extends PlayerEvent<MediaEncryptedEvent> {
    String getInitData();
    String getInitDataType();
    double getCurrentTime();
}

/*
 * Live Google DAI request: the stream type is always LIVE, and the stream is named by its asset
 * key alone.
 */
package com.valsafen.android.api.source.ssai.dai;

import com.valsafen.android.api.source.ssai.GoogleDaiConfiguration;
import com.valsafen.android.api.source.ssai.StreamType;

/**
 * Google DAI request of a live stream.
 */
public class GoogleDaiLiveConfiguration extends GoogleDaiConfiguration {

    public final String assetKey;

    public GoogleDaiLiveConfiguration(String assetKey) {
        super( StreamType.LIVE);
        this.assetKey = assetKey;
    }
}

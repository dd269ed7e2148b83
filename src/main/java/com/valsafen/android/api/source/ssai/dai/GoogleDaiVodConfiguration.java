/*
 * On-demand Google DAI request: the stream type is always VOD, and the stream is named by a
 * content source ID together with a video ID, both set once in the constructor.
 */
package com.valsafen.android.api.source.ssai.dai;

import com.valsafen.android.api.source.ssai.GoogleDaiConfiguration;
import com.valsafen.android.api.source.ssai.StreamType;

/**
 * Google DAI request of an on-demand stream.
 */
public class GoogleDaiVodConfiguration extends GoogleDaiConfiguration {

    public final String contentSourceId;
    public final String videoId;

    public GoogleDaiVodConfiguration(String contentSourceId, String videoId) {
        super( StreamType.VOD);
        this.contentSourceId = contentSourceId;
        this.videoId = videoId;
    }
}

package com.valsafen.android.internal.ima.config;

import java.util.List;

/**
 * IMA related settings for the Android platform.
 */
public class AdPlaybackConfig {
    /** Custom target bitrate for transcoded ad media.	 */
    public Integer bitrate;

    /** You can enable preloading of ads loading before requestAds is called.	 */
    public boolean enablePreloading;

    /** Load video timeout. */
    public Integer loadVideoTimeout;

    /** Defines the mime types to be used for ad retrieval.	 */
    public List<String> mimeTypes;

    /** The content time after which your ads should be played, for use with preloading.	 */
    public Double playAdsAfterTime;
}

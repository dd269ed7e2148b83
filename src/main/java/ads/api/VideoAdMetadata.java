/*
 * Read-only description of a video ad: its media and click URLs, creative, advertiser and deal
 * identity, size, aspect ratio, bitrate and duration. It also covers skip behaviour and message,
 * pod index and sequence, companion ids, categories, ad parameters, and timing through
 * AdTimingInfo.
 */
package ads.api;

public interface VideoAdMetadata {

    double getAspectRatio();

    String getMediaUrl();

    String getDescription();

    @Deprecated
    String getAdTagUrl();

    String getClickUrl();

    String getAdvertiserName();

    String getSkipMessage();

    String getAdSystem();

    String getCreativeId();

    double getDuration();

    int getHeight();

    String getTitle();

    int getVastMediaBitrate();

    int getWidth();

    String getUniversalAdId();

    String[] getCategories();

    String[] getCompanionIds();

    String getWrapperUrl();

    @Deprecated
    String getLinearCreativeUrl();

    String getDealId();

    boolean isSkippable();

    int getAdPodIndex();

    int getSequence();

    AdTimingInfo getTimingInfo();

    String[] getAdParameters();
}

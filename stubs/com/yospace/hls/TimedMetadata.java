// Stand-in for the Yospace Android SDK (com.yospace), which no public registry serves.
package com.yospace.hls;

public class TimedMetadata {

    public final String mediaId;
    public final String segment;
    public final String type;
    public final String duration;
    public final float offset;

    public TimedMetadata(String mediaId, String segment, String type, String duration, float offset) {
        this.mediaId = mediaId;
        this.segment = segment;
        this.type = type;
        this.duration = duration;
        this.offset = offset;
    }

    public static TimedMetadata createFromId3Tags(String mediaId, String segment, String type, String duration) {
        return new TimedMetadata(mediaId, segment, type, duration, 0f);
    }

    public static TimedMetadata createFromId3Tags(String programme, float offset) {
        return new TimedMetadata(programme, null, null, null, offset);
    }
}

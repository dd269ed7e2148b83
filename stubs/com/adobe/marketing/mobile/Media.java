// Stand-in for the Adobe Experience Platform Mobile SDK's Media extension (not served by Maven Central):
// it registers itself with MobileCore and makes the media, ad-break and ad objects and a tracker that logs
// what it tracks. Only the members the app calls.
package com.adobe.marketing.mobile;

import java.util.HashMap;

public final class Media {
    private Media() { }

    public static void registerExtension() { MobileCore.register("Media"); }

    public enum MediaType { Audio, Video }

    public enum Event {
        AdBreakStart, AdBreakComplete, AdStart, AdComplete, AdSkip,
        ChapterStart, ChapterComplete, ChapterSkip,
        SeekStart, SeekComplete, BufferStart, BufferComplete, BitrateChange
    }

    public static MediaTracker createTracker() {
        return new MediaTracker.LoggingTracker();
    }

    public static HashMap<String, Object> createMediaObject(String name, String id, double length,
            String streamType, MediaType mediaType) {
        HashMap<String, Object> media = new HashMap<>();
        media.put("media.name", name);
        media.put("media.id", id);
        media.put("media.length", length);
        media.put("media.streamType", streamType);
        media.put("media.type", mediaType == MediaType.Audio ? "audio" : "video");
        return media;
    }

    public static HashMap<String, Object> createAdBreakObject(String name, long position, double startTime) {
        HashMap<String, Object> adBreak = new HashMap<>();
        adBreak.put("adbreak.name", name);
        adBreak.put("adbreak.position", position);
        adBreak.put("adbreak.starttime", startTime);
        return adBreak;
    }

    public static HashMap<String, Object> createAdObject(String name, String id, long position, double length) {
        HashMap<String, Object> ad = new HashMap<>();
        ad.put("ad.name", name);
        ad.put("ad.id", id);
        ad.put("ad.position", position);
        ad.put("ad.length", length);
        return ad;
    }
}

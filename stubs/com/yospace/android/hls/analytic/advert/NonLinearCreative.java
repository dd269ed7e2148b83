// Stand-in for the Yospace Android SDK (com.yospace), which no public registry serves.
package com.yospace.android.hls.analytic.advert;

public class NonLinearCreative {

    public final String id;
    public final VideoClicks videoClicks;
    public final Resource resource;

    public NonLinearCreative(String id, VideoClicks videoClicks, Resource resource) {
        this.id = id;
        this.videoClicks = videoClicks;
        this.resource = resource;
    }

    public String getId() {
        return id;
    }

    public VideoClicks getVideoClicks() {
        return videoClicks;
    }

    public Resource getResource() {
        return resource;
    }
}

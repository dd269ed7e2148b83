// Stand-in for the Yospace Android SDK (com.yospace), which no public registry serves.
package com.yospace.android.hls.analytic.advert;

public class LinearCreative {

    public final VideoClicks videoClicks;

    public LinearCreative(VideoClicks videoClicks) {
        this.videoClicks = videoClicks;
    }

    public VideoClicks getVideoClicks() {
        return videoClicks;
    }
}

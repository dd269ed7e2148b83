// Stand-in for the Yospace Android SDK (com.yospace), which no public registry serves.
package com.yospace.android.hls.analytic.advert;

public class Resource {

    public final String url;

    public Resource(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

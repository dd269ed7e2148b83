// Stand-in for the Yospace Android SDK (com.yospace), which no public registry serves.
package com.yospace.android.hls.analytic.advert;

public class StaticResource extends Resource {

    public StaticResource(String url) {
        super(url);
    }
}

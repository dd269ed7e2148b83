// Stand-in for the Yospace Android SDK (com.yospace), which no public registry serves.
package com.yospace.android.hls.analytic.advert;

import java.util.List;

public class Advert {

    public final String id;
    public final LinearCreative linearCreative;
    public final List<NonLinearCreative> nonLinearCreatives;

    public Advert(String id, LinearCreative linearCreative, List<NonLinearCreative> nonLinearCreatives) {
        this.id = id;
        this.linearCreative = linearCreative;
        this.nonLinearCreatives = nonLinearCreatives;
    }

    public String getId() {
        return id;
    }

    public LinearCreative getLinearCreative() {
        return linearCreative;
    }

    public List<NonLinearCreative> getNonLinearCreatives() {
        return nonLinearCreatives;
    }
}

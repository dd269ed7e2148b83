// Stand-in for the Yospace Android SDK (com.yospace), which no public registry serves.
package com.yospace.android.hls.analytic.advert;

import java.util.ArrayList;
import java.util.List;

public class AdBreak {

    public final List<Advert> adverts = new ArrayList<>();
}

/*
 * A companion ad's id, its view, and how that view obstructs the main ad.
 */
package ads.api;

import android.view.View;

public interface CompanionAd2 {
    ObstructionType getObstructionType();

    String getAdId();

    View getView();
}

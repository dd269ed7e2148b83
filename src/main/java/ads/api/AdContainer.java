/*
 * Contract for an ad surface: show it, reach its host ViewGroup, tear it down.
 */
package ads.api;

import android.view.ViewGroup;

public interface AdContainer {
    void show();

    ViewGroup getContainer();

    @Deprecated
    void destroy();
}

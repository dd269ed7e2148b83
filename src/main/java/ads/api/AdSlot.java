/*
 * A sized region backed by a ViewGroup, with a listener told when the ad in it closes.
 */
package ads.api;

import android.view.ViewGroup;

public interface AdSlot {
    ViewGroup getContainer();

    int getHeight();

    int getWidth();

    interface AdSlotListener {
        void onAdClosed();
    }
}

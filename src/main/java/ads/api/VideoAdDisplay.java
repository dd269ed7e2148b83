/*
 * An AdContainer bound to a VideoAdPlayer; the player can be read, and can be replaced only
 * through the deprecated setter.
 */
package ads.api;

import ads.api.display.VideoAdPlayer;

public interface VideoAdDisplay extends AdContainer {
    @Deprecated
    void setPlayer(VideoAdPlayer player);

    VideoAdPlayer getPlayer();
}

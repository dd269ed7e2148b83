/*
 * Playback controls for an ad session, plus the list of cue point times.
 */
package ads.api;

import java.util.List;

public interface AdsManager extends AdsController {
    void resume();

    void pause();

    void stop();

    void skip();

    void start();

    List<Float> getCuePoints();
}

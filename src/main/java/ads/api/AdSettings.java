/*
 * Rendering options a consumer can set: load timeout, redirect limit, volume, skippability and
 * accepted MIME types.
 */
package ads.api;

import java.util.List;

public interface AdSettings {

    void setAdLoadTimeout(int timeout);

    void setMaxRedirects(int maxRedirects);

    void setVolume(double volume);

    boolean isEnabled();

    void setSkippable(boolean skippable);

    void setMimeTypes(List<String> mimeTypes);
}

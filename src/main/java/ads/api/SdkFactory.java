/*
 * Builds the SDK's concrete objects behind their interfaces: request settings, requests, loaders,
 * rendering settings, video players and display containers. A lazily created singleton serves the
 * instance methods, while the player and display builders are static and run null checks on their
 * arguments first. createAdsLoader ties the pieces together by choosing the server URI from the
 * request settings before it constructs the loader.
 */
package ads.api;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import ads.api.display.VideoAdPlayer;
import ads.data.model.AdSettingsImpl;
import ads.signal.net.AdRequestDataImpl;
import ads.signal.net.AdServerUris;
import ads.signal.net.AdsLoaderImpl;
import ads.signal.net.AdsRequestSettingsImpl;
import ads.signal.net.Preconditions;
import ads.signal.net.VideoAdDisplayImpl;
import ads.signal.net.VideoAdPlayerImpl;

public class SdkFactory {
    public static SdkFactory instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards; because the
     * field is public and not final, an assignment elsewhere replaces what later calls get.
     */
    public static SdkFactory getInstance() {
        if (instance == null) {
            instance = new SdkFactory();
        }
        return instance;
    }

    public AdsRequestSettings createSettings() {
        return new AdsRequestSettingsImpl();
    }

    public AdRequestData createAdsRequest() {
        return new AdRequestDataImpl();
    }

    public AdsLoader createAdsLoader(Context context, AdsRequestSettings settings, VideoAdDisplay display) {
        Uri uri = selectUri(settings);
        return new AdsLoaderImpl(context,
                uri,
                settings,
                display,
                null);
    }

    public AdSettings createAdsRenderingSettings() {
        return new AdSettingsImpl();
    }

    /**
     * Picks ENABLED_URI only for non-null settings whose isEnabled is true; null settings and
     * disabled settings both yield DEFAULT_URI.
     */
    public final Uri selectUri(AdsRequestSettings settings) {
        Uri uri = AdServerUris.DEFAULT_URI;
        if ((settings != null) && (settings.isEnabled())) {
            uri = AdServerUris.ENABLED_URI;
        }
        return uri;
    }

    @Deprecated
    public static VideoAdPlayer createVideoAdPlayer(Context context, ViewGroup container) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(container);
        return new VideoAdPlayerImpl(context, container);
    }

    /**
     * Both arguments go through Preconditions.checkNotNull before the display is constructed.
     */
    public static VideoAdDisplay createAdContainer(ViewGroup container, VideoAdPlayer player) {
        Preconditions.checkNotNull(container);
        Preconditions.checkNotNull(player);
        return new VideoAdDisplayImpl(container, player);
    }
}

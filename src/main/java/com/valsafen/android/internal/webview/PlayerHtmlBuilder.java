/*
 * Builds the player page HTML from the bundled asset template by swapping placeholder markers for
 * stylesheet tags, script tags and configuration values. buildPageHtml first derives three feature
 * flags from the config and the cast options: Cast sender, web IMA and YOUBORA analytics. It then
 * reads the whole template and runs a chain of literal replacements. HTML-comment markers get a
 * tag or a "not loaded" comment, and double-underscore markers get the receiver id, two boolean
 * flags and the JSON player configuration.
 */
package com.valsafen.android.internal.webview;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.source.analytics.AnalyticsDescription;
import com.valsafen.android.api.source.analytics.AnalyticsIntegration;
import com.valsafen.android.internal.PlayerConfiguration;
import com.valsafen.android.internal.cast.CastUtil;
import com.valsafen.android.internal.util.json.GsonHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PlayerHtmlBuilder {

    public final ValsaFenConfig config;
    /**
     * May be null; null means no Cast receiver id and no Cast sender script on the page.
     */
    public final OptionsProvider castOptionsProvider;
    /**
     * Switches the page title, decides whether the cache helper script is added and is written
     * into the page as the __GLOBAL_ONLY__ flag.
     */
    public final boolean globalOnly;

    public PlayerHtmlBuilder(ValsaFenConfig config, OptionsProvider castOptionsProvider, boolean globalOnly) {
        this.config = config;
        this.castOptionsProvider = castOptionsProvider;
        this.globalOnly = globalOnly;
    }

    public String buildPageHtml(Context ctx) {
        // Stays empty unless a Cast options provider is supplied; it is inserted both directly and
        // inside the serialized configuration.
        String receiverAppId = "";
        if (castOptionsProvider != null) {
            CastOptions castOptions = castOptionsProvider.getCastOptions(ctx);
            receiverAppId = castOptions.getReceiverApplicationId();
        }

        // Cast sender support follows only the presence of the provider, not whether it returned a
        // receiver id.
        boolean useChromecast = castOptionsProvider != null;

        // The web IMA SDK is loaded only when an IMA configuration exists and native IMA is not in
        // use; a missing ads block or IMA block gives false.
        boolean useIma = config.getAds() != null && config.getAds().googleImaConfiguration() != null
                && !config.getAds().googleImaConfiguration().usingNativeIma();

        boolean useYoubora = false;
        // Stops at the first YOUBORA entry, so any number of matching entries yields the same
        // single script tag.
        for (AnalyticsDescription description : config.getAnalytics()) {
            if (description.getIntegration().equals(AnalyticsIntegration.YOUBORA)) {
                useYoubora = true;
                break;
            }
        }

        try {
            InputStream is = ctx.getAssets().open("valsafen/player.template.html");

            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder result = new StringBuilder();

            String line;
            // readLine drops the line terminator, so each line is re-terminated with a newline;
            // CRLF template lines come out as LF, and the result always ends with a newline.
            while ((line = reader.readLine()) != null) {
                result.append(line).append("\n");
            }
            reader.close();
            String fileString = result.toString();


            String pageTitle = globalOnly ? "ValsaFen Core" : "ValsaFen WebView";
            // The default stylesheet loads only when defaultCss is on and the player is not
            // chromeless; otherwise its placeholder becomes a marker comment.
            String defaultStylesheet = config.defaultCss() && ! config.isChromeless() ?
                    CastUtil.stylesheetTag("valsafen/ui.css"
                            ) : "<!-- VALSAFEN_CSS_NOT_LOADED -->";
            String sdkUIStylesheet = CastUtil.stylesheetTag("valsafen/sdk-ui.css");
            String cssPaths = "";
            // Each custom stylesheet path becomes its own tag followed by a newline, so two paths
            // give two lines; an empty list turns the placeholder into nothing.
            for (String path : config.getCssPaths()) {
                cssPaths += CastUtil.stylesheetTag(path) + "\n";
            }
            String serializerScript =
                    CastUtil.scriptTag("valsafen/serializer.js");
            String sdkUtilsScript =
                    CastUtil.scriptTag("valsafen/sdk-utils.js");
            String eventProcessorsScript =
                    CastUtil.scriptTag("valsafen/event-processors.js");

            // Disabled optional scripts are replaced by a marker comment rather than a tag, so the
            // placeholder never survives into the page.
            String chromecastSenderScript = useChromecast ? CastUtil.scriptTag(
                    "valsafen/chromecast-sender.js") : "<!-- CHROMECAST_SENDER_JS_NOT_LOADED -->";
            String imaScript = useIma ? CastUtil.scriptTag("https://imasdk.googleapis.com/js/sdkloader/ima3.js") : "<!-- GOOGLE_IMA_NOT_LOADED -->";
            String youboraScript = useYoubora ? CastUtil.scriptTag(
                    "https://smartplugin.youbora.com/v6/js/adapters/valsafen2/6.7.7/sp.min.js") : "<!-- YOUBORA_NOT_LOADED -->";

            String callbackUtilsScript =
                    CastUtil.scriptTag("valsafen/javascript-interface-callback-utils.js");
            // String.replace swaps every occurrence of each literal marker, and a marker absent
            // from the template is simply left unmatched, so the chain does not fail when the
            // template changes; both CONVIVA markers are always replaced by a not-loaded comment
            // whatever the config says.
            fileString = fileString
                    .replace("<!-- PAGE_TITLE_GOES_HERE -->", pageTitle)
                    .replace("<!-- DEFAULT_CSS_GOES_HERE -->", defaultStylesheet)
                    .replace("<!-- SDK_CSS_GOES_HERE -->", sdkUIStylesheet)
                    .replace("<!-- CSS_PATHS_GOES_HERE -->", cssPaths)
                    .replace("<!-- SERIALIZER_JS_GOES_HERE -->", serializerScript)
                    .replace("<!-- SDK_UTILS_JS_GOES_HERE -->", sdkUtilsScript)
                    .replace("<!-- EVENT_PROCESSORS_JS_GOES_HERE -->", eventProcessorsScript)
                    .replace("<!-- CHROMECAST_SENDER_JS_GOES_HERE -->", chromecastSenderScript)
                    .replace("<!-- GOOGLE_IMA_JS_GOES_HERE -->", imaScript)
                    .replace("<!-- YOUBORA_JS_GOES_HERE -->", youboraScript)
                    .replace("<!-- CONVIVA_SDK_GOES_HERE -->", "<!-- CONVIVA_NOT_LOADED -->")
                    .replace("<!-- VALSAFEN_CONVIVA_JS -->", "<!-- CONVIVA_NOT_LOADED -->")
                    .replace("<!-- CALLBACK_UTILS_JS_GOES_HERE -->", callbackUtilsScript)
                    .replace("<!-- SEGMENT_DOWNLOAD_HELPER_JS_GOES_HERE -->", CastUtil.scriptTag("valsafen/segment-download-helper.js"))
                    .replace(
                            "<!-- CACHE_HELPER_JS_GOES_HERE -->",
                            globalOnly ? CastUtil.scriptTag("valsafen/cache-helper.js") : "<!-- CACHE_HELPER_JS_NOT_LOADED -->"
                    )
                    .replace("<!-- VALSAFEN_JS_GOES_HERE -->",
                            CastUtil.scriptTag(
                                    config.isChromeless()
                                            ? "valsafen/ValsaFen.chromeless.js"
                                            : "valsafen/ValsaFen.js")
                    )
                    .replace("<!-- FULLSCREEN_JS_GOES_HERE -->",
                            CastUtil.scriptTag("valsafen/fullscreen.js")
                    )
                    .replace("<!-- JS_PATHS_GOES_HERE -->",
                            CastUtil.scriptTags(config.getJsPaths())
                    )
                    .replace("<!-- PRETHEO_JS_PATHS_GOES_HERE -->",
                            CastUtil.scriptTags(config.getJsPathsPre())
                    )
            ;

            // The double-underscore markers are replaced after the tag markers; the receiver id
            // goes in as raw text.
            fileString = fileString.replace("__CHROMECAST_RECEIVER_APPID_GOES_HERE__", receiverAppId);
            // Booleans are written as the literal text true or false.
            fileString = fileString.replace("__CHROMELESS_ENABLED__", String.valueOf(config.isChromeless()));
            fileString = fileString.replace("__GLOBAL_ONLY__", String.valueOf(globalOnly));

            // The configuration object is serialized to JSON by GsonHelper and inserted as it is,
            // carrying the same receiver id as above.
            fileString = fileString.replace("__PLAYER_CONFIGURATION_GOES_HERE__",
                    GsonHelper.toJson(new PlayerConfiguration(
                            config.getAnalytics(),
                            receiverAppId,
                            config.getAds(),
                            config.getUi(),
                            config.getCastStrategy(),
                            config.getLiveOffset(),
                            config.isHlsDateRange(),
                            config.getVerizonMediaConfiguration(),
                            config.getLicense(),
                            config.getLicenseUrl()
                    ))
            );

            return fileString;
        } catch (IOException e) {
            // An unreadable template surfaces as an unchecked RuntimeException wrapping the
            // IOException, so callers need no checked-exception handling.
            throw new RuntimeException(e);
        }
    }
}

/*
 * A closed set of commands for the web screen, so a when over WebCommand can be exhaustive. Reload
 * and OpenSettings carry no data and are singletons. The data classes compare by value, so two
 * Navigate commands with the same url are equal. PlayVideo carries the environment as it was when
 * the bridge received the call.
 */
package app.webview

import app.api.env.EnvironmentConfig
import com.solletec.vrt.and.model.javascript.Video
import com.solletec.vrt.and.model.javascript.YouTubeVideo

/**
 * Commands for the web content screen, sent on the app's relay by the JavaScript bridge, the web
 * clients and the screens.
 */
sealed class WebCommand {
    data class EvaluateJavascript(val jsToEvaluate: String) : WebCommand()
    data class LoadUrlCommand(val url: String) : WebCommand()
    object Reload : WebCommand()
    data class LoadError(val url: String?) : WebCommand()
    data class Navigate(val url: String) : WebCommand()
    data class LoadFinished(val url: String?) : WebCommand()
    data class Progress(val percentage: Int) : WebCommand()
    data class PlayVideo(val video: Video, val currentEnv: EnvironmentConfig, val jsErrors: String?) : WebCommand()
    data class PlayYouTube(val youtubeVideo: YouTubeVideo) : WebCommand()
    object OpenSettings : WebCommand()
}

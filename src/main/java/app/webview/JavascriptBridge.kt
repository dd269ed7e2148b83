/*
 * Parses the JSON argument of each page call with jsonParser and turns it into WebCommands. Only
 * getWebviewInfo returns data to the page.
 */
package app.webview

import android.content.Context
import android.webkit.JavascriptInterface
import app.json.JsonParser
import app.threading.MainThreadExecutor
import app.version.update.PushSettings
import com.jakewharton.rxrelay2.Relay
import com.solletec.vrt.and.model.javascript.ShowSettingsScreen
import com.solletec.vrt.and.model.javascript.Video
import com.solletec.vrt.and.model.javascript.WebviewInfo
import com.solletec.vrt.and.model.javascript.YouTubeVideo

/**
 * The object the web pages reach as `android`: each call takes the JSON of a model.javascript class
 * and puts the matching command on the relay, on the main thread.
 */
class JavascriptBridge(
    private val context: Context,
    private val sharedPrefs: PushSettings,
    private val commands: Relay<WebCommand>,
    private val jsonParser: JsonParser,
    private val executor: MainThreadExecutor,
    private val webviewInfo: WebviewInfo,
) {
    /**
     * Bridge methods run on a WebView background thread, so each accept is posted to the main
     * thread. Commands keep the order in which they were sent.
     */
    private fun send(command: WebCommand) = executor.execute { commands.accept(command) }

    @JavascriptInterface
    fun getWebviewInfo(): String = jsonParser.toJson(webviewInfo)

    @JavascriptInterface
    fun playVideo(json: String) {
        val video = jsonParser.fromJsonString(json, Video::class.java)
        // The api environment is read when the call comes in, so a stage change in settings
        // applies to the next video.
        send(WebCommand.PlayVideo(video, sharedPrefs.apiEnvironment, null))
    }

    @JavascriptInterface
    fun playYouTubeVideo(json: String) {
        send(WebCommand.PlayYouTube(jsonParser.fromJsonString(json, YouTubeVideo::class.java)))
    }

    @JavascriptInterface
    fun showSettingsScreen(json: String) {
        val request = jsonParser.fromJsonString(json, ShowSettingsScreen::class.java)
        send(WebCommand.OpenSettings)
        // Settings opens first, then the page's callback runs with the request id as JSON. For
        // example, callback cb with id 3 runs cb(3).
        send(WebCommand.EvaluateJavascript("${request.callback}(${jsonParser.toJson(request.id)})"))
    }
}

/*
 * Lists the application-scope objects that the rest of the app reads from one place: the push
 * backend, settings and token handler, web view helpers, JSON parsing, version checks and Firebase
 * Remote Config. Each property's type, not its name, tells which object it hands out.
 */
package app.di

import app.json.JsonParser
import app.perf.PerformanceTracker
import app.tracking.gemius.GemiusWebViewSetup
import app.version.update.PlayServicesChecker
import app.version.update.PushSettings
import app.version.update.VersionGate
import app.push.api.PushBackend
import app.push.token.TokenHandler
import app.webview.JavascriptBridge
import app.webview.NavigationWebViewClient
import app.webview.ProgressReportingChromeClient
import app.webview.WebCommand
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.rxrelay2.Relay

/**
 * Application scope dependencies.
 */
interface AppComponent {
    /**
     * An RxRelay Relay is both an Observable and a Consumer that never sends terminal events, so
     * commands can be pushed into it and observed without ending the stream.
     */
    val provider: Relay<WebCommand>
    val sharedPrefs: PushSettings
    val userSession: PerformanceTracker
    val remoteConfig: JavascriptBridge
    val analytics: ProgressReportingChromeClient
    val jsonParser: JsonParser
    val tokenHandler: TokenHandler
    val playerFactory: GemiusWebViewSetup
    val streamCache: VersionGate
    val playbackCache: PlayServicesChecker
    val liveRepository: NavigationWebViewClient
    val remoteMessaging: FirebaseRemoteConfig
    val pushBackend: PushBackend
}

/*
 * Describes a screen that shows web content in a WebView and reacts to commands the page sends
 * through webViewRelay. The stateless Presenter object holds the logic, and the interface's
 * default methods delegate to it, passing the view itself. Commands reach handleWebCommunication
 * only after subscribeToCommands has subscribed. That subscription, and the asynchronous work it
 * starts, ends at the DETACH controller event. Each command updates the UI or the performance
 * tracker, or launches a player or the settings screen through PlayerLauncher.
 */
package app.web.controller

import android.annotation.SuppressLint
import android.app.Activity
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toast
import app.perf.PerformanceTracker
import app.util.setVisible
import app.video.error.VideoLoadException
import app.version.update.PushSettings
import com.adobe.marketing.mobile.Identity
import com.airbnb.lottie.LottieAnimationView
import com.solletec.vrt.and.R
import com.solletec.vrt.and.ui.ErrorView
import app.webview.WebCommand as WebCommunication
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.jakewharton.rxrelay2.Relay
import com.trello.rxlifecycle2.LifecycleProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

interface WebPlayerView : LifecycleProvider<ControllerEvent> {

    val loading: LottieAnimationView
    val webView: WebView
    val progressBar: ProgressBar
    val error: ErrorView

    val hostActivity: Activity
    val sharedPrefs: PushSettings
    val performanceLogger: PerformanceTracker

    object Presenter {

        @SuppressLint("CheckResult")
        fun bind(view: WebPlayerView) {
            // Each relayed command is passed to onWebCommunicationReceived. An error from the
            // stream is logged, and it also ends the subscription.
            view.webViewRelay
                .compose(view.bindUntilEvent(ControllerEvent.DETACH))
                .subscribe({ view.onWebCommunicationReceived(it)}, { view.logError(it)})
        }

        /**
         * The tracker first sees the requested URL. It later sees the URL actually loaded, after
         * rewriting and after visitor info has been added.
         */
        fun loadPage(view: WebPlayerView, url: String) {
            view.performanceLogger.trackLoadStart(url)

            // Sporza pages without the ".app/" suffix are switched to their ".app/" form
            val data = if (url.contains("sporza.be/nl") && !url.endsWith(".app/")) {
                // For example, ".../nl/page/" becomes ".../nl/page.app/", while a URL already
                // ending in ".app/" is left unchanged.
                url.removeSuffix("/") + ".app/"
            } else {
                url
            }

            // The URL from the visitor-info callback is moved to the main thread, which WebView
            // calls need. It is dropped if the view has detached by then, and failures go to
            // ErrorLogger.
            Identity.appendVisitorInfoForURL(data) { s ->
                Single.fromCallable(
                    Callable { s }
                ).compose(view.bindUntilEvent(ControllerEvent.DETACH))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { urlAdobe ->
                            view.performanceLogger.trackResolvedUrl(urlAdobe)
                            view.webView.loadUrl(urlAdobe)
                        },
                        ErrorLogger
                    )
            }
        }

        fun logError(view: WebPlayerView, t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }

        fun handleWebCommunication(view: WebPlayerView, webCom: WebCommunication) {
            when (webCom) {
                is WebCommunication.EvaluateJavascript -> view.webView.evaluateJavascript(webCom.jsToEvaluate, null)
                is WebCommunication.LoadUrlCommand -> {
                    // A load requested by the page hides any error view and shows the animation
                    // until LoadFinished hides it. loadUrl routes through loadPage, so this URL is
                    // also rewritten and tracked.
                    view.error.setVisible(false)
                    view.loading.playAnimation()
                    view.loading.setVisible(true)
                    view.loadUrl(webCom.url)
                }
                WebCommunication.Reload -> view.webView.reload()
                is WebCommunication.LoadError -> {
                    view.performanceLogger.trackLoadError(webCom.url)
                    view.error.setVisible(true)
                    // Loading a blank page replaces the failed content behind the error view.
                    view.webView.loadUrl("about:blank")
                }
                is WebCommunication.Navigate -> view.performanceLogger.trackNavigation(webCom.url)
                is WebCommunication.LoadFinished -> {
                    view.performanceLogger.trackLoadFinished(webCom.url)
                    view.loading.pauseAnimation()
                    view.loading.setVisible(false)
                }
                is WebCommunication.Progress -> {
                    view.performanceLogger.trackProgress(webCom.percentage)
                    // The bar stays visible while progress is below 100; for example, 40 shows it
                    // at 40, and 100 hides it.
                    view.progressBar.setVisible(webCom.percentage != 100)
                    view.progressBar.progress = webCom.percentage
                }
                is WebCommunication.PlayVideo -> Completable.fromCallable {
                    PlayerLauncher.openVideo(view.hostActivity, webCom.video, webCom.currentEnv, view.sharedPrefs.videoToken)
                }.compose(view.bindUntilEvent<Unit>(ControllerEvent.DETACH))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        NoOpAction,
                        {
                            Toast.makeText(view.hostActivity, R.string.vualto_video_could_not_be_loaded, Toast.LENGTH_LONG).show()
                            FirebaseCrashlytics.getInstance().recordException(VideoLoadException(it, view.webView.url, webCom.jsErrors))
                        }
                    )
                is WebCommunication.PlayYouTube -> PlayerLauncher.openYouTube(view.hostActivity, webCom.youtubeVideo)
                WebCommunication.OpenSettings -> PlayerLauncher.openSettings(view.hostActivity)
            }
        }


    }

    /**
     * Must be called for relay commands to be handled; the subscription lasts until DETACH.
     */
    fun subscribeToCommands() = Presenter.bind(this)

    fun loadUrl(url: String) = Presenter.loadPage(this, url)

    fun onWebCommunicationReceived(webCom: WebCommunication) = Presenter.handleWebCommunication(this, webCom)

    fun logError(throwable: Throwable) = Presenter.logError(this, throwable)

    val webViewRelay: Relay<WebCommunication>

}

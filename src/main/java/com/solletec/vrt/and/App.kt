/*
 * Sets up the process once at launch: Firebase, notification channels, the ServiceContainer
 * dependency graph, then the Adobe, Gemius and analytics SDKs, and finally the push topic
 * migration and job rescheduling. ServiceContainer is the AppComponent stored in di. Most of its
 * members are lazy singletons, but jsonParser, analytics and liveRepository are getters that build
 * a new object on every read. Trackers registered during each init step go into the process-wide
 * TrackerRegistry.
 */
package com.solletec.vrt.and

import android.app.Application
import app.api.env.EnvironmentConfig
import app.json.GsonJsonParser
import app.json.JsonParser
import app.perf.PerformanceTracker
import app.version.update.PlayServicesChecker
import app.version.update.PushSettings
import app.version.update.VersionGate
import app.threading.MainThreadExecutor
import app.tracking.AnalyticsActivityCallbacks
import app.tracking.gemius.GemiusConfig
import app.tracking.gemius.GemiusWebViewSetup
import app.tracking.preroll.PrerollAdConfig
import app.di.AppComponent
import app.notification.NotificationChannels
import app.push.api.PushBackend
import app.push.job.PushJobs
import app.push.token.TokenHandler
import app.webview.JavascriptBridge
import app.webview.NavigationWebViewClient
import app.webview.ProgressReportingChromeClient
import app.webview.WebCommand
import be.zaltator.mobile.lib.model.Env
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MobileCore
import com.solletec.vrt.and.model.javascript.WebviewInfo
import com.gemius.sdk.Config
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import app.player.events.TrackerRegistry
import media.player.sdk.features.analytics.AnalyticsConfig
import media.player.sdk.features.analytics.AnalyticsSetup
import media.player.sdk.features.analytics.Brand
import app.tracking.progress.ProgressTracker
import app.mediabrowser.ApiEnvironment
import app.mediabrowser.MediaBrowserTree

class App : Application() {

    /**
     * Declared lateinit, so reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var di: AppComponent

    override fun onCreate() {
        super.onCreate()
        // FirebaseInitProvider would do this, but no manifest merger brings it in
        FirebaseApp.initializeApp(this)
        NotificationChannels.createNotificationChannel(this)
        // Must be assigned before initAnalytics and the push block below, because both read
        // di.sharedPrefs.
        di = ServiceContainer(this)

        initAdobe()
        initGemius()
        initAnalytics()

        // The branch is chosen by the stored push opt-in, and either branch's result becomes the
        // migrated flag passed to PushJobs.rescheduleJobs.
        val migrated = if (di.sharedPrefs.isPushNotificationsEnabled) {
            // If the user does have notifications enabled, then enable the 'general' topic
            @Suppress("DEPRECATION")
            di.sharedPrefs.enableGeneralGroup()
        } else {
            di.sharedPrefs.migrateGeneralGroup()
        }

        PushJobs.rescheduleJobs(di.sharedPrefs, this, migrated)
    }

    private fun initAnalytics() {
        // Only EnvironmentConfig.Production selects Env.Production and the custom analytics
        // config; every other environment maps to Staging with the default config.
        val isProduction = di.sharedPrefs.apiEnvironment is EnvironmentConfig.Production
        val env = if (isProduction) Env.Production else Env.Staging
        AnalyticsSetup.instance.start(
            this,
            Brand.SPORZA,
            config = if (isProduction) AnalyticsConfig.Custom.config else AnalyticsConfig.Default.instance,
            env = env,
            overrideGlobalContext = mapOf(
                "page_platform" to "car",
                "platform" to "car",
                "page_touchpointbrand" to "sporza",
                "page_contentbrand" to "sporza",
                "session_sdk" to "sdk5",
            )
        )
        // The media browser tree always talks to ApiEnvironment.Production, while its env argument
        // follows the stored environment chosen above.
        MediaBrowserTree.create(this, app.mediabrowser.Brand.SPORZA, ApiEnvironment.Production, env, mapOf())
        TrackerRegistry.registerTracker(ProgressTracker(this))
    }

    private fun initGemius() {
        // App info is the app name resource plus a fixed version string, and SDK logging is
        // switched off.
        Config.setAppInfo(getString(R.string.app_name), "21.06.02")
        Config.setLoggingEnabled(false)

        TrackerRegistry.registerTracker(GemiusConfig.defaultConfig)
    }

    private fun initAdobe() {
        // The Adobe core gets the Application and the app ID before the extensions register, and
        // start runs last with its callback result discarded.
        MobileCore.setApplication(this)
        MobileCore.setLogLevel(LoggingMode.DEBUG)
        MobileCore.configureWithAppID(getString(R.string.adobe_experience_id))
        Identity.registerExtension()
        Analytics.registerExtension()
        Lifecycle.registerExtension()
        Media.registerExtension()
        MobileCore.start(NoOpCallback)

        TrackerRegistry.registerTracker(PrerollAdConfig.createPrerollAd())
        // Forwards lifecycle events for every activity in the process to
        // AnalyticsActivityCallbacks.
        registerActivityLifecycleCallbacks(AnalyticsActivityCallbacks())
    }

    /**
     * Callback that ignores its value, for calls such as MobileCore.start that require one.
     */
    object NoOpCallback: AdobeCallback<Any?> {
        override fun call(value: Any?) { }
    }

    /**
     * Keeps the App reference for contexts and string resources; each member's lifetime depends on
     * whether it is eager, lazy or a getter.
     */
    private class ServiceContainer(private val app: App) : AppComponent {
        /**
         * Built on first access, so pushBackend, JavascriptBridge, PerformanceTracker and the web
         * view client all share one PushSettings.
         */
        override val sharedPrefs: PushSettings by lazy {
            PushSettings.createSettings(app)
        }
        override val pushBackend: PushBackend by lazy {
            PushBackend(sharedPrefs, jsonParser)
        }
        private val gson = Gson()
        /**
         * Each read wraps the single shared Gson in a new GsonJsonParser.
         */
        override val jsonParser: JsonParser
            get() = GsonJsonParser(gson)
        /**
         * A single PublishRelay shared by the chrome client, JavascriptBridge and
         * NavigationWebViewClient, so commands from any of them reach the same subscribers; a
         * PublishRelay delivers only to observers already subscribed when a value is emitted.
         */
        override val provider: Relay<WebCommand> by lazy {
            val subject: PublishRelay<WebCommand> = PublishRelay.create()
            subject.hasObservers()
            subject
        }
        /**
         * Each read creates a new ProgressReportingChromeClient, and all of them feed the shared
         * provider relay.
         */
        override val analytics: ProgressReportingChromeClient
            get() = ProgressReportingChromeClient(provider)
        override val userSession: PerformanceTracker by lazy {
            PerformanceTracker(sharedPrefs)
        }
        override val playerFactory: GemiusWebViewSetup = GemiusWebViewSetup()
        private val webviewInfo = WebviewInfo("ANDROID", "21.06.02", 211531152)
        /**
         * Eager rather than lazy, so it is built while ServiceContainer is constructed and forces
         * sharedPrefs and provider into existence at that moment; gson and webviewInfo are
         * declared above it, so they are already initialized.
         */
        override val remoteConfig: JavascriptBridge = JavascriptBridge(
            app,
            sharedPrefs,
            provider,
            jsonParser,
            createDeviceInfo(),
            webviewInfo = webviewInfo,
        )
        /**
         * Each read creates a new client that gets the URL pattern and the shared command relay.
         */
        override val liveRepository: NavigationWebViewClient
            get() = NavigationWebViewClient(
                allowedUrlRegex = allowedUrlPattern,
                sharedPrefs = sharedPrefs,
                commands = provider,
            )
        private val firebaseInstanceId: FirebaseInstanceId by lazy {
            FirebaseInstanceId.getInstance()
        }
        /**
         * The sender ID comes from the gcm_defaultSenderId resource, and the Firebase instance ID
         * is fetched only when the handler is first needed.
         */
        override val tokenHandler: TokenHandler by lazy {
            TokenHandler(
                firebaseInstanceId,
                app.getString(R.string.gcm_defaultSenderId)
            )
        }
        /**
         * On first access, the settings are applied and then defaults are loaded from the XML
         * resource, so VersionGate always sees a configured instance.
         */
        override val remoteMessaging: FirebaseRemoteConfig by lazy {
            FirebaseRemoteConfig.getInstance()
                .apply {
                    setConfigSettings(
                        FirebaseRemoteConfigSettings.Builder()
                            .apply {
                                setDeveloperModeEnabled(false)
                            }
                            .build()
                    )
                    setDefaults(R.xml.remote_config_defaults)
                }
        }
        /**
         * Because VersionGate takes remoteMessaging, the first read of streamCache also
         * initializes Remote Config.
         */
        override val streamCache: VersionGate by lazy {
            VersionGate(remoteConfig = remoteMessaging)
        }
        override val playbackCache: PlayServicesChecker by lazy {
            PlayServicesChecker(app, GoogleApiAvailability.getInstance())
        }
        private val localBroadcastManager: LocalBroadcastManager by lazy {
            LocalBroadcastManager.getInstance(app)
        }

        fun createDeviceInfo(): MainThreadExecutor =
            MainThreadExecutor()

        /**
         * Wrapping the group in .* means a URL matches if any listed fragment appears anywhere in
         * it. It is initialized after the eager properties above, but only the liveRepository
         * getter reads it, and that runs after construction.
         */
        private val allowedUrlPattern = ".*(sporza\\.be|adfs\\.vrt\\.be|login\\.vrt\\.be|login-stag\\.vrt\\.be|a51\\.be|amazoncognito\\.com).*".toRegex()
    }
}

/*
 * Hosts a single web content screen inside a Conductor router and routes incoming intents before
 * anything is shown. Launch and new intents are checked in a fixed order: the query flagged "ndl"
 * is handed off to other installed apps, media search goes to the player, and a URL from the
 * extras or data is passed to the content controller. On every resume, remote config is fetched
 * and activated once play services are available; this may show a version dialog and reload the
 * web view when the base URL changes. Dependencies come from the application component through
 * small property delegates.
 */
package com.solletec.vrt.and.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.SearchManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import app.player.media.PlayerController
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.solletec.vrt.and.App
import com.solletec.vrt.and.databinding.ActivityMainBinding
import app.di.AppComponent
import app.version.update.PlayServicesChecker as ApiAvailability
import app.version.update.VersionGate as RemoteConfigProvider
import app.version.update.PushSettings as SharedPrefs
import app.version.update.showDialog
import app.web.controller.WebContentController as ContentController
import app.webview.WebCommand
import app.webview.WebCommand.LoadUrlCommand
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.rxrelay2.Relay
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class MainActivity : Activity() {

    //dependency injection
    private val remoteConfigProvider: RemoteConfigProvider by RemoteConfigProviderDelegate(RemoteConfigProviderAccessor)
    /**
     * Like the other injected fields, each read goes back through the delegate to the application
     * component; the delegate itself keeps no copy.
     */
    private val firebaseRemoteConfig: FirebaseRemoteConfig by FirebaseRemoteConfigDelegate(FirebaseRemoteConfigAccessor)
    private val sharedPrefs: SharedPrefs by SharedPrefsDelegate(SharedPrefsAccessor)
    private val aa: ApiAvailability by ApiAvailabilityDelegate(ApiAvailabilityAccessor)
    /**
     * Commands accepted here reach whatever web view listens on the shared relay, not this
     * activity.
     */
    private val webViewRelay: Relay<WebCommand> by WebViewRelayDelegate(WebViewRelayAccessor)

    /**
     * Set in onCreate only after the ndl check, so it stays unset when the activity finishes
     * early.
     */
    private lateinit var binding: ActivityMainBinding

    /**
     * Must be attached before contentController is read; reading it earlier throws because the
     * property is lateinit.
     */
    private lateinit var router: Router

    /**
     * Looked up by tag on each access; the cast fails if the root was never set with
     * CONTENT_CONTROLLER_TAG.
     */
    val contentController: ContentController
        get() = router.getControllerWithTag(CONTENT_CONTROLLER_TAG) as ContentController

    /**
     * A router restored from savedInstanceState already has its root, so a new ContentController
     * is only created on a fresh start; otherwise a second one would stack over the restored one.
     */
    private fun initRouter(savedInstanceState: Bundle?) {
        router = Conductor.attachRouter(this, binding.container, savedInstanceState)
        if (!router.hasRootController()) {
            router.setRoot(RouterTransaction.with(ContentController(intent.extras)).tag(CONTENT_CONTROLLER_TAG))
        }
    }

    /**
     * Returns true only for a play-from-search action that carries a query string, after passing
     * that query to the player.
     */
    private fun handleSearchIntent(searchIntent: Intent): Boolean {
        return if (MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH == searchIntent.action) {
            val mediaFocus = searchIntent.extras?.getString(SearchManager.QUERY)

            if (mediaFocus != null) {
                PlayerController.search(this, mediaFocus)
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Handles the intent only when its data URI has an ndl query parameter that parses as true, so
     * "ndl=TRUE" counts and "ndl=1" or a missing parameter does not.
     */
    @SuppressLint("InlinedApi")
    private fun handleNdlIntent(intent: Intent?): Boolean {
        (intent ?: return false).let {
            val ndlRequested = intent.data?.getQueryParameter("ndl")?.toBoolean() ?: false
            return if (ndlRequested) {
                val activities = packageManager.queryIntentActivities(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://ndl.broadcaster.example")),
                    PackageManager.MATCH_ALL
                )
                // Each matching app gets its own copy of the incoming intent with an explicit
                // component, so data and extras carry over unchanged.
                val ndlIntents = activities.map { ri ->
                    val ai = ri.activityInfo
                    Intent(intent).apply {
                        component = ComponentName(ai.packageName, ai.name)
                    }
                }
                // With no handler the caller goes on normally; with one it launches directly;
                // with, say, three it shows a chooser built from the first plus the remaining two
                // as initial intents.
                when (ndlIntents.size) {
                    0 -> false
                    1 -> {
                        startActivity(ndlIntents.first())
                        true
                    }
                    else -> {
                        val chooser = Intent.createChooser(ndlIntents.first(), "Terug naar...")
                        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, ndlIntents.drop(1).toTypedArray())
                        startActivity(chooser)
                        true
                    }
                }
            } else { //else if intent was not ndl intent
                false
            }
        }
    }

    /**
     * The router pops its own back stack first; the activity default runs only when the router has
     * nothing left to handle.
     */
    override fun onBackPressed() {
        if (router.handleBack().not()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Got a NDL-link intent, route it to the right app and close this one
        if (handleNdlIntent(intent)) {
            finish()
            return
        }

        //Standard behaviour
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initRouter(savedInstanceState)

        // Opened on top of this activity, which still finishes its own setup below.
        if (!sharedPrefs.isTeaserEnabled) {
            startActivity(Intent(this, WelcomeActivity::class.java))
        }

        // Needs the router from initRouter, since contentController is resolved through it.
        intent.dataString?.let {
            contentController.sendOrQueueUrl(it)
        }

        //handle intents.
        handleSearchIntent(intent)
    }

    /**
     * Order matters: search wins over everything, ndl hand-off closes the activity, and only then
     * is a URL forwarded.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        //Instead of starting a new activity we want to initialize the app with a new page.
        //This is done by intercepting the new intent

        if (handleSearchIntent(intent)) {
            return //no more operations possible, user wants to play media.
        }

        if (handleNdlIntent(intent)) {
            finish()
            return // finish the activity and exit
        }

        //first look for a url in the "ARTICLE_URL" key and if that fails look for a full url.
        val articleUrl = intent.extras?.getString(MainActivity.ARTICLE_URL) ?: intent.dataString

        //if there is a url we can present it to the content controller.
        articleUrl?.let {
            contentController.sendOrQueueUrl(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // The fetch runs only once availability is confirmed, and again on every resume.
        aa.whenAvailable(this) {
            // A cache expiration of 0 seconds asks for fresh values each time, and binding the
            // listener to this activity ties the callback to its lifecycle.
            firebaseRemoteConfig.fetch(0).addOnCompleteListener(this) {
                if (it.isSuccessful) {
                    // Fetched values become visible only after activation, so the version check
                    // and base URL read below see the new config.
                    firebaseRemoteConfig.activateFetched()

                    remoteConfigProvider.resolveVersionStatus().showDialog(this)
                    val newBaseUrl = remoteConfigProvider.baseUrl
                    // Storing the URL before the reload means later resumes with the same value
                    // send no further command.
                    if (sharedPrefs.prodUrl != newBaseUrl) {
                        sharedPrefs.prodUrl = newBaseUrl
                        webViewRelay.accept(LoadUrlCommand(newBaseUrl))
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared by setRoot and the contentController lookup, so both must use this exact tag.
         */
        const val CONTENT_CONTROLLER_TAG = "com.solletec.vrt.and.ui.ContentController"
        /**
         * Extra key read in onNewIntent for a URL to open.
         */
        const val ARTICLE_URL = "MainActivity.ARTICLE_URL"
    }


    // Resolves a dependency from the application's component.
    private class RemoteConfigProviderDelegate<out T>(private val accessor: (AppComponent) -> T) : ReadOnlyProperty<Context, T> {
        override fun getValue(thisRef: Context, property: KProperty<*>): T {
            val app = (thisRef as Activity).application as App
            return accessor(app.di)
        }
    }

    /**
     * Supplies the version gate from the component's streamCache entry.
     */
    private object RemoteConfigProviderAccessor : (AppComponent) -> RemoteConfigProvider {
        override fun invoke(di: AppComponent): RemoteConfigProvider = di.streamCache

    }

    private class FirebaseRemoteConfigDelegate<out T>(private val accessor: (AppComponent) -> T) : ReadOnlyProperty<Context, T> {
        override fun getValue(thisRef: Context, property: KProperty<*>): T {
            val app = (thisRef as Activity).application as App
            return accessor(app.di)
        }
    }

    /**
     * Supplies the remote config instance from the component's remoteMessaging entry.
     */
    private object FirebaseRemoteConfigAccessor : (AppComponent) -> FirebaseRemoteConfig {
        override fun invoke(di: AppComponent): FirebaseRemoteConfig = di.remoteMessaging

    }

    private class SharedPrefsDelegate<out T>(private val accessor: (AppComponent) -> T) : ReadOnlyProperty<Context, T> {
        override fun getValue(thisRef: Context, property: KProperty<*>): T {
            val app = (thisRef as Activity).application as App
            return accessor(app.di)
        }
    }

    /**
     * Supplies the push settings holding the teaser flag and the stored production URL.
     */
    private object SharedPrefsAccessor : (AppComponent) -> SharedPrefs {
        override fun invoke(di: AppComponent): SharedPrefs = di.sharedPrefs
    }

    private class WebViewRelayDelegate<out T>(private val accessor: (AppComponent) -> T) : ReadOnlyProperty<Context, T> {
        override fun getValue(thisRef: Context, property: KProperty<*>): T {
            val app = (thisRef as Activity).application as App
            return accessor(app.di)
        }
    }

    /**
     * Supplies the relay of web commands from the component's provider entry.
     */
    private object WebViewRelayAccessor : (AppComponent) -> Relay<WebCommand> {
        override fun invoke(di: AppComponent): Relay<WebCommand> = di.provider
    }

    private class ApiAvailabilityDelegate<out T>(private val accessor: (AppComponent) -> T) : ReadOnlyProperty<Context, T> {
        override fun getValue(thisRef: Context, property: KProperty<*>): T {
            val app = (thisRef as Activity).application as App
            return accessor(app.di)
        }
    }

    /**
     * Supplies the play services checker from the component's playbackCache entry.
     */
    private object ApiAvailabilityAccessor : (AppComponent) -> ApiAvailability {
        override fun invoke(di: AppComponent): ApiAvailability = di.playbackCache
    }



}

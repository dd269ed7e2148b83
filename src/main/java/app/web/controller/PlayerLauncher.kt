/*
 * Starts other screens and apps from commands sent by web pages, using explicit or implicit
 * Android intents. Implicit view intents are checked against the package manager first. When
 * nothing can handle them, the code falls back to a store page, a web URL or a toast. Video
 * playback builds a player configuration from the page's video description and passes it to a
 * fullscreen player activity as an intent extra. YouTube videos use the standalone player when it
 * can be resolved, and otherwise go through openUrl.
 */
package app.web.controller

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.api.env.EnvironmentConfig
import be.zaltator.mobile.lib.model.Env
import be.zaltator.player.core.MediaUri
import be.zaltator.player.core.MetaData
import be.zaltator.player.lib.FullscreenPlayerActivity
import be.zaltator.player.lib.model.Ad
import be.zaltator.player.lib.model.Skin
import be.zaltator.player.lib.model.VideoConfiguration
import com.solletec.vrt.and.R
import com.solletec.vrt.and.model.javascript.Video
import com.solletec.vrt.and.model.javascript.YouTubeVideo
import com.solletec.vrt.and.ui.settings.SettingsActivity
import com.google.android.youtube.player.YouTubeStandalonePlayer

object PlayerLauncher {

    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }

        // With flags set to 0, the query lists every activity that matches the intent. An empty
        // list means startActivity would throw, so the code falls back to the store listing or a
        // message.
        if (context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()) {
            context.startActivity(intent)
        } else {
            // For this custom scheme, a missing handler is treated as an app that is not
            // installed, so its store listing is opened instead.
            if (intent.data?.scheme == "sporzalivefootball") {
                openInStore(context, "be.zaltator.mobile.android.sporza.voetbal")
            } else {
                Toast.makeText(context, context.getString(R.string.no_intent_found), Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun openInStore(context: Context, appPackageName: String) {
        // The market URI needs a store app to handle it. Without one, the
        // ActivityNotFoundException leads to the same listing opened as an https web page.
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    fun openSettings(context: Context) {
        context.startActivity(Intent(context, SettingsActivity::class.java))
    }

    fun openVideo(context: Context, videoObject: Video, currentEnv: EnvironmentConfig, clientCode: String?) {
        // Ads are configured only when all four ad fields are present, the location is not "none"
        // and the stream is not live. The location gets a platform suffix, so "x" becomes
        // "x-android".
        val adOptions = if (videoObject.adCategory != null && videoObject.adConsent != null && videoObject.adContent != null && videoObject.adLocation != null && videoObject.adLocation != "none" && videoObject.streamType != "LIVE") {
            Ad(
                videoObject.adCategory,
                videoObject.adConsent,
                videoObject.adContent,
                "${videoObject.adLocation}-android",
                false
            )
        } else {
            null
        }

        // The media reference is the video id placed after a fixed scheme prefix. The local
        // environment reads its aggregation URL from a string resource.
        val configuration = VideoConfiguration(
            mediaUri = MediaUri.factory.create("vrtmediareference://" + videoObject.id),
            clientCode = clientCode,
            meta = mapOf("pageContext" to videoObject.pageContext),
            env = when (currentEnv) {
                is EnvironmentConfig.Production -> Env.Production
                EnvironmentConfig.Staging -> Env.Staging
                EnvironmentConfig.Development -> Env.Development
                is EnvironmentConfig.Local -> Env.Local(context.getString(currentEnv.aggregationUrlRes))
            },
            debug = false,
            metaData = MetaData(title = videoObject.title),
            skin = Skin.Sporza,
            ad = adOptions
        )

        val intent = Intent(context, FullscreenPlayerActivity::class.java)
        intent.putExtra("Configuration", configuration)
        context.startActivity(intent)
    }

    fun openYouTube(activity: Activity, youTubeVideo: YouTubeVideo) {
        val intent = YouTubeStandalonePlayer.createVideoIntent(activity, activity.getString(R.string.google_api_key), youTubeVideo.youTubeId, youTubeVideo.initialMilliseconds.toInt(), true, true)

        // Uses the same handler check as openUrl. The web fallback carries the start offset,
        // converted from milliseconds by dividing by 1000.
        if (activity.packageManager.queryIntentActivities(intent, 0).isNotEmpty()) {
            activity.startActivity(intent)
        } else {
            openUrl(activity, "https://www.youtube.com/watch?v=${youTubeVideo.youTubeId}&t=${youTubeVideo.initialMilliseconds/1000}")
        }
    }
}

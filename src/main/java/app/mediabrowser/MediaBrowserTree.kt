/*
 * Publishes a remotely fetched media catalog to Android media browser clients and to the player.
 * loadCatalog fetches the items once through a Retrofit call and caches the resulting MediaCatalog
 * in catalog. loadAudioConfiguration and loadChildren both go through loadCatalog, while
 * getAudioConfiguration and getPlaylist only read the cache and return null until a load has
 * succeeded. getRoot admits only callers approved by CallerValidator. The Factory builds the
 * instance and stores it in PlayerController.audioBrowser instead of returning it.
 */
package app.mediabrowser

import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import androidx.media.MediaBrowserServiceCompat
import be.zaltator.mobile.lib.model.Env
import be.zaltator.player.audio.model.AudioConfiguration
import be.zaltator.player.audio.model.Playlist
import be.zaltator.player.lib.mediabrowser.data.ApiItem
import app.player.media.MediaBrowserBridge
import app.player.media.PlayerController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MediaBrowserTree private constructor(
        private val config: MediaApiConfig,
        private val mediaEnv: Env,
        private val context: Context,
        private val packageName: String,
        private val trackingContext: Map<String, String>
) : MediaBrowserBridge {

    private val callerValidator: CallerValidator = CallerValidator(context, R.array.allowed_media_browser_callers)

    /**
     * Stays null after a failed request or a null body, so the next loadCatalog call sends a new
     * request.
     */
    private var catalog: MediaCatalog? = null

    // Fetches the catalog once and hands the cached one to later callers
    private fun loadCatalog(block: (MediaCatalog?) -> Unit) {
        catalog.let {
            if (it == null) {
                config.items().enqueue(object : Callback<List<ApiItem>> {
                    override fun onFailure(call: Call<List<ApiItem>>, t: Throwable) {
                        block.invoke(null)
                    }

                    override fun onResponse(call: Call<List<ApiItem>>, response: Response<List<ApiItem>>) {
                        response.body()?.let {
                            // Only a non-null body is cached; Retrofit gives a null body for
                            // non-2xx responses, which falls through to block(null).
                            catalog = MediaCatalog.create(it)
                            block.invoke(catalog)
                        } ?: run {
                            block.invoke(null)
                        }
                    }
                })
            } else {
                block.invoke(it)
            }
        }
    }

    override fun loadAudioConfiguration(query: String, callback: (kotlin.Pair<String, AudioConfiguration>?) -> Unit) {
        // The first item whose title or subtitle contains the query, compared case-sensitively, is
        // chosen, falling back to the first item. For example, "news" against titles "Radio" and
        // "Morning news" picks the second item, and "jazz" picks "Radio". An empty or unavailable
        // catalog yields null.
        loadCatalog { catalog ->
            catalog?.items()?.let { items ->
                val searchedItem = items.find { it.title?.contains(query) ?: false || it.subtitle?.contains(query) ?: false }
                        ?: items.getOrNull(0)
                callback.invoke(searchedItem?.let { Pair(it.id, it.toAudioConfiguration(mediaEnv, trackingContext)) })
            } ?: run {
                callback.invoke(null)
            }
        }
    }

    override fun loadChildren(parentId: String, result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>) {
        // The result is sent later from the asynchronous load callback, so it must be detached
        // before this method returns.
        result.detach()
        // An unknown parentId or a failed load sends an empty list rather than null.
        loadCatalog { catalog ->
            result.sendResult(catalog?.childrenOf(parentId)?.map { it.toMediaItem(packageName) }
                    ?: emptyList())
        }
    }

    override fun getRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): MediaBrowserServiceCompat.BrowserRoot? {
        return if (callerValidator.isAllowed(clientPackageName, clientUid)) {
            // Every allowed client gets the same root id with no extras; returning null refuses
            // the connection.
            MediaBrowserServiceCompat.BrowserRoot("root_id", null)
        } else {
            null
        }
    }

    override fun getAudioConfiguration(mediaId: String): AudioConfiguration? {
        // This reads only the cache and never triggers a fetch.
        return catalog?.findById(mediaId)?.toAudioConfiguration(mediaEnv, trackingContext)
    }

    override fun getPlaylist(mediaId: String): Playlist? {
        return catalog?.playlistOf(mediaId)?.map {
            it.toAudioConfiguration(mediaEnv, trackingContext)
        }?.let {
            Playlist(it)
        }
    }

    companion object Factory {
        fun create(context: Context,
                   brand: Brand,
                   env: ApiEnvironment,
                   mediaServicesEnv: Env,
                   trackingContext: Map<String, String>) {
            val config = MediaApiConfig(env, brand)

            // The application context is stored so the long-lived instance does not keep the
            // caller's context.
            PlayerController.audioBrowser = (MediaBrowserTree(config,
                    mediaServicesEnv,
                    context.applicationContext,
                    context.packageName,
                    trackingContext))
        }
    }
}

/*
 * Carries the player's input across an Intent as a Parcelable and implements PlayerConfiguration
 * on top of it. writeToParcel and createFromParcel must keep the same field order: uri,
 * clientCode, meta, env, debug, metaData, skin, ad.
 */
package be.zaltator.player.lib.model

import android.os.Parcel
import android.os.Parcelable
import app.player.events.PlayerConfiguration
import be.zaltator.mobile.lib.model.Env
import be.zaltator.mobile.lib.model.MediaType
import be.zaltator.player.core.MediaDistributionType
import be.zaltator.player.core.MediaUri
import be.zaltator.player.core.MetaData
import be.zaltator.player.lib.ext.KParcelable

/**
 * What the full-screen video player plays: the media reference, the page context, the
 * environment of the media services, the skin and the preroll ad (null: no ad).
 */
data class VideoConfiguration(
    override val mediaUri: MediaUri,
    override val clientCode: String?,
    val meta: Map<String, String>,
    override val env: Env,
    val debug: Boolean,
    override val metaData: MetaData?,
    val skin: Skin,
    val ad: Ad?,
) : PlayerConfiguration(), KParcelable {

    /**
     * streamId, context and shouldLog are getters over mediaUri, meta and debug. The remaining
     * overrides are fixed values.
     */
    override val streamId: String get() = mediaUri.toString()
    override val mediaType: MediaType.Video = MediaType.Video
    override val identityToken: String? = null
    override val context: Map<String, String> get() = meta
    override val shouldLog: Boolean get() = debug
    override val mediaDistributionType: MediaDistributionType = PlayerConfiguration.defaultDistribution
    override val webExclusive: Boolean = false
    override val paid: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(mediaUri, flags)
        parcel.writeString(clientCode)
        // The map goes out as its size followed by key and value pairs. For example, {a=1} writes
        // 1, "a", "1".
        parcel.writeInt(meta.size)
        meta.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
        parcel.writeParcelable(env, flags)
        // The reader turns any non-zero int back into true.
        parcel.writeInt(if (debug) 1 else 0)
        // metaData and ad may be null. writeParcelable records the null and readParcelable returns
        // it, while the other Parcelables are read back with !!.
        parcel.writeParcelable(metaData, flags)
        parcel.writeParcelable(skin, flags)
        parcel.writeParcelable(ad, flags)
    }

    companion object CREATOR : Parcelable.Creator<VideoConfiguration> {
        /**
         * This class's own loader is used, so the nested Parcelables of this module can be found
         * when reading.
         */
        private val loader = VideoConfiguration::class.java.classLoader

        override fun createFromParcel(parcel: Parcel): VideoConfiguration = VideoConfiguration(
            parcel.readParcelable(loader)!!,
            parcel.readString(),
            // A value the page left out (null from Gson) comes back as null, as it went in.
            @Suppress("UNCHECKED_CAST")
            (mutableMapOf<String, String?>().apply {
                repeat(parcel.readInt()) { put(parcel.readString()!!, parcel.readString()) }
            } as Map<String, String>),
            parcel.readParcelable(loader)!!,
            parcel.readInt() != 0,
            parcel.readParcelable(loader),
            parcel.readParcelable(loader)!!,
            parcel.readParcelable(loader)
        )

        override fun newArray(size: Int): Array<VideoConfiguration?> = arrayOfNulls(size)
    }
}

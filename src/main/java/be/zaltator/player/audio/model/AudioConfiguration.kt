/*
 * Holds what is needed to play one audio item and lets it cross component or process boundaries as
 * a Parcel. fetchMediaInfo turns the mediaUri into a MediaInfo, asking the Api for Vrt references
 * and building a single-target result for direct streams. writeToParcel and
 * CREATOR.createFromParcel must handle fields in the same order with the same encodings: a
 * nullable map gets a 1/0 presence flag, booleans become ints, and lists are length-prefixed.
 */
package be.zaltator.player.audio.model

import android.os.Parcel
import android.os.Parcelable
import app.api.Api
import app.player.events.PlayerConfiguration
import be.zaltator.mobile.lib.data.MediaInfo
import be.zaltator.mobile.lib.data.TargetUrl
import be.zaltator.mobile.lib.data.TargetUrlType
import be.zaltator.mobile.lib.model.Env
import be.zaltator.mobile.lib.model.MediaType
import be.zaltator.player.core.MediaDistributionType
import be.zaltator.player.core.MediaUri
import be.zaltator.player.core.MetaData
import be.zaltator.player.core.PlayerAction
import be.zaltator.player.core.ProgressConfig

data class AudioConfiguration(
    override val mediaUri: MediaUri,
    override val identityToken: String? = null,
    override val clientCode: String? = null,
    override val context: Map<String, String>? = null,
    override val env: Env = PlayerConfiguration.defaultEnv,
    override val shouldLog: Boolean = false,
    override val metaData: MetaData? = null,
    override val mediaDistributionType: MediaDistributionType = PlayerConfiguration.defaultDistribution,
    override val webExclusive: Boolean = false,
    override val paid: Boolean = false,
    val progressConfig: ProgressConfig?,
    val stopPlaybackOnAppClose: Boolean = false,
    val allowedPlayerActions: List<PlayerAction> = arrayListOf(),
) : PlayerConfiguration(), Parcelable {

    override val streamId: String
        get() {
            // Takes the string form of mediaUri up to the first '$', so "abc$123" gives "abc"; a
            // string without '$' is returned whole.
            return mediaUri.toString().substringBefore("$")
        }
    override val mediaType: MediaType.Audio = MediaType.Audio

    suspend fun fetchMediaInfo(): MediaInfo {
        // Vrt references are resolved by a new Api for env, logging bodies when shouldLog is set,
        // with identity token and client code passed as they are, null included.
        return when (mediaUri) {
            is MediaUri.Vrt -> Api(env, logBodies = shouldLog).fetchMediaInfo(
                reference = mediaUri.mediaReference,
                idToken = identityToken,
                clientId = clientCode
            )
            is MediaUri.Stream -> {
                // A direct stream needs no lookup: nine leading nulls and one TargetUrl of type
                // "stream" pointing at the given url.
                MediaInfo(
                    null, null, null, null, null, null, null, null, null,
                    listOf(
                        TargetUrl(
                            type = TargetUrlType("stream"),
                            url = mediaUri.url
                        )
                    )
                )
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(mediaUri, flags)
        parcel.writeString(identityToken)
        parcel.writeString(clientCode)
        // The flag keeps a null context apart from an empty map: null writes 0, a map writes 1,
        // its size, then each key and value.
        if (context != null) {
            parcel.writeInt(1)
            parcel.writeInt(context.size)
            context.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeParcelable(env, flags)
        parcel.writeInt(if (shouldLog) 1 else 0)
        // metaData and progressConfig may be null and are written as such, so the reader does not
        // force them non-null.
        parcel.writeParcelable(metaData, flags)
        parcel.writeParcelable(mediaDistributionType, flags)
        parcel.writeInt(if (webExclusive) 1 else 0)
        parcel.writeInt(if (paid) 1 else 0)
        parcel.writeParcelable(progressConfig, flags)
        parcel.writeInt(if (stopPlaybackOnAppClose) 1 else 0)
        // The count tells the reader how many parcelables follow.
        parcel.writeInt(allowedPlayerActions.size)
        allowedPlayerActions.forEach { parcel.writeParcelable(it, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioConfiguration> {
        override fun createFromParcel(parcel: Parcel): AudioConfiguration {
            // Arguments are positional, so their order must match both the constructor and the
            // order writeToParcel writes them.
            return AudioConfiguration(
                parcel.readParcelable(AudioConfiguration::class.java.classLoader)!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // Rebuilds the context from the size written after the flag, reading a key
                    // then a value per entry.
                    mutableMapOf<String, String>().apply {
                        repeat(parcel.readInt()) {
                            put(parcel.readString()!!, parcel.readString()!!)
                        }
                    }
                } else {
                    null
                },
                parcel.readParcelable(AudioConfiguration::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readParcelable<MetaData>(AudioConfiguration::class.java.classLoader),
                parcel.readParcelable(AudioConfiguration::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable<ProgressConfig>(AudioConfiguration::class.java.classLoader),
                parcel.readInt() != 0,
                arrayListOf<PlayerAction>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable(AudioConfiguration::class.java.classLoader)!!)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<AudioConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}

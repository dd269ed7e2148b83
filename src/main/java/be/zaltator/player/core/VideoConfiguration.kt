/*
 * Holds the settings for playing one media item and lets them be passed as a Parcelable or
 * serialized with kotlinx.serialization, with the UUID handled by a custom serializer.
 * writeToParcel writes every field in a fixed order, and CREATOR.createFromParcel reads them back
 * in exactly that order. A field added, removed or reordered in one must be changed the same way
 * in the other, or every later field is read from the wrong bytes.
 */
package be.zaltator.player.core

import android.os.Parcel
import android.os.Parcelable
import be.zaltator.mobile.lib.model.Env
import be.zaltator.mobile.lib.model.MediaType
import be.zaltator.mobile.lib.util.DrmInfo
import kotlinx.serialization.Serializable
import serialization.UUIDSerializer
import java.util.UUID

@Serializable
data class VideoConfiguration(
    override val mediaUri: MediaUri,
    override val mediaType: MediaType = MediaType.Video,
    override val clientCode: String? = null,
    override val metaData: MetaData? = null,
    override val env: Env = Env.Production,
    override val autoPlay: Boolean = true,
    override val shouldReactToValsaFen: Boolean = true,
    override val progressConfig: ProgressConfig? = null,
    override val chromecastConfig: ChromecastConfig? = null,
    override val ad: Ad? = null,
    override val ebaMediaSessionIds: EbaMediaSessionIds = EbaMediaSessionIds.create(),
    override val ebaDebuggerCode: String? = null,
    @Serializable(with = UUIDSerializer::class)
    override val uuid: UUID = UUID.randomUUID(),
    override val liveConfiguration: LiveConfiguration? = null,
    override val widevineDrmSecurityLevel: DrmInfo.WidevineDrmSecurityLevel? = null,
    val playbackConfiguration: PlaybackConfiguration = PlaybackConfiguration(),
    val uiConfiguration: UiConfiguration = UiConfiguration()
) : Configuration, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoConfiguration> = object : Parcelable.Creator<VideoConfiguration> {
            override fun createFromParcel(parcel: Parcel): VideoConfiguration {
                // Arguments are positional, so their order must match both the constructor's
                // parameters and the write order. The !! on mediaUri, mediaType and env throws if
                // the parcel held null for them.
                return VideoConfiguration(
                    parcel.readParcelable<MediaUri>(VideoConfiguration::class.java.classLoader)!!,
                    parcel.readParcelable<MediaType>(VideoConfiguration::class.java.classLoader)!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else MetaData.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable<Env>(VideoConfiguration::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else ProgressConfig.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ChromecastConfig.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Ad.CREATOR.createFromParcel(parcel),
                    EbaMediaSessionIds.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readSerializable() as UUID,
                    if (parcel.readInt() == 0) null else LiveConfiguration.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable<DrmInfo.WidevineDrmSecurityLevel>(VideoConfiguration::class.java.classLoader),
                    PlaybackConfiguration.CREATOR.createFromParcel(parcel),
                    UiConfiguration.CREATOR.createFromParcel(parcel)
                )
            }

            // The Parcelable framework fills the returned array; each slot starts as null.
            override fun newArray(size: Int): Array<VideoConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means none of the written contents are flagged as special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(mediaUri, flags)
        out.writeParcelable(mediaType, flags)
        // writeString encodes null itself, so clientCode and ebaDebuggerCode need no presence
        // marker.
        out.writeString(clientCode)
        // Nullable nested objects get a marker: 1 followed by the object's own fields, or 0 alone.
        // If metaData is null, only 0 is written, and the reader passes null without calling
        // MetaData.CREATOR.
        metaData?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeParcelable(env, flags)
        // Booleans travel as ints; the reader treats any non-zero value as true.
        out.writeInt(if (autoPlay) 1 else 0)
        out.writeInt(if (shouldReactToValsaFen) 1 else 0)
        progressConfig?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        chromecastConfig?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        ad?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        // This field is non-null, so it is written without a marker and read straight through its
        // CREATOR, as are playbackConfiguration and uiConfiguration.
        ebaMediaSessionIds.writeToParcel(out, flags)
        out.writeString(ebaDebuggerCode)
        // Written with Java serialization and read back with readSerializable cast to UUID.
        out.writeSerializable(uuid)
        liveConfiguration?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        // writeParcelable records null itself, so this nullable field needs no marker, and the
        // reader omits !! here.
        out.writeParcelable(widevineDrmSecurityLevel, flags)
        playbackConfiguration.writeToParcel(out, flags)
        uiConfiguration.writeToParcel(out, flags)
    }
}

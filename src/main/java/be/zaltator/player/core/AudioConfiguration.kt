/*
 * Holds the settings for playing one audio item and lets them cross component or process
 * boundaries, either through kotlinx serialization or as an Android Parcelable. writeToParcel lays
 * the fields into a parcel in a fixed order, and the secondary constructor reads them back in that
 * same order. CREATOR routes framework calls to that constructor. Defaults, including a fresh
 * random uuid, apply only when a caller omits an argument, so a parcelled copy keeps the original
 * uuid.
 */
package be.zaltator.player.core

import android.os.Parcel
import android.os.Parcelable
import be.zaltator.mobile.lib.model.Env
import be.zaltator.mobile.lib.model.MediaType
import be.zaltator.mobile.lib.util.DrmInfo
import java.util.UUID
import kotlinx.serialization.Serializable
import serialization.UuidSerializer

@Serializable
data class AudioConfiguration(
    override val mediaUri: MediaUri,
    override val mediaType: MediaType = MediaType.Audio,
    override val clientCode: String? = null,
    override val metaData: MetaData? = null,
    override val env: Env = Env.Production,
    override val autoPlay: Boolean = true,
    override val shouldReactToValsaFen: Boolean = true,
    override val progressConfig: ProgressConfig? = null,
    override val chromecastConfig: ChromecastConfig? = null,
    override val ad: Ad? = null,
    override val ebaMediaSessionIds: EbaMediaSessionIds = EbaMediaSessionIds.createDefault(),
    override val ebaDebuggerCode: String? = null,
    @Serializable(with = UuidSerializer::class)
    override val uuid: UUID = UUID.randomUUID(),
    override val liveConfiguration: LiveConfiguration? = null,
    override val widevineDrmSecurityLevel: DrmInfo.WidevineDrmSecurityLevel? = null,
    val allowedPlayerActions: List<PlayerAction> = listOf()
) : Configuration, Parcelable {
    /**
     * Each read here must match the type and position of the corresponding write in writeToParcel;
     * adding, removing or reordering a field on one side alone shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        mediaUri = parcel.readParcelable(AudioConfiguration::class.java.classLoader)!!,
        mediaType = parcel.readParcelable(AudioConfiguration::class.java.classLoader)!!,
        clientCode = parcel.readString(),
        metaData = parcel.readInt()
            .let { if (it != 0) MetaData.CREATOR.createFromParcel(parcel) else null },
        env = parcel.readParcelable(AudioConfiguration::class.java.classLoader)!!,
        autoPlay = parcel.readInt() != 0,
        shouldReactToValsaFen = parcel.readInt() != 0,
        progressConfig = parcel.readInt()
            .let { if (it != 0) ProgressConfig.CREATOR.createFromParcel(parcel) else null },
        chromecastConfig = parcel.readInt()
            .let { if (it != 0) ChromecastConfig.CREATOR.createFromParcel(parcel) else null },
        ad = parcel.readInt().let { if (it != 0) Ad.CREATOR.createFromParcel(parcel) else null },
        ebaMediaSessionIds = EbaMediaSessionIds.CREATOR.createFromParcel(parcel),
        ebaDebuggerCode = parcel.readString(),
        uuid = parcel.readSerializable() as UUID,
        liveConfiguration = parcel.readInt()
            .let { if (it != 0) LiveConfiguration.CREATOR.createFromParcel(parcel) else null },
        widevineDrmSecurityLevel = parcel.readParcelable(AudioConfiguration::class.java.classLoader),
        allowedPlayerActions = mutableListOf<PlayerAction>().apply {
            // The element count comes first, so a count of 0 gives an empty list; for two actions
            // the parcel holds 2 followed by the two parcelables.
            repeat(parcel.readInt()) {
                add(parcel.readParcelable(AudioConfiguration::class.java.classLoader)!!)
            }
        }
    )

    /**
     * Returning 0 tells the framework this object carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(mediaUri, flags)
        out.writeParcelable(mediaType, flags)
        out.writeString(clientCode)
        // The nested object is written with its own writeToParcel rather than writeParcelable, so
        // no class name is stored and the reader must call that type's CREATOR directly.
        if (metaData == null) out.writeInt(0) else {
            out.writeInt(1)
            metaData.writeToParcel(out, flags)
        }
        out.writeParcelable(env, flags)
        out.writeInt(if (autoPlay) 1 else 0)
        out.writeInt(if (shouldReactToValsaFen) 1 else 0)
        if (progressConfig == null) out.writeInt(0) else {
            out.writeInt(1)
            progressConfig.writeToParcel(out, flags)
        }
        if (chromecastConfig == null) out.writeInt(0) else {
            out.writeInt(1)
            chromecastConfig.writeToParcel(out, flags)
        }
        if (ad == null) out.writeInt(0) else {
            out.writeInt(1)
            ad.writeToParcel(out, flags)
        }
        // This field is non-null, so it is written with no presence flag.
        ebaMediaSessionIds.writeToParcel(out, flags)
        out.writeString(ebaDebuggerCode)
        // Written through Java serialization, so the constructor casts the result back to UUID.
        out.writeSerializable(uuid)
        if (liveConfiguration == null) out.writeInt(0) else {
            out.writeInt(1)
            liveConfiguration.writeToParcel(out, flags)
        }
        // writeParcelable records null by itself, which is why the matching read takes no presence
        // flag and no non-null assertion.
        out.writeParcelable(widevineDrmSecurityLevel, flags)
        out.writeInt(allowedPlayerActions.size)
        allowedPlayerActions.forEach { out.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AudioConfiguration> {
            override fun createFromParcel(parcel: Parcel) =
                AudioConfiguration(parcel)

            override fun newArray(size: Int) = arrayOfNulls<AudioConfiguration?>(size)
        }
    }
}

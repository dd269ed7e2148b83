/*
 * Carries descriptive and analytics metadata for a piece of content, and can be serialized with
 * kotlinx or passed through an Android Parcel. writeToParcel and Creator.createFromParcel form a
 * matched pair that must handle the fields in the same order. The nullable channel is preceded by
 * a presence flag, and the two booleans travel as ints.
 */
package be.zaltator.player.core

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CimMetaData(
        val analyticsReference: String? = null,
        val contentName: String? = null,
        val channelName: Channel? = null,
        val mediaDistributionType : MediaDistributionType = defaultMediaDistributionType,
        val paid: Boolean = false,
        val webExclusive: Boolean = false
) : Parcelable {

    override fun writeToParcel(out : Parcel, flags : Int) {
        out.writeString(analyticsReference)
        out.writeString(contentName)
        // The 0/1 flag tells createFromParcel whether a Channel follows; without it the reader
        // could not tell a missing channel from the next field.
        if(channelName == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            channelName.writeToParcel(out, flags)
        }
        out.writeParcelable(mediaDistributionType, flags)
        // Booleans are stored as ints, and the reader treats any nonzero value as true.
        out.writeInt(if (paid) 1 else 0)
        out.writeInt(if (webExclusive) 1 else 0)
    }

    @Suppress("SpellCheckingInspection")
    override fun describeContents(): Int = 0

    companion object {

        val defaultMediaDistributionType = MediaDistributionType.VideoOnDemand

        @JvmField
        val CREATOR: Parcelable.Creator<CimMetaData> = Creator()
    }

    class Creator : Parcelable.Creator<CimMetaData> {

        /**
         * Reads fields in exactly the order writeToParcel wrote them, so reordering either side
         * shifts every later field. mediaDistributionType is asserted non-null, and a null read
         * there throws.
         */
        override fun createFromParcel(src : Parcel) = CimMetaData(
                analyticsReference = src.readString(),
                contentName = src.readString(),
                channelName = if (src.readInt() == 0) null else Channel.CREATOR.createFromParcel(src),
                mediaDistributionType = src.readParcelable<MediaDistributionType>(CimMetaData::class.java.classLoader)!!,
                paid = src.readInt() != 0,
                webExclusive = src.readInt() != 0)

        override fun newArray(size : Int) = Array<CimMetaData?>(size) { null }
    }
}

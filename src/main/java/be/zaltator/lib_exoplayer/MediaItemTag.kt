/*
 * Bundles optional media metadata with a required player configuration into one Parcelable tag.
 * Both values are written and read as nested parcelables in a fixed order.
 */
package be.zaltator.lib_exoplayer

import android.os.Parcel
import android.os.Parcelable
import be.zaltator.mobile.lib.data.MediaInfo
import be.zaltator.player.core.Configuration

data class MediaItemTag(val mediaInfo: MediaInfo?, val configuration: Configuration) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(mediaInfo, flags)
        out.writeParcelable(configuration, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaItemTag> = object : Parcelable.Creator<MediaItemTag> {
            // Fields are read in the same order writeToParcel wrote them, and a null configuration
            // fails the non-null assertion.
            override fun createFromParcel(parcel: Parcel): MediaItemTag =
                MediaItemTag(
                    parcel.readParcelable(MediaItemTag::class.java.classLoader),
                    parcel.readParcelable(MediaItemTag::class.java.classLoader)!!
                )

            override fun newArray(size: Int): Array<MediaItemTag?> = arrayOfNulls(size)
        }
    }
}

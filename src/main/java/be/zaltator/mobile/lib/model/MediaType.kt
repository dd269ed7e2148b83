/*
 * Tags content as video or audio, each a singleton that parcels itself as a single int 1 and is
 * read back by its own creator, which gives the singleton for any nonzero int and null for 0.
 */
package be.zaltator.mobile.lib.model

import android.os.Parcel
import android.os.Parcelable

sealed class MediaType : Parcelable {

    object Video : MediaType() {
        @JvmField
        val CREATOR: VideoCreator = VideoCreator()

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class VideoCreator : Parcelable.Creator<Video> {
            override fun createFromParcel(parcel: Parcel): Video? =
                if (parcel.readInt() == 0) null else Video

            override fun newArray(size: Int): Array<Video?> =
                arrayOfNulls(size)

        }
    }

    object Audio : MediaType() {
        @JvmField
        val CREATOR: AudioCreator = AudioCreator()

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class AudioCreator : Parcelable.Creator<Audio> {
            override fun createFromParcel(parcel: Parcel): Audio? =
                if (parcel.readInt() == 0) null else Audio

            override fun newArray(size: Int): Array<Audio?> =
                arrayOfNulls(size)

        }
    }
}

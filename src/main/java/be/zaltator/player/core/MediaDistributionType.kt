/*
 * Models two distribution kinds, Preview and VideoOnDemand, as singleton objects usable with
 * kotlinx.serialization and Parcel. Neither carries data, so each writes a single marker int of 1.
 * Its creator maps any non-zero int back to the same singleton instance.
 */
package be.zaltator.player.core

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Suppress("PublicApiImplicitType")
@Serializable
sealed class MediaDistributionType: Parcelable {

    @Serializable
    object Preview: MediaDistributionType() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class PreviewCreator: Parcelable.Creator<Preview> {

            /**
             * Returns null when the marker reads 0, which writeToParcel above never writes. Any
             * other value yields the singleton, so identity comparisons still hold after
             * unparceling.
             */
            override fun createFromParcel(parcel: Parcel): Preview? {
                return if(parcel.readInt() != 0) Preview else null
            }

            override fun newArray(size: Int): Array<Preview?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Preview> = PreviewCreator()
    }

    @Serializable
    object VideoOnDemand: MediaDistributionType() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class VideoOnDemandCreator: Parcelable.Creator<VideoOnDemand> {

            /**
             * Uses the same marker scheme as Preview: a non-zero marker gives the singleton and
             * zero gives null.
             */
            override fun createFromParcel(parcel: Parcel): VideoOnDemand? {
                return if(parcel.readInt() != 0) VideoOnDemand else null
            }

            override fun newArray(size: Int): Array<VideoOnDemand?> {
                return arrayOfNulls(size)
            }

        }

        @JvmField
        val CREATOR: Parcelable.Creator<VideoOnDemand> = VideoOnDemandCreator()
    }

}

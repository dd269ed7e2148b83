/*
 * Wraps a channel name so it can be passed through a Parcel or serialized with
 * kotlinx.serialization, with three predefined instances in the companion.
 */
package be.zaltator.player.core

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Channel(val channelName: String): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelName)
    }

    class ChannelCreator: Parcelable.Creator<Channel> {

        /**
         * Throws NullPointerException if the parcel holds a null string where the name was
         * written.
         */
        override fun createFromParcel(parcel: Parcel): Channel {
            val channelName = parcel.readString()
            return Channel(channelName!!)
        }

        override fun newArray(size: Int): Array<Channel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        val een = Channel("een")
        val canvas = Channel("canvas")

        val ketnet = Channel("ketnet")

        @JvmField
        val CREATOR = ChannelCreator()
    }

}

/*
 * Ad carries five fields across Android parcels. writeToParcel writes them in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package be.zaltator.player.lib.model

import android.os.Parcel
import android.os.Parcelable
import be.zaltator.player.lib.ext.KParcelable

data class Ad(
    val category: String,
    val consent: String,
    val content: String,
    val location: String,
    val isVpaid: Boolean
) : KParcelable {

    /**
     * Reads must follow writeToParcel's order exactly, or strings land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(consent)
        parcel.writeString(content)
        parcel.writeString(location)
        // Stored as 1 or 0; the constructor's != 0 check turns 1 back into true.
        parcel.writeInt(if (isVpaid) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Ad> {
        override fun createFromParcel(parcel: Parcel): Ad = Ad(parcel)
        override fun newArray(size: Int): Array<Ad?> = arrayOfNulls(size)
    }
}

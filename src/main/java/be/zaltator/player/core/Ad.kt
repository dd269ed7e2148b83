/*
 * Carries one ad's category, consent, content and location strings plus the isVpaid flag across a
 * Parcel, writing the four strings and then the flag as an int, and reading them back in that same
 * order through CREATOR.
 */
package be.zaltator.player.core

import android.os.Parcel
import android.os.Parcelable
import be.zaltator.mobile.lib.ext.KParcelable

data class Ad(val category: String, val consent: String, val content: String, val location: String, val isVpaid: Boolean): KParcelable {

    /**
     * Reads fields in the exact order writeToParcel writes them, and turns the int back into a
     * Boolean with != 0. A null string in the parcel throws on !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category)
        dest.writeString(consent)
        dest.writeString(content)
        dest.writeString(location)
        dest.writeInt(if(isVpaid) {1} else {0})
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ad> = object : Parcelable.Creator<Ad> {

            override fun createFromParcel(source: Parcel): Ad {
                return Ad(source)
            }

            override fun newArray(size: Int): Array<Ad?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Carries a client name, kid and secret that can be serialized and also passed through an Android
 * Parcel. writeToParcel and CREATOR must handle the three strings in the same order, or the values
 * come back in the wrong fields.
 */
package be.zaltator.mobile.lib.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class PlayerAuthentication(
    val clientName: String,
    val kid: String,
    val secret: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(clientName)
            writeString(kid)
            writeString(secret)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerAuthentication> = object : Parcelable.Creator<PlayerAuthentication> {
            override fun createFromParcel(parcel: Parcel): PlayerAuthentication =
                PlayerAuthentication(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<PlayerAuthentication?> = arrayOfNulls(size)
        }
    }
}

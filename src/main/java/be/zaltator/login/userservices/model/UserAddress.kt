/*
 * Holds optional address parts and whether the country was verified, and sends them between
 * components as a Parcelable in a fixed field order.
 */
package be.zaltator.login.userservices.model

import android.os.Parcel
import android.os.Parcelable
import be.zaltator.login.userservices.ext.KParcelable
import be.zaltator.login.userservices.ext.parcelableCreator

data class UserAddress(
    val locality: String?,
    val postalCode: String?,
    val country: String?,
    val countryVerified: Boolean?
) : KParcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(locality)
        dest.writeString(postalCode)
        dest.writeString(country)
        // Null and false are both written as 0. After a round trip, a null countryVerified
        // therefore comes back as false, never as null.
        dest.writeInt(if (countryVerified == true) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAddress> =
            parcelableCreator(::fromParcel)

        /**
         * Reads the fields back in the same order they were written.
         */
        private fun fromParcel(parcel: Parcel): UserAddress {
            return UserAddress(
                locality = parcel.readString(),
                postalCode = parcel.readString(),
                country = parcel.readString(),
                countryVerified = parcel.readInt() != 0
            )
        }
    }
}

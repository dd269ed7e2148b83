/*
 * Holds a uid, its signature and a timestamp, and moves them through a Parcel by writing and
 * reading the three fields in one fixed order.
 */
package be.zaltator.login.core.model

import android.os.Parcel
import android.os.Parcelable

import be.zaltator.login.userservices.ext.KParcelable
import be.zaltator.login.userservices.ext.parcelableCreator

data class GigyaTokens(val uid: String, val uidSignature: String, val signatureTimestamp: Long) :
    KParcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeString(uidSignature)
        dest.writeLong(signatureTimestamp)
    }

    companion object {
        /**
         * Reads in the same order that writeToParcel writes; a null string read from the parcel
         * throws NullPointerException.
         */
        private fun fromParcel(parcel: Parcel): GigyaTokens =
            GigyaTokens(parcel.readString()!!, parcel.readString()!!, parcel.readLong())

        @JvmField
        val CREATOR: Parcelable.Creator<GigyaTokens> = parcelableCreator(::fromParcel)
    }
}

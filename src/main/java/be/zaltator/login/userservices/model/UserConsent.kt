/*
 * Carries one consent entry (code, status, claims) through an Android Parcel. writeToParcel writes
 * the three fields in a fixed order, and the CREATOR's fromParcel reads them back in that same
 * order, so any change to one side must be mirrored on the other.
 */
package be.zaltator.login.userservices.model

import android.os.Parcel
import android.os.Parcelable
import be.zaltator.login.userservices.ext.KParcelable

data class UserConsent (
    val code: String?,
    val status: String?,
    val claims: List<String>?
): KParcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(status)
        dest.writeStringList(claims)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserConsent> = object : Parcelable.Creator<UserConsent> {
            override fun createFromParcel(source: Parcel): UserConsent = fromParcel(source)
            override fun newArray(size: Int): Array<UserConsent?> = arrayOfNulls(size)
        }

        private fun fromParcel(parcel: Parcel): UserConsent {
            val code = parcel.readString()
            val status = parcel.readString()
            // The list handed to readStringList is never null, so a claims list written as null
            // comes back as an empty list.
            val claims = ArrayList<String>()
            parcel.readStringList(claims)
            return UserConsent(code, status, claims)
        }
    }
}

/*
 * Carries nullable profile fields between components as a Parcelable. The optional accessibility
 * settings are nested inside it as their own parcel, and the write and read sides keep one field
 * order.
 */
package be.zaltator.login.userservices.model

import android.os.Parcel
import android.os.Parcelable
import be.zaltator.login.userservices.ext.KParcelable
import be.zaltator.login.userservices.ext.parcelableCreator

data class SubProfileInfo(
    val sub: String?,
    val givenName: String?,
    val birthdate: String?,
    val picture: String?,
    val marketingId: String?,
    val accessibility: UserAccessibility?
) : KParcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sub)
        dest.writeString(givenName)
        dest.writeString(birthdate)
        dest.writeString(picture)
        dest.writeString(marketingId)
        // A null accessibility is written as a null marker, which readParcelable later returns as
        // null.
        dest.writeParcelable(accessibility, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubProfileInfo> =
            parcelableCreator(::fromParcel)

        /**
         * Any field may be null, so no value is forced here. The class loader of UserAccessibility
         * lets the nested object be rebuilt.
         */
        private fun fromParcel(parcel: Parcel): SubProfileInfo {
            return SubProfileInfo(
                sub = parcel.readString(),
                givenName = parcel.readString(),
                birthdate = parcel.readString(),
                picture = parcel.readString(),
                marketingId = parcel.readString(),
                accessibility = parcel.readParcelable(UserAccessibility::class.java.classLoader)
            )
        }
    }
}

/*
 * Sends a user profile through an Android Parcel. writeToParcel writes every field in one fixed
 * sequence, and the CREATOR's fromParcel reads them back positionally in that same sequence.
 * Reordering, adding or removing a field on one side without the other would shift every later
 * read. The nested address, consents and accessibility objects are written as their own
 * Parcelables, and subprofiles is handed to MapParcelHelper.
 */
package be.zaltator.login.userservices.model

import android.os.Parcel
import be.zaltator.login.userservices.ext.KParcelable
import parcelhelpers.MapParcelHelper

data class UserInfo (
    val sub: String?,
    /**
     * Given name
     */
    val givenName: String?,
    /**
     * Family name
     */
    val familyName: String?,
    val gender: String?,
    val birthdate: String?,
    val picture: String?,
    val email: String?,
    val address: UserAddress?,
    val marketingId: String?,
    val consents: List<UserConsent>?,
    val nationality: String?,
    val nationalityVerified: Boolean?,
    val subprofiles: Map<String, SubProfileInfo>?,
    val accessibility: UserAccessibility?
): KParcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sub)
        dest.writeString(givenName)
        dest.writeString(familyName)
        dest.writeString(gender)
        dest.writeString(birthdate)
        dest.writeString(picture)
        dest.writeString(email)
        // A null address is written as a null Parcelable, and fromParcel reads it back with the
        // UserAddress class loader.
        dest.writeParcelable(address, flags)
        dest.writeString(marketingId)
        // 1 marks a null consents list, 0 a present one followed by its size and items
        dest.writeInt(if (consents == null) 1 else 0)
        if (consents != null) {
            // The size goes first so that fromParcel knows how many consent entries to read, for
            // example 2 followed by two Parcelables.
            dest.writeInt(consents.size)
            for (consent in consents) {
                dest.writeParcelable(consent, flags)
            }
        }
        dest.writeString(nationality)
        // Both null and false are written as 0, so a null nationalityVerified always comes back as
        // false.
        dest.writeInt(if (nationalityVerified == true) 1 else 0)
        MapParcelHelper.writeMap(dest, subprofiles)
        dest.writeParcelable(accessibility, flags)
    }

    companion object {

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<UserInfo> = object : android.os.Parcelable.Creator<UserInfo> {
            override fun createFromParcel(source: Parcel): UserInfo = fromParcel(source)
            override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
        }

        private fun fromParcel(parcel: Parcel) = UserInfo(
            sub = parcel.readString(),
            givenName = parcel.readString(),
            familyName = parcel.readString(),
            gender = parcel.readString(),
            birthdate = parcel.readString(),
            picture = parcel.readString(),
            email = parcel.readString(),
            address = parcel.readParcelable(UserAddress::class.java.classLoader),
            marketingId = parcel.readString(),
            consents = (if (parcel.readInt() != 0) null else mutableListOf<UserConsent>().apply {
                repeat(parcel.readInt()) {
                    // The !! assumes every written element was non-null, which holds because
                    // consents is declared with non-null elements.
                    add(parcel.readParcelable<UserConsent>(UserConsent::class.java.classLoader)!!)
                }
            }),
            nationality = parcel.readString(),
            nationalityVerified = parcel.readInt() != 0,
            subprofiles = MapParcelHelper.readMap(parcel),
            accessibility = parcel.readParcelable(UserAccessibility::class.java.classLoader)
        )
    }
}

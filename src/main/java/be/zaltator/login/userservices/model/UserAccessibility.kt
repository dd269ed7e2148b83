/*
 * Wraps one accessibility preference, mapped from the audio_description JSON key, and makes it
 * Parcelable.
 */
package be.zaltator.login.userservices.model

import android.os.Parcel
import android.os.Parcelable
import be.zaltator.login.userservices.ext.KParcelable
import be.zaltator.login.userservices.ext.parcelableCreator
import com.google.gson.annotations.SerializedName

data class UserAccessibility(
    @SerializedName("audio_description") val audioDescription: Boolean
) : KParcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The single flag is stored as an int, with true written as 1 and false as 0.
        dest.writeInt(if (audioDescription) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAccessibility> = parcelableCreator(::fromParcel)

        /**
         * Any non-zero int read back counts as true.
         */
        private fun fromParcel(parcel: Parcel): UserAccessibility {
            return UserAccessibility(
                audioDescription = parcel.readInt() != 0
            )
        }
    }
}

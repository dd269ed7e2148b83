/*
 * Carries a profile's sub with an optional profile type and auth type, read from JSON through
 * Gson's snake_case names. The class does its own Parcelable work: writeToParcel writes sub, then
 * for each enum a 0/1 presence flag and, when present, the constant's name. Creator must read back
 * in exactly that order.
 */
package be.zaltator.login.userservices.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CurrentProfile (
    val sub: String,
    @SerializedName("profile_type")
    val profileType: ProfileType?,
    @SerializedName("auth_type")
    val authType: AuthType?,
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sub)
        // A 0 flag alone stands for null. A 1 flag is followed by the name, which valueOf must
        // match on reading or it throws.
        if (profileType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(profileType.name)
        }

        if (authType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(authType.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrentProfile> = Creator()
    }

    class Creator : Parcelable.Creator<CurrentProfile> {
        override fun createFromParcel(parcel: Parcel): CurrentProfile {
            // Reads mirror writeToParcel's order. A null sub string fails at the !! assertion.
            return CurrentProfile(
                parcel.readString()!!,
                profileType = if (parcel.readInt() == 0) null else ProfileType.valueOf(parcel.readString()!!),
                authType = if (parcel.readInt() == 0) null else AuthType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<CurrentProfile?> {
            return arrayOfNulls(size)
        }
    }
}

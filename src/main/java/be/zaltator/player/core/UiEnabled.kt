/*
 * Parcels as the constant's name and reads it back with valueOf, which throws on an unknown name;
 * a null string fails at the !!.
 */
package be.zaltator.player.core

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Whether the player UI is shown; parcelled by name.
 */
@Serializable
enum class UiEnabled : Parcelable {
    Enabled,
    Disabled;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiEnabled> = object : Parcelable.Creator<UiEnabled> {
            override fun createFromParcel(parcel: Parcel): UiEnabled = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<UiEnabled?> = arrayOfNulls(size)
        }
    }
}

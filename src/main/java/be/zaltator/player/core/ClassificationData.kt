/*
 * Pairs an icon name with its description, and supports both kotlinx serialization and Android
 * Parcel transfer. The two strings are written and read back in declaration order.
 */
package be.zaltator.player.core

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ClassificationData(
        val iconName: String,
        val description: String) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(iconName)
        out.writeString(description)
    }

    @Suppress("SpellCheckingInspection")
    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ClassificationData> = Creator()
    }

    class Creator : Parcelable.Creator<ClassificationData> {

        /**
         * The first string read becomes iconName and the second becomes description, matching
         * writeToParcel. Both are asserted non-null, so a parcel holding null strings throws here.
         */
        override fun createFromParcel(src: Parcel): ClassificationData =
                ClassificationData(src.readString()!!, src.readString()!!)

        override fun newArray(size: Int) = Array<ClassificationData?>(size) { null }
    }

}

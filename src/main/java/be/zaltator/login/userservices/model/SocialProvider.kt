/*
 * Holds one login option parsed from JSON by Gson and sends it between Android components as a
 * Parcelable. A parcel stores values by position, not by name, so writeToParcel and fromParcel
 * must handle the same fields in the same order.
 */
package be.zaltator.login.userservices.model

import android.os.Parcel
import android.os.Parcelable
import be.zaltator.login.userservices.ext.KParcelable
import be.zaltator.login.userservices.ext.parcelableCreator
import com.google.gson.annotations.SerializedName

/**
 * Server-provided login option; fields marked with SerializedName map to those JSON keys, the rest map by
 * property name.
 */
data class SocialProvider(
    val id: String,
    val icon: String,
    val text: String,
    @SerializedName("textColor") val textColor: String,
    @SerializedName("backgroundColor") val backgroundColor: String,
    @SerializedName("borderColor") val borderColor: String,
    @SerializedName("enableIos") val enableIos: Boolean,
    @SerializedName("enableAndroid") val enableAndroid: Boolean
) : KParcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(icon)
        dest.writeString(text)
        dest.writeString(textColor)
        dest.writeString(backgroundColor)
        dest.writeString(borderColor)
        // Each flag is written as the int 1 or 0. On reading, any non-zero int counts as true.
        dest.writeInt(if (enableIos) 1 else 0)
        dest.writeInt(if (enableAndroid) 1 else 0)
    }

    companion object {
        /**
         * Android looks for a static field named CREATOR when it rebuilds the object, and JvmField
         * exposes this property as that field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SocialProvider> = parcelableCreator(::fromParcel)

        /**
         * Each !! throws a NullPointerException if that string was written as null.
         */
        private fun fromParcel(parcel: Parcel): SocialProvider {
            return SocialProvider(
                id = parcel.readString()!!,
                icon = parcel.readString()!!,
                text = parcel.readString()!!,
                textColor = parcel.readString()!!,
                backgroundColor = parcel.readString()!!,
                borderColor = parcel.readString()!!,
                enableIos = parcel.readInt() != 0,
                enableAndroid = parcel.readInt() != 0
            )
        }
    }
}

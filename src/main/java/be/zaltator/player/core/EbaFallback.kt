/*
 * Holds optional fallback strings (title, analytics reference, media subtype and content brand)
 * that can be serialized with kotlinx or passed through an Android Parcel. Every field may be
 * null, and writeToParcel and createFromParcel must keep the same four-string order.
 */
package be.zaltator.player.core

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class EbaFallback(
        val title: String? = null,
        val analyticsReference: String? = null,
        val mediaSubtype: String? = null,
        val contentBrand: String? = null
) : Parcelable {

    /**
     * Each nullable string is written as-is, so nulls round-trip through the parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(analyticsReference)
        out.writeString(mediaSubtype)
        out.writeString(contentBrand)
    }

    @Suppress("SpellCheckingInspection")
    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EbaFallback> = Creator()
    }

    class Creator : Parcelable.Creator<EbaFallback> {

        /**
         * The arguments are positional, so the nth read fills the nth constructor parameter. This
         * order matches the write order in writeToParcel.
         */
        override fun createFromParcel(src: Parcel): EbaFallback =
                EbaFallback(
                        src.readString(),
                        src.readString(),
                        src.readString(),
                        src.readString()
                )

        override fun newArray(size: Int): Array<EbaFallback?> = Array(size) { null }
    }
}

/*
 * Holds four optional sender identification strings, usable with kotlinx.serialization and
 * hand-written Parcelable code. writeToParcel writes the fields in declaration order, and the
 * creator reads them back positionally in that same order, so the two must change together.
 */
package be.zaltator.player.core

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ChromecastSenderInfo(
    val vrtClientName: String? = null,
    val vrtClientVersion: String? = null,
    val vrtClientPackage: String? = null,
    val vrtClientProduct: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        // Zero because no file descriptors are written.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null, so absent fields survive the round trip.
        out.writeString(vrtClientName)
        out.writeString(vrtClientVersion)
        out.writeString(vrtClientPackage)
        out.writeString(vrtClientProduct)
    }

    private class ChromecastSenderInfoCreator : Parcelable.Creator<ChromecastSenderInfo> {
        override fun createFromParcel(parcel: Parcel): ChromecastSenderInfo {
            // Positional reads map to name, version, package, product, matching the write order.
            return ChromecastSenderInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<ChromecastSenderInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChromecastSenderInfo> = ChromecastSenderInfoCreator()
    }
}

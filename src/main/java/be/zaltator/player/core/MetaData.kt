/*
 * Holds optional display and analytics text for a media item plus a string map of extras, and
 * parcels it field by field. The four strings are written and read in the same order. They are
 * followed by a presence flag for extras, so a null map and an empty map stay distinct after a
 * round trip.
 */
package be.zaltator.player.core

import android.os.Parcel
import android.os.Parcelable

data class MetaData(val title: String? = null, val analyticsTitle: String? = null, val subtitle: String? = null, val image: String? = null, val extras: Map<String,String>? = emptyMap()) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(analyticsTitle)
        parcel.writeString(subtitle)
        parcel.writeString(image)
        // The extras layout for {a=b} is 1, 1, a, b; for an empty map it is 1, 0; for null it is
        // just 0.
        if(extras != null) {
            parcel.writeInt(1)
            parcel.writeInt(extras.size)
            extras.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }else {
            parcel.writeInt(0)
        }
    }

    class MetaDataCreator : Parcelable.Creator<MetaData> {
        override fun createFromParcel(parcel: Parcel): MetaData {
            val title = parcel.readString()
            val analyticsTitle = parcel.readString()
            val subtitle = parcel.readString()
            val image = parcel.readString()
            val hasExtras = parcel.readInt() != 0
            val extras: Map<String,String>?
            if(hasExtras) {
                val size =
                    parcel.readInt()
                // LinkedHashMap keeps the keys in the order they were read, which is the order
                // forEach wrote them. Sizing it up front avoids rehashing.
                val map = LinkedHashMap<String?, String?>(size)
                repeat(size) {
                    map[parcel.readString()] = parcel.readString()
                }
                @Suppress("UNCHECKED_CAST")
                extras = map as Map<String, String>
            }else {
                extras = null
            }
            return MetaData(title = title,analyticsTitle = analyticsTitle, subtitle = subtitle, image = image, extras = extras)
        }
        override fun newArray(size: Int): Array<MetaData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = MetaDataCreator()
    }

}

/*
 * writeMap and readMap must stay mirror images: a count comes first, then each key followed by its
 * parcelable value, and readMap consumes exactly that many pairs.
 */
package parcelhelpers

import android.os.Parcel
import be.zaltator.login.userservices.model.SubProfileInfo

/**
 * Parcels a nullable map of sub profiles as a size (-1 for null) followed by key and value pairs.
 */
object MapParcelHelper {
    fun writeMap(dest: Parcel, map: Map<String, SubProfileInfo>?) {
        // Example: a two-entry map writes 2, key, value, key, value; null writes only -1.
        dest.writeInt(map?.size ?: -1)
        map?.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeParcelable(value, 0)
        }
    }

    fun readMap(parcel: Parcel): Map<String, SubProfileInfo>? {
        val size = parcel.readInt()
        // Zero gives an empty map, not null.
        if (size < 0) return null
        return (0 until size).associate {
            parcel.readString()!! to parcel.readParcelable<SubProfileInfo>(SubProfileInfo::class.java.classLoader)!!
        }
    }
}

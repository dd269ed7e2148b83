/*
 * Reads the security level a platform DRM scheme reports, and models Widevine security levels as
 * serializable, parcelable singletons. querySecurityLevel opens a MediaDrm instance for the
 * scheme's UUID, reads the "securityLevel" string and releases the instance, returning null on any
 * failure. Each level object writes one int to a parcel and discards it on read, since the object
 * itself is the value.
 */
package be.zaltator.mobile.lib.util

import android.media.MediaDrm
import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

import java.util.UUID

object DrmInfo {
    /**
     * Any exception, such as the UnsupportedSchemeException MediaDrm throws for an unknown UUID,
     * becomes null instead of propagating.
     */
    fun querySecurityLevel(drmType: DrmType): String? = try {
        MediaDrm(drmType.uuid).run {
            // The also block releases the instance and then passes the property string through
            // unchanged as the result.
            getPropertyString("securityLevel").also {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    release()
                } else {
                    release()
                }
            }
        }
    } catch (e: Exception) {
        null
    }

    /**
     * Supplies the UUID handed to MediaDrm; each nested object is one fixed scheme identifier.
     */
    interface DrmType {
        val uuid: UUID
        object UuidDrmTypeOne : DrmType {
            override val uuid: UUID = UUID(-7348484286925749626L, -6083546864340672619L)
        }

        object UuidDrmTypeTwo : DrmType {
            override val uuid: UUID = UUID(-1301668207276963122L, -6645017420763422227L)
        }
    }

    @Serializable
    sealed class WidevineDrmSecurityLevel(val level: String) : Parcelable {
        data object L1 : WidevineDrmSecurityLevel("L1"), Parcelable {
            @JvmField
            val CREATOR = object : Parcelable.Creator<L1> {
                override fun createFromParcel(parcel: Parcel): L1 = parcel.run {
                    // Consumes the int written by writeToParcel so the parcel position stays
                    // aligned, then returns the singleton.
                    readInt()
                    L1
                }

                override fun newArray(size: Int) = arrayOfNulls<L1>(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Writes one int so createFromParcel has exactly one value to consume.
                parcel.writeInt(1)
            }
        }

        data object L2 : WidevineDrmSecurityLevel("L2"), Parcelable {
            @JvmField
            val CREATOR = object : Parcelable.Creator<L2> {
                override fun createFromParcel(parcel: Parcel): L2 = parcel.run {
                    readInt()
                    L2
                }

                override fun newArray(size: Int) = arrayOfNulls<L2>(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }

        data object L3 : WidevineDrmSecurityLevel("L3"), Parcelable {
            @JvmField
            val CREATOR = object : Parcelable.Creator<L3> {
                override fun createFromParcel(parcel: Parcel): L3 = parcel.run {
                    readInt()
                    L3
                }

                override fun newArray(size: Int) = arrayOfNulls<L3>(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }

    }
}

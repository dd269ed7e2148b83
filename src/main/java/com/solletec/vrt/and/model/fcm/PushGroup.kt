/*
 * Models a named group that can nest child groups to any depth, and writes itself to and rebuilds
 * itself from an Android Parcel. writeToParcel and Creator.createFromParcel must keep the same
 * order: id, name, a presence flag plus the general value, then a presence flag plus a count and
 * each child. The flags keep null apart from false and from an empty list across the round trip.
 */
package com.solletec.vrt.and.model.fcm

import android.os.Parcel
import android.os.Parcelable

data class PushGroup(
    val id: String?,
    val name: String,
    val general: Boolean?,
    val groups: List<PushGroup>?
) : Parcelable {

    /**
     * This is false both for a null child list and for an empty one.
     */
    val hasSubGroups: Boolean
        get() = groups != null && groups.isNotEmpty()

    val isGeneral: Boolean
        get() = general ?: false

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)

        // For example, false writes 1 then 0, while null writes only 0.
        if (general != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (general) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        if (groups != null) {
            parcel.writeInt(1)
            parcel.writeInt(groups.size)
            // Children are written inline, so the reader must rebuild each one recursively in this
            // same order.
            groups.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<PushGroup> {
        override fun createFromParcel(parcel: Parcel): PushGroup {
            val id = parcel.readString()
            // Throws if the parcel holds a null name, which the writer never produces.
            val name = parcel.readString()!!
            val general = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            // A zero flag gives null, so an empty list stays distinct from a missing one.
            val groups: ArrayList<PushGroup>? = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<PushGroup>(size)
                for (i in 0 until size)
                    list.add(CREATOR.createFromParcel(parcel))
                list
            } else {
                null
            }

            return PushGroup(id, name, general, groups)
        }

        override fun newArray(size: Int): Array<PushGroup?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushGroup> = Creator()
    }
}

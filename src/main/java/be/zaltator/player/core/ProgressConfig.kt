/*
 * Pairs two flags, whether to track playback progress and whether to resume from it, both off by
 * default, and parcels them as two ints in a fixed order.
 */
package be.zaltator.player.core

import android.os.Parcel
import android.os.Parcelable

data class ProgressConfig(val shouldTrackProgress: Boolean = false, val shouldResumeFromProgress: Boolean = false): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans go out as 1 or 0 and the creator reads them back with != 0, so (true, false)
        // writes 1, 0 and returns the same pair.
        parcel.writeInt(if(shouldTrackProgress) {1} else {0})
        parcel.writeInt(if(shouldResumeFromProgress) {1} else {0})
    }

    class ProgressConfigCreator: Parcelable.Creator<ProgressConfig> {

        override fun createFromParcel(parcel: Parcel): ProgressConfig {
            val shouldTrackProgress = parcel.readInt() != 0
            val shouldResumeFromProgress = parcel.readInt() != 0
            return ProgressConfig(shouldTrackProgress,shouldResumeFromProgress)
        }

        override fun newArray(size: Int): Array<ProgressConfig?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgressConfig> = ProgressConfigCreator()
    }
}

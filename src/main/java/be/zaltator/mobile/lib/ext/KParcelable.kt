package be.zaltator.mobile.lib.ext

import android.os.Parcelable

/**
 * A [Parcelable] variant with [describeContents] implemented for convenience.
 */
interface KParcelable : Parcelable {
    override fun describeContents() = 0
}

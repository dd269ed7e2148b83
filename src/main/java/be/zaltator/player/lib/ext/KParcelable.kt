/*
 * Gives Parcelable implementers a default describeContents that returns zero.
 */
package be.zaltator.player.lib.ext

import android.os.Parcelable

interface KParcelable : Parcelable {
    override fun describeContents() = 0
}

/*
 * Rebuilds a Skin from a parcel by calling the companion's findSkin; new arrays start with all
 * elements null.
 */
package be.zaltator.player.lib.model

import android.os.Parcel
import android.os.Parcelable

class SkinCreator(private val companion: Skin.Companion) : Parcelable.Creator<Skin> {
    override fun createFromParcel(source: Parcel): Skin = companion.findSkin(source)

    override fun newArray(size: Int): Array<Skin?> = arrayOfNulls(size)
}

/*
 * Re-exports the mobile lib's KParcelable under the login package and builds Parcelable creators
 * from a single read function. newArray only allocates a null-filled array of the requested size.
 * Reified T gives that array the right element type.
 */
package be.zaltator.login.userservices.ext

import android.os.Parcel
import android.os.Parcelable

/**
 * The login models parcel through the same [Parcelable] variant as the mobile lib.
 */
typealias KParcelable = be.zaltator.mobile.lib.ext.KParcelable

/**
 * A [Parcelable.Creator] that reads one item with [fromParcel].
 */
inline fun <reified T> parcelableCreator(crossinline fromParcel: (Parcel) -> T): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = fromParcel(source)
        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }

/*
 * Skin lists fixed singleton skins, each with a stylesheet name and an optional script. Only the
 * css name goes into a parcel. Reading one back runs through CREATOR and SkinCreator to findSkin,
 * which maps the name to its matching singleton, so KetnetJr's script comes back with it.
 */
package be.zaltator.player.lib.model

import android.os.Parcel
import android.os.Parcelable
import be.zaltator.mobile.lib.ext.KParcelable

sealed class Skin(
    val css: String,
    val script: String? = null
) : KParcelable {

    object Sporza : Skin("sporza.css")

    object Vrt : Skin(css = "vrt.css")

    object VrtNu : Skin(css = "vrtnu.css")

    object VrtNws : Skin("vrtnws.css")

    object KetnetJr : Skin(css = "ketnetJr.css", script = "ketnetJr.js")

    object StuBru : Skin(css = "stubru.css")

    object Radio1 : Skin(css = "radio1.css")

    object Mnm : Skin(css = "mnm.css")

    object Klara : Skin(css = "klara.css")

    object Radio2 : Skin("radio2.css")

    /**
     * Writing css alone is enough because each css name belongs to exactly one object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(css)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Skin> = SkinCreator(this)

        // Unknown stylesheet names fall back to the Vrt skin.
        internal fun findSkin(source: Parcel): Skin {
            // Vrt needs no branch of its own, because the else case already returns it.
            return when (source.readString()!!) {
                Sporza.css -> Sporza
                VrtNu.css -> VrtNu
                VrtNws.css -> VrtNws
                KetnetJr.css -> KetnetJr
                StuBru.css -> StuBru
                Radio1.css -> Radio1
                Mnm.css -> Mnm
                Klara.css -> Klara
                Radio2.css -> Radio2
                else -> Vrt
            }
        }
    }
}

/*
 * Holds the root FrameLayout of the inflated kids login layout; the private constructor leaves
 * inflate as the only way to create one, and no child views are looked up.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solletec.vrt.and.R

/** View binding of `res/layout/vrt_create_kids_login.xml` (written by hand: no view-binding generator in this build). */
class VrtCreateKidsLoginBinding private constructor(val root: FrameLayout) {
    companion object {
        fun inflate(inflater: LayoutInflater): VrtCreateKidsLoginBinding =
            VrtCreateKidsLoginBinding(inflater.inflate(R.layout.vrt_create_kids_login, null, false) as FrameLayout)
    }
}

/*
 * Holds the root FrameLayout of the inflated extend scope layout; with a private constructor,
 * inflate is the only way to obtain a binding.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solletec.vrt.and.R

/** View binding of `res/layout/vrt_extend_scope.xml` (written by hand: no view-binding generator in this build). */
class VrtExtendScopeBinding private constructor(val root: FrameLayout) {
    companion object {
        fun inflate(inflater: LayoutInflater): VrtExtendScopeBinding =
            VrtExtendScopeBinding(inflater.inflate(R.layout.vrt_extend_scope, null, false) as FrameLayout)
    }
}

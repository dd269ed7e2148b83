/*
 * Inflates a layout and looks up its three views once, at construction, through findViewById.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import com.solletec.vrt.and.R

/** View binding of `res/layout/activity_vrt_password_reset.xml` (written by hand: no view-binding generator in this build). */
class ActivityVrtPasswordResetBinding private constructor(val root: FrameLayout) {
    val closeButton: Button = root.findViewById(R.id.close_button)
    val submitButton: Button = root.findViewById(R.id.submit_button)
    val vrtloginLayoutContainer: FrameLayout = root.findViewById(R.id.vrtlogin_layout_container)

    companion object {
        // Inflated with no parent and not attached, so the root's layout_ attributes are ignored
        // and the caller must add root to a parent. A root that is not a FrameLayout throws
        // ClassCastException.
        fun inflate(inflater: LayoutInflater): ActivityVrtPasswordResetBinding =
            ActivityVrtPasswordResetBinding(inflater.inflate(R.layout.activity_vrt_password_reset, null, false) as FrameLayout)
    }
}

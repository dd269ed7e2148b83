/*
 * Inflates the login_link layout and resolves its thirteen views once, through findViewById,
 * exposing each under a typed property.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.solletec.vrt.and.R

/** View binding of `res/layout/login_link.xml` (written by hand: no view-binding generator in this build). */
class LoginLinkBinding private constructor(val root: FrameLayout) {
    /**
     * Every property is a non-null Kotlin type, so a layout lacking one of these ids makes
     * construction throw instead of yielding a null view.
     */
    val vrtloginButtonClose: Button = root.findViewById(R.id.vrtlogin_button_close)
    val vrtloginButtonEmailpass: Button = root.findViewById(R.id.vrtlogin_button_emailpass)
    val vrtloginButtonForgotPassword: Button = root.findViewById(R.id.vrtlogin_button_forgot_password)
    val vrtloginButtonResetPassword: Button = root.findViewById(R.id.vrtlogin_button_reset_password)
    /**
     * The edit texts are TextInputEditText. Of their surrounding TextInputLayouts, only the
     * password's is exposed, as a separate property.
     */
    val vrtloginEditEmail: TextInputEditText = root.findViewById(R.id.vrtlogin_edit_email)
    val vrtloginEditPassword: TextInputEditText = root.findViewById(R.id.vrtlogin_edit_password)
    val vrtloginEmailPasswordForm: LinearLayout = root.findViewById(R.id.vrtlogin_email_password_form)
    val vrtloginExplanation: TextView = root.findViewById(R.id.vrtlogin_explanation)
    val vrtloginInputPassword: TextInputLayout = root.findViewById(R.id.vrtlogin_input_password)
    val vrtloginLayoutContainer: FrameLayout = root.findViewById(R.id.vrtlogin_layout_container)
    val vrtloginProgress: ProgressBar = root.findViewById(R.id.vrtlogin_progress)
    /**
     * Typed as LinearLayout, so clicks on it need a listener set on the layout itself.
     */
    val vrtloginSocialButton: LinearLayout = root.findViewById(R.id.vrtlogin_social_button)
    val vrtloginUnsupportedMessage: TextView = root.findViewById(R.id.vrtlogin_unsupported_message)

    companion object {
        // Same inflation as the other bindings: no parent and not attached, and the root must be a
        // FrameLayout or the cast throws.
        fun inflate(inflater: LayoutInflater): LoginLinkBinding =
            LoginLinkBinding(inflater.inflate(R.layout.login_link, null, false) as FrameLayout)
    }
}

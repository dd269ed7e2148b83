/*
 * Inflates the login layout, rooted in a LinearLayout, and resolves its form inputs, action
 * buttons, containers and progress bar once in the constructor. Field names are the layout ids in
 * camel case, and each email or password TextInputEditText is paired with a TextInputLayout field
 * of the same name.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.solletec.vrt.and.R

/** View binding of `res/layout/vrtlogin.xml` (written by hand: no view-binding generator in this build). */
class VrtloginBinding private constructor(val root: LinearLayout) {
    /**
     * Every field is looked up while the binding is built; an id the layout lacks yields null and
     * makes that field's non-null assignment throw during inflate.
     */
    val loginButtonsContainer: LinearLayout = root.findViewById(R.id.login_buttons_container)
    val vrtloginEditEmail: TextInputEditText = root.findViewById(R.id.vrtlogin_edit_email)
    val vrtloginEditPassword: TextInputEditText = root.findViewById(R.id.vrtlogin_edit_password)
    val vrtloginForgotPasswordButton: Button = root.findViewById(R.id.vrtlogin_forgot_password_button)
    val vrtloginFormContainer: LinearLayout = root.findViewById(R.id.vrtlogin_form_container)
    val vrtloginHelpButton: Button = root.findViewById(R.id.vrtlogin_help_button)
    val vrtloginInputEmail: TextInputLayout = root.findViewById(R.id.vrtlogin_input_email)
    val vrtloginInputPassword: TextInputLayout = root.findViewById(R.id.vrtlogin_input_password)
    val vrtloginLayoutContainer: FrameLayout = root.findViewById(R.id.vrtlogin_layout_container)
    val vrtloginProgress: ProgressBar = root.findViewById(R.id.vrtlogin_progress)
    val vrtloginRegisterButton: Button = root.findViewById(R.id.vrtlogin_register_button)
    val vrtloginRootContainer: LinearLayout = root.findViewById(R.id.vrtlogin_root_container)
    val vrtloginSsoButton: Button = root.findViewById(R.id.vrtlogin_sso_button)
    val vrtloginSubmitButton: Button = root.findViewById(R.id.vrtlogin_submit_button)
    val vrtloginToggleButton: Button = root.findViewById(R.id.vrtlogin_toggle_button)
    val vrtloginToggleCancelButton: Button = root.findViewById(R.id.vrtlogin_toggle_cancel_button)
    val vrtloginTransitionContainer: LinearLayout = root.findViewById(R.id.vrtlogin_transition_container)

    companion object {
        // Passes no parent and does not attach, so root has no parent until the caller adds it; a
        // top view that is not a LinearLayout fails the cast.
        fun inflate(inflater: LayoutInflater): VrtloginBinding =
            VrtloginBinding(inflater.inflate(R.layout.vrtlogin, null, false) as LinearLayout)
    }
}

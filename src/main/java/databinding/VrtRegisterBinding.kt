/*
 * Inflates the registration layout, rooted in a LinearLayout, and resolves in its constructor
 * every view the code reaches, from the email and password inputs with their TextInputLayout
 * fields to the social panel and its toggles. Field names are the layout ids in camel case, so
 * renaming an id in the XML means renaming its field here too.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.solletec.vrt.and.R

/** View binding of `res/layout/vrt_register.xml` (written by hand: no view-binding generator in this build). */
class VrtRegisterBinding private constructor(val root: LinearLayout) {
    /**
     * All lookups run once while the binding is built; an id missing from the layout gives null,
     * which the non-null field rejects by throwing during inflate.
     */
    val closeButton: Button = root.findViewById(R.id.close_button)
    val keyboardDismissView: View = root.findViewById(R.id.keyboard_dismiss_view)
    val loginButtonsContainer: LinearLayout = root.findViewById(R.id.login_buttons_container)
    val passwordRequirements: TextView = root.findViewById(R.id.password_requirements)
    val progress: ProgressBar = root.findViewById(R.id.progress)
    val rootLayout: LinearLayout = root.findViewById(R.id.root_layout)
    val rulesIconOne: TextView = root.findViewById(R.id.rules_icon_one)
    val rulesIconTwo: TextView = root.findViewById(R.id.rules_icon_two)
    val socialPanel: LinearLayout = root.findViewById(R.id.social_panel)
    val socialToggle: Button = root.findViewById(R.id.social_toggle)
    val socialToggleButton: Button = root.findViewById(R.id.social_toggle_button)
    val submitButton: Button = root.findViewById(R.id.submit_button)
    val transitionRoot: LinearLayout = root.findViewById(R.id.transition_root)
    val vrtloginEditConfirmpassword: TextInputEditText = root.findViewById(R.id.vrtlogin_edit_confirmpassword)
    val vrtloginEditEmail: TextInputEditText = root.findViewById(R.id.vrtlogin_edit_email)
    val vrtloginEditPassword: TextInputEditText = root.findViewById(R.id.vrtlogin_edit_password)
    val vrtloginInputConfirmpassword: TextInputLayout = root.findViewById(R.id.vrtlogin_input_confirmpassword)
    val vrtloginInputEmail: TextInputLayout = root.findViewById(R.id.vrtlogin_input_email)
    val vrtloginInputPassword: TextInputLayout = root.findViewById(R.id.vrtlogin_input_password)
    val vrtloginLayoutContainer: FrameLayout = root.findViewById(R.id.vrtlogin_layout_container)

    companion object {
        // Inflated with no parent and not attached, so root stays detached until the caller places
        // it; the cast throws if the layout's top view is not a LinearLayout.
        fun inflate(inflater: LayoutInflater): VrtRegisterBinding =
            VrtRegisterBinding(inflater.inflate(R.layout.vrt_register, null, false) as LinearLayout)
    }
}

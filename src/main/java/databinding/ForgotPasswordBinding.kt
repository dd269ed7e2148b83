/*
 * Inflates the forgot_password layout and resolves its five views once, through findViewById.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.solletec.vrt.and.R

/** View binding of `res/layout/forgot_password.xml` (written by hand: no view-binding generator in this build). */
class ForgotPasswordBinding private constructor(val root: FrameLayout) {
    /**
     * Lookups run in declaration order during construction. A missing id fails there on Kotlin's
     * null check, and a view of another type fails with ClassCastException.
     */
    val backButton: Button = root.findViewById(R.id.back_button)
    val submitButton: Button = root.findViewById(R.id.submit_button)
    val vrtloginEditEmail: TextInputEditText = root.findViewById(R.id.vrtlogin_edit_email)
    val vrtloginInputEmail: TextInputLayout = root.findViewById(R.id.vrtlogin_input_email)
    val vrtloginLayoutContainer: FrameLayout = root.findViewById(R.id.vrtlogin_layout_container)

    companion object {
        // Root is inflated without a parent, so the caller must attach it, for example with
        // setContentView(binding.root).
        fun inflate(inflater: LayoutInflater): ForgotPasswordBinding =
            ForgotPasswordBinding(inflater.inflate(R.layout.forgot_password, null, false) as FrameLayout)
    }
}

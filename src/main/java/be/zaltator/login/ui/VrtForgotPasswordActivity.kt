/*
 * Runs the forgot-password screen: once the login configuration loads, the email field's validity
 * toggles the submit button, and submitting asks the repository to reset the password for the
 * entered email. On success this screen closes and the reset screen opens with the trimmed email.
 * Failures show an error in the layout container. Each resume records an analytics event.
 */
package be.zaltator.login.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import be.zaltator.login.core.model.Result
import repository.LoginRepository
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import kotlinx.coroutines.launch
import com.solletec.vrt.and.R
import databinding.ForgotPasswordBinding
import util.FailureMessageMapper
import util.ViewUtils
import validation.FieldBinder
import validation.PasswordFieldHelper

/**
 * After user indicated having forgotten his password
 */
class VrtForgotPasswordActivity : AppCompatActivity() {
    private lateinit var binding: ForgotPasswordBinding

    /**
     * Lazy, so it is first built inside the coroutine after binding is assigned; its callback
     * receives the validity flag and enables or disables the submit button.
     */
    private val presenter: PasswordFieldHelper by lazy {
        PasswordFieldHelper(arrayOf<View>(binding.vrtloginInputEmail)) {
            binding.submitButton.isEnabled = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ForgotPasswordBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            binding = it
        }
        lifecycleScope.launch {
            // The form is only wired up once the configuration is available
            LoginRepository.getConfig() ?: return@launch
            // If the configuration is null, the coroutine returns before this, so neither the
            // submit nor the back button gets a listener.
            FieldBinder.bindFields(
                binding.vrtloginInputEmail,
                binding.vrtloginEditEmail,
                onResult = presenter::update
            )
            // The email text is read again at each click and sent untrimmed, so later edits are
            // used.
            val submit = sendPasswordReset {
                LoginRepository.resetPassword(binding.vrtloginEditEmail.text.toString())
            }
            binding.submitButton.setOnClickListener {
                submit(it)
            }
            binding.backButton.setOnClickListener { finish() }
        }
    }

    /**
     * Returns a click handler; each click launches its own coroutine, so repeated taps can send
     * several requests.
     */
    private fun sendPasswordReset(request: suspend () -> Result): (View) -> Unit = {
        lifecycleScope.launch {
            when (val result = request()) {
                is Result.GeneralSuccess -> {
                    finish()
                    startActivityForResult(
                        Intent(
                            this@VrtForgotPasswordActivity,
                            VrtPasswordResetActivity::class.java
                        )
                            .putExtra("email", binding.vrtloginEditEmail.text.toString().trim()),
                        4
                    )
                }
                is Result.GigyaFailure -> {
                    // This failure variant gets a mapped message; every other result falls back to
                    // the general error string.
                    ViewUtils.showError(
                        binding.vrtloginLayoutContainer,
                        FailureMessageMapper.messageFor(
                            this@VrtForgotPasswordActivity,
                            result
                        )
                    )
                }
                else -> {
                    ViewUtils.showError(
                        binding.vrtloginLayoutContainer,
                        getString(R.string.vrtlogin_error_general)
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so each return to this screen counts again.
        AnalyticsTracker.track(AnalyticsEvent.FORGOT_PASSWORD)
    }
}

/*
 * Handles an account conflict found during sign-in by offering a way to link the accounts. It
 * reads the conflict from the launching intent's "result" extra, shows the conflicting email, and
 * then sets up either a social provider button or an email/password form, depending on
 * isSocialAccountConflict. Both paths call runWithLoading, which runs a LoginRepository link call
 * and, on GigyaLoginSuccess, returns the result to the caller with RESULT_OK. Config and provider
 * lookups run in lifecycleScope coroutines, so their listeners are attached only after those loads
 * finish. binding must be assigned in onCreate before any view or the password helper is touched.
 */
package be.zaltator.login.ui

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import be.zaltator.login.core.model.Result
import databinding.LoginLinkBinding
import kotlinx.coroutines.launch
import repository.LoginRepository
import com.solletec.vrt.and.R
import util.FailureMessageMapper
import util.ViewUtils
import validation.FieldBinder
import validation.PasswordFieldHelper
import vrtlogin.SocialLoginButtonHelper

internal class VrtLinkSocialAccount : AppCompatActivity() {

    private lateinit var binding: LoginLinkBinding

    /**
     * The helper is lazy because binding is lateinit, and building it during construction would
     * read binding before onCreate assigns it. Its callback enables or disables the email/password
     * submit button.
     */
    private val passwordHelperLazy = lazy {
        PasswordFieldHelper(arrayOf(binding.vrtloginInputPassword), { enabled ->
            binding.vrtloginButtonEmailpass.isEnabled = enabled
        })
    }
    private val passwordHelper by passwordHelperLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginLinkBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without the conflict extra the screen has nothing to show, so it throws
        // IllegalArgumentException rather than continuing with empty data.
        val conflict = intent?.getParcelableExtra<Result.GigyaAccountsConflict>("result")
            ?: throw IllegalArgumentException("Activity requires a GigyaAccountsConflict extra")

        binding.vrtloginExplanation.text = getString(R.string.vrtlogin_explain_linking, conflict.email)
        binding.vrtloginButtonClose.setOnClickListener { onCloseClicked(it) }

        if (conflict.isSocialAccountConflict()) setupSocialButton(conflict) else setupEmailPasswordForm(
            conflict
        )
    }

    private fun setupEmailPasswordForm(conflict: Result.GigyaAccountsConflict) {
        binding.vrtloginEmailPasswordForm.visibility = View.VISIBLE
        binding.vrtloginEditEmail.setText(conflict.email)

        // If getConfig returns null, the coroutine returns early, and no field binding or click
        // listeners are attached to the form.
        lifecycleScope.launch {
            val config = LoginRepository.getConfig() ?: return@launch
            val minLength = config.passwordRules.minLength

            // Results for the password field are passed to passwordHelper.update, and this
            // reference is what first creates the lazy helper.
            FieldBinder.bindFields(
                binding.vrtloginInputPassword,
                binding.vrtloginEditPassword,
                onResult = passwordHelper::update
            )

            binding.vrtloginButtonEmailpass.setOnClickListener {
                runWithLoading(binding.vrtloginButtonEmailpass) {
                    // The password text is read when the button is clicked, not when the listener
                    // is attached, so it always uses what the user has typed.
                    LoginRepository.linkAccounts(
                        conflict.email,
                        binding.vrtloginEditPassword.text.toString(),
                        conflict.accountLinkRegistrationToken
                    )
                }
            }
            binding.vrtloginButtonForgotPassword.setOnClickListener {
                val intent = Intent(this@VrtLinkSocialAccount, VrtForgotPasswordActivity::class.java)
                startActivityForResult(intent, 4)
                finish()
            }
        }
    }

    private fun setupSocialButton(conflict: Result.GigyaAccountsConflict) {
        binding.vrtloginSocialButton.visibility = View.VISIBLE
        lifecycleScope.launch {
            val providers = LoginRepository.getSocialProviders()
            // The provider is matched by id against the conflict's originalProvider; a null
            // provider list and a missing match both lead to the unsupported branch.
            val provider = providers?.find { it.id == conflict.originalProvider }
            // If the provider is unknown or not enabled for Android, the social button and
            // explanation are hidden with INVISIBLE, which keeps their layout space, and a
            // password reset option is shown instead.
            if (provider == null || !provider.enableAndroid) {
                binding.vrtloginSocialButton.visibility = View.INVISIBLE
                binding.vrtloginExplanation.visibility = View.INVISIBLE

                binding.vrtloginUnsupportedMessage.visibility = View.VISIBLE
                binding.vrtloginUnsupportedMessage.text = getString(R.string.vrtlogin_link_unsupported, conflict.email)

                binding.vrtloginButtonResetPassword.visibility = View.VISIBLE
                binding.vrtloginButtonResetPassword.setOnClickListener {
                    finish()
                    val intent =
                        Intent(this@VrtLinkSocialAccount, VrtForgotPasswordActivity::class.java)
                    startActivityForResult(intent, 4)
                }

                return@launch
            }

            // bind sets up the button for the matched provider; its click lambda runs the social
            // link through runWithLoading.
            SocialLoginButtonHelper.bind(binding.vrtloginSocialButton, provider) {
                runWithLoading(binding.vrtloginSocialButton) {
                    LoginRepository.linkSocialAccount(
                        conflict.originalProvider,
                        conflict.accountLinkRegistrationToken
                    )
                }
            }
        }
    }

    // Hides the trigger view behind the progress indicator while the link call runs;
    // on success the result is handed back to the caller, otherwise an error message is shown.
    private fun runWithLoading(from: View, loader: suspend () -> be.zaltator.login.core.model.Result?) {
        from.visibility = View.INVISIBLE
        binding.vrtloginProgress.visibility = View.VISIBLE

        lifecycleScope.launch {
            // Any result other than success or failure, including null from the loader, falls to
            // the else branch and shows the general error text.
            when (val result = loader()) {
                is Result.GigyaLoginSuccess -> {
                    val data = Intent().putExtra("result", result)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }

                is Result.GigyaFailure -> {
                    // The trigger view is restored and the spinner hidden so the user can try
                    // again.
                    from.visibility = View.VISIBLE
                    binding.vrtloginProgress.visibility = View.GONE
                    ViewUtils.showError(binding.vrtloginLayoutContainer, FailureMessageMapper.messageFor(this@VrtLinkSocialAccount, result))
                }

                else -> {
                    from.visibility = View.VISIBLE
                    binding.vrtloginProgress.visibility = View.GONE
                    ViewUtils.showError(binding.vrtloginLayoutContainer, getString(R.string.vrtlogin_error_general))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking in onResume records the event each time the screen comes back to the
        // foreground, not only when it is first created.
        AnalyticsTracker.track(AnalyticsEvent.LINK_ACCOUNTS)
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

}

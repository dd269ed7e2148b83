/*
 * Hosts the account registration screen. Once the social providers and the login configuration are
 * loaded, it wires the email, password and confirm-password fields to validators whose results
 * enable the submit button. Submitting, or tapping a social provider button, goes through
 * runRegistration, which shows progress, awaits the repository call and either returns the Result
 * to the caller or shows an error. An email that is already in use offers to end the screen with
 * result code 2 and the typed address. A toggle swaps the social panel and the login buttons
 * container, keeping their accessibility in step.
 */
package be.zaltator.login.ui

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.animation.LayoutTransition
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import be.zaltator.login.core.model.Result
import be.zaltator.login.userservices.model.SocialProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solletec.vrt.and.R
import databinding.VrtRegisterBinding
import kotlinx.coroutines.launch
import repository.LoginRepository
import util.FailureMessageMapper
import util.ViewUtils
import vrtlogin.SocialLoginButtonHelper
import validation.FieldBinder
import validation.PasswordFieldHelper
import validation.RequiredValidator

internal class VrtRegisterActivity : AppCompatActivity() {

    private lateinit var binding: VrtRegisterBinding
    /**
     * Starts false, so the social panel is hidden and the login buttons container is shown until
     * the first toggle.
     */
    private var socialButtonsVisible = false
    /**
     * Shown in the requirements text before the configuration arrives, then replaced by the
     * configured minimum; it is also the threshold used for the requirement icon.
     */
    private var minPasswordLength = 8

    /**
     * Lazy so that it is built on first use, after onCreate has assigned binding; its callback
     * enables or disables the submit button.
     */
    private val formValidator by lazy {
        PasswordFieldHelper(
            arrayOf(
                binding.vrtloginInputEmail,
                binding.vrtloginInputPassword,
                binding.vrtloginInputConfirmpassword
            )
        ) { enabled ->
            binding.submitButton.isEnabled = enabled
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VrtRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.passwordRequirements.text =
            getString(R.string.vrtlogin_register_password_requirements_length, minPasswordLength)

        // Providers are fetched and bound before the configuration is requested, because the two
        // suspend calls run one after the other in this coroutine.
        lifecycleScope.launch {
            // Fetch the social providers that we need to login to Gigya
            LoginRepository.getSocialProviders()?.forEach(::startSocialLogin)

            // Fetch the configuration
            LoginRepository.getConfig()?.let { config ->
                FieldBinder.bindFields(
                    binding.vrtloginInputEmail,
                    binding.vrtloginEditEmail,
                    RequiredValidator::required to R.string.vrtlogin_error_required,
                    RequiredValidator.matchesRegex(Regex(config.emailRules.regex)) to R.string.vrtlogin_error_email,
                    onResult = formValidator::update,
                    onDone = { verifyEmailExists(Regex(config.emailRules.regex)) }
                )
                // A null configured minimum falls back to 8, matching the initial value, so the
                // text shown before and after loading is the same.
                minPasswordLength = config.passwordRules.minLength ?: 8
                binding.passwordRequirements.text =
                    getString(R.string.vrtlogin_register_password_requirements_length, minPasswordLength)
                FieldBinder.bindFields(
                    binding.vrtloginInputPassword,
                    binding.vrtloginEditPassword,
                    onResult = { editText, valid ->
                        formValidator.update(editText, valid)
                        updateValidationIconsState()
                    }
                )
                FieldBinder.bindFields(
                    binding.vrtloginInputConfirmpassword,
                    binding.vrtloginEditConfirmpassword,
                    ::matchesPassword to R.string.vrtlogin_error_password_mismatch,
                    onResult = formValidator::update
                )
                binding.submitButton.setOnClickListener {
                    // The email is trimmed before registering, but the password is sent exactly as
                    // typed.
                    runRegistration {
                        LoginRepository.register(
                            binding.vrtloginEditEmail.text.toString().trim(),
                            binding.vrtloginEditPassword.text.toString()
                        )
                    }
                }

                binding.closeButton.setOnClickListener {
                    finish()
                }
                binding.socialToggleButton.setOnClickListener {
                    toggleSocialButtonsVisibility()
                }
                binding.socialToggle.setOnClickListener {
                    toggleSocialButtonsVisibility()
                }

                // Hide the keyboard when the dismiss area is clicked
                binding.keyboardDismissView.setOnClickListener {
                    ViewUtils.hideKeyboard(this@VrtRegisterActivity)
                }

                // Add transition animations for adjusting height
                binding.rootLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            }
        }
    }

    private fun startSocialLogin(provider: SocialProvider) {
        // Each provider gets its own button in the login buttons container; tapping it runs the
        // social login through the same result handling as email registration.
        SocialLoginButtonHelper.bind(binding.loginButtonsContainer, provider) {
            runRegistration { LoginRepository.loginWithSocial(provider.id) }
        }
    }

    /**
     * Both registration paths use this. The progress bar is shown for as long as block suspends,
     * and each visibility change is animated by its own delayed transition.
     */
    private fun runRegistration(block: suspend () -> Result) {
        lifecycleScope.launch {
            // Show the progress bar
            TransitionManager.beginDelayedTransition(binding.transitionRoot, AutoTransition())
            binding.progress.visibility = View.VISIBLE

            // Run the given call
            val result = block()

            // Hide the progress bar
            TransitionManager.beginDelayedTransition(binding.transitionRoot, AutoTransition())
            binding.progress.visibility = View.GONE
            when (result) {
                is Result.GigyaFailure -> {
                    // A Gigya failure carrying validation code 400003 is handed back to the caller
                    // as RESULT_OK, just like success and accounts conflict; any other Gigya
                    // failure stays on screen with a mapped message.
                    if (result.gigyaValidationCodes.contains(400003)) {
                        setResult(RESULT_OK, Intent().putExtra("result", result))
                        finish()
                    } else {
                        ViewUtils.showError(
                            binding.vrtloginLayoutContainer,
                            FailureMessageMapper.messageFor(this@VrtRegisterActivity, result)
                        )
                    }
                }
                is Result.GigyaAccountsConflict -> {
                    setResult(RESULT_OK, Intent().putExtra("result", result))
                    finish()
                }
                is Result.GigyaLoginSuccess -> {
                    setResult(RESULT_OK, Intent().putExtra("result", result))
                    finish()
                }
                is Result.GeneralFailure -> ViewUtils.showError(
                    binding.vrtloginLayoutContainer,
                    getString(R.string.vrtlogin_error_general)
                )
                else -> Unit
            }
        }
    }

    /**
     * The address is read untrimmed here, whereas the submit path trims it, so surrounding spaces
     * can make the pattern check fail and skip the lookup.
     */
    private fun verifyEmailExists(emailRegex: Regex) {
        lifecycleScope.launch {
            val email = binding.vrtloginEditEmail.text.toString()
            // Only check addresses that pass the email rules
            if (!RequiredValidator.matchesRegex(emailRegex)(email)) return@launch
            // Email does not exist. Yay!
            if (LoginRepository.isEmailAvailable(email)) return@launch

            // Email does exist. Default back to login unless the user really wants to register...
            MaterialAlertDialogBuilder(this@VrtRegisterActivity)
                .setTitle(R.string.vrtlogin_register_existing_knownemail)
                .setMessage(R.string.vrtlogin_register_existing_explain)
                .setNegativeButton(R.string.vrtlogin_register_existing_createnew) { _, _ ->
                    // (Force) user to change email
                    binding.vrtloginEditEmail.setText("")
                    // Clearing the field and refocusing it keeps the user on this screen to enter
                    // a different address.
                    binding.vrtloginEditEmail.requestFocus()
                }
                .setPositiveButton(R.string.vrtlogin_register_existing_login) { _, _ ->
                    // Go to login screen and prefill email
                    setResult(2, Intent().putExtra("email", email))
                    finish()
                }
                .show()
        }
    }

    private fun toggleSocialButtonsVisibility() {
        // Change the visibility of the social buttons and (de)activate their quick focus
        socialButtonsVisible = !socialButtonsVisible

        // Animate the visibility change of both panels
        TransitionManager.beginDelayedTransition(
            binding.transitionRoot,
            AutoTransition().apply {
                // The 200 ms transition only targets the two swapped views, so other layout
                // changes happening at the same moment are not animated by it.
                duration = 200L
                addTarget(binding.socialPanel)
                addTarget(binding.loginButtonsContainer)
            }
        )

        // The two views are always opposite: exactly one of them is visible after every toggle.
        binding.socialPanel.visibility =
            if (socialButtonsVisible) View.VISIBLE else View.GONE
        binding.loginButtonsContainer.visibility =
            if (!socialButtonsVisible) View.VISIBLE else View.GONE

        // Update the accessibility of the social panel and login buttons whenever their visibility changes
        binding.socialPanel.importantForAccessibility =
            if (socialButtonsVisible) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        // Accessibility mirrors visibility, so screen readers skip the hidden view together with
        // its children.
        binding.loginButtonsContainer.importantForAccessibility =
            if (socialButtonsVisible) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_YES

        // Focus is cleared from all three fields whenever the login buttons container becomes
        // visible again.
        if (!socialButtonsVisible) {
            binding.vrtloginEditEmail.clearFocus()
            binding.vrtloginEditPassword.clearFocus()
            binding.vrtloginEditConfirmpassword.clearFocus()
        }
    }

    private fun updateValidationIconsState() {
        // A null text counts as empty, so nothing entered shows the invalid icon unless the
        // minimum is zero or less.
        val chars = binding.vrtloginEditPassword.text ?: ""
        val validIcon = R.drawable.vrtlogin_ic_check_small
        val invalidIcon = R.drawable.vrtlogin_ic_close

        // Update password requirements icon
        binding.passwordRequirements.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (chars.length >= minPasswordLength) validIcon else invalidIcon, 0, 0, 0
        )

        // Update password rules icons (checked against an empty pattern)
        binding.rulesIconOne.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (Regex("").matches(chars)) validIcon else invalidIcon, 0, 0, 0
        )
        binding.rulesIconTwo.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (Regex("").matches(chars)) validIcon else invalidIcon, 0, 0, 0
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen from the background or from a
        // dialog-launched activity tracks the registration event again.
        AnalyticsTracker.track(AnalyticsEvent.REGISTRATION)
    }

    private fun matchesPassword(pass: CharSequence): Boolean {
        // Both sides are compared exactly, with no trimming, so "secret" and "secret " count as a
        // mismatch.
        return binding.vrtloginEditPassword.text.toString() == pass.toString()
    }
}

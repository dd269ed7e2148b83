/*
 * Shows a login screen whose controls are wired only after a coroutine has loaded social
 * providers, configuration and single-sign-on availability from LoginRepository. Every login path,
 * whether social, single-sign-on or email and password, goes through runWithProgress, which shows
 * a spinner, awaits a Result and passes it to handleResult. handleResult either opens a follow-up
 * screen, finishes with the result or shows an error. Follow-up screens report back through
 * onActivityResult, which may pass a returned result to handleResult again or forward the
 * finish-login outcome to the caller. The launchedForResult flag stops onResume from tracking
 * another login view when the user comes back from one of those screens.
 */
package be.zaltator.login.ui

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import be.zaltator.login.core.model.Result
import be.zaltator.login.core.model.SsoAvailability
import be.zaltator.login.userservices.model.SocialProvider
import util.FailureMessageMapper
import util.ViewUtils
import util.HelpNavigator
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import repository.LoginRepository
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import kotlinx.coroutines.launch
import com.solletec.vrt.and.R
import vrtlogin.SocialLoginButtonHelper
import databinding.VrtloginBinding
import validation.FieldBinder
import validation.RequiredValidator

class VrtLoginActivity : AppCompatActivity() {

    private lateinit var binding: VrtloginBinding
    /**
     * Tracks which of the two containers toggleForm last made visible: false means the social
     * buttons are showing, true means the email and password form is.
     */
    private var formShown = false
    /**
     * Set by handleResult whenever it starts a follow-up screen, and cleared on every onResume, so
     * only the first resume after returning skips tracking.
     */
    private var launchedForResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VrtloginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // No listener exists until the repository calls return. If getConfig gives null, the
        // coroutine stops there: social buttons bound just above still work, but the
        // single-sign-on, submit, register, forgot-password, toggle and help buttons get no click
        // handling.
        lifecycleScope.launch {
            val providers = LoginRepository.getSocialProviders()
            // A null provider list binds no social buttons.
            providers?.forEach(::bindSocialProvider)

            val config = LoginRepository.getConfig() ?: return@launch

            binding.vrtloginSsoButton.let { ssoButton ->
                when (val sso = LoginRepository.getSsoAvailability()) {
                    is SsoAvailability.Available -> {
                        // The single-sign-on email from the availability result is formatted into
                        // the button label.
                        ssoButton.text = getString(R.string.vrtlogin_login_sso, sso.email)
                        ssoButton.visibility = View.VISIBLE
                    }
                    is SsoAvailability.Unavailable -> ssoButton.visibility = View.GONE
                }
                ssoButton.setOnClickListener {
                    runWithProgress {
                        // The account-status call is passed false, and its Result is handled like
                        // any other login attempt.
                        LoginRepository.fetchAccountStatus(false)
                    }
                }
            }

            // The email field gets two validators, each paired with its error string: one requires
            // a value and one matches the regex taken from the loaded config's email rules. The
            // password field gets none.
            FieldBinder.bindFields(
                binding.vrtloginInputEmail,
                binding.vrtloginEditEmail,
                RequiredValidator::required to R.string.vrtlogin_error_required,
                RequiredValidator.matchesRegex(Regex(config.emailRules.regex)) to R.string.vrtlogin_error_email
            )
            FieldBinder.bindFields(
                binding.vrtloginInputPassword,
                binding.vrtloginEditPassword,
            )

            binding.vrtloginSubmitButton.setOnClickListener {
                runWithProgress {
                    // Only the email is trimmed, so spaces around the password are sent as typed.
                    val email = binding.vrtloginEditEmail.text.toString().trim()
                    val password = binding.vrtloginEditPassword.text.toString()
                    LoginRepository.login(email, password)
                }
            }
            binding.vrtloginRegisterButton.setOnClickListener {
                startActivityForResult(
                    Intent(this@VrtLoginActivity, VrtRegisterActivity::class.java),
                    1
                )
            }
            binding.vrtloginForgotPasswordButton.setOnClickListener {
                startActivityForResult(
                    Intent(this@VrtLoginActivity, VrtForgotPasswordActivity::class.java),
                    4
                )
            }
            binding.vrtloginToggleButton.setOnClickListener {
                toggleForm()
            }
            binding.vrtloginToggleCancelButton.setOnClickListener {
                toggleForm()
            }
            binding.vrtloginHelpButton.setOnClickListener {
                HelpNavigator.openHelp(this@VrtLoginActivity)
            }
            binding.vrtloginRootContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        }
    }

    public override fun onResume() {
        super.onResume()
        // Tracks a login view only for a fresh show, not for a return from a screen started in
        // handleResult.
        if (!launchedForResult) {
            AnalyticsTracker.track(AnalyticsEvent.LOGIN)
        }
        launchedForResult = false
    }

    private fun bindSocialProvider(provider: SocialProvider) {
        // Each provider becomes a button in loginButtonsContainer, and a click starts a social
        // login with that provider's id.
        SocialLoginButtonHelper.bind(binding.loginButtonsContainer, provider) {
            runWithProgress { LoginRepository.loginWithSocial(it.id) }
        }
    }

    // Request codes: 1 = register, 2 = finish login, 3 = link social account, 4 = forgot password
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A RESULT_FIRST_USER result from any child screen finishes this activity at once, without
        // setting a result of its own and before the request code is looked at.
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_FIRST_USER -> {
                finish()
                return
            }
        }
        when (requestCode) {
            1,
            3 -> {
                // From register or link-account, result code 2 with an email extra fills in the
                // email field. Otherwise, a parcelled result extra is fed to handleResult, which
                // may open the next screen or finish.
                if (resultCode == 2 && data != null && data.hasExtra("email")) {
                    setEmailText(data.getStringExtra("email")!!)
                } else if (data != null && data.hasExtra("result")) {
                    handleResult(data.getParcelableExtra("result")!!)
                }
            }
            2 -> {
                // The finish-login screen's result code and data pass unchanged to whoever started
                // this activity.
                setResult(resultCode, data)
                finish()
            }
        }
    }

    private fun setEmailText(email: String) {
        binding.vrtloginEditEmail.setText(email)
    }

    /**
     * The block runs in lifecycleScope, so it is cancelled if the activity is destroyed. The
     * spinner is hidden again only when handleResult returns false, so the user can retry. On true
     * the activity is finishing, or a follow-up screen now sits on top of it.
     */
    private fun runWithProgress(block: suspend () -> Result) {
        lifecycleScope.launch {
            TransitionManager.beginDelayedTransition(binding.vrtloginTransitionContainer, AutoTransition())
            binding.vrtloginProgress.visibility = View.VISIBLE
            val result = block.invoke()
            val success = handleResult(result)
            if (success) {
                // Don't hide anything; be optimistic that we're done at this point
            } else {
                TransitionManager.beginDelayedTransition(binding.vrtloginTransitionContainer, AutoTransition())
                binding.vrtloginProgress.visibility = View.GONE
            }
        }
    }

    // When true if the operation was a success. When false then re-activate the login controls. When the activity
    // will finish, there is no need to change any views; just let the user wait passively for the login to complete,
    // or for that middle step screen to complete.
    private fun handleResult(result: Result): Boolean {
        // Only the login-success and login-complete results return true. The success result opens
        // the finish-login screen with the result and the caller's scopes string, which
        // createIntent joined, so a list of a and b arrives as "a,b".
        if (result is Result.GigyaLoginSuccess) {
            startActivityForResult(
                Intent(this@VrtLoginActivity, VrtFinishLogin::class.java)
                    .putExtra("result", result)
                    .putExtra("scopes", intent.getStringExtra("scopes")),
                2
            )
            launchedForResult = true
            return true
        } else if (result is Result.GigyaAccountsConflict) {
            // The conflict path opens the link-account screen but falls through to return false,
            // so the spinner is hidden behind that screen.
            startActivityForResult(
                Intent(this@VrtLoginActivity, VrtLinkSocialAccount::class.java)
                    .putExtra("result", result),
                3
            )
            launchedForResult = true
        } else if (result is Result.GigyaFailure) {
            ViewUtils.showError(
                binding.vrtloginLayoutContainer,
                FailureMessageMapper.messageFor(this, result)
            )
        } else if (result is Result.UserCanceled) {
            // nothing to do
        } else if (result is Result.LoginComplete) {
            // The result is added to this activity's own launch intent, and that intent goes back
            // as RESULT_OK data.
            setResult(
                Activity.RESULT_OK,
                intent.putExtra("result", result)
            )
            finish()
            return true
        } else {
            // Any Result variant not matched above shows the generic error string.
            ViewUtils.showError(
                binding.vrtloginLayoutContainer,
                getString(R.string.vrtlogin_error_general)
            )
        }
        return false
    }

    private fun toggleForm() {
        formShown = !formShown
        // The 200 ms transition is limited to the two containers being swapped.
        TransitionManager.beginDelayedTransition(binding.vrtloginTransitionContainer, AutoTransition().apply {
            duration = 200
            addTarget(binding.vrtloginFormContainer)
            addTarget(binding.loginButtonsContainer)
        })
        binding.vrtloginFormContainer.visibility = if (formShown) View.VISIBLE else View.GONE
        binding.loginButtonsContainer.visibility = if (formShown) View.GONE else View.VISIBLE
        // Accessibility importance follows visibility, so the hidden container and its children
        // are left out of the accessibility tree.
        binding.vrtloginFormContainer.importantForAccessibility =
            if (formShown) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        binding.loginButtonsContainer.importantForAccessibility =
            if (formShown) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_YES
        // Focus is cleared from both fields when the form is hidden.
        if (!formShown) {
            binding.vrtloginEditEmail.clearFocus()
            binding.vrtloginEditPassword.clearFocus()
        }
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
        super.onBackPressed()
    }

    companion object {

        fun createIntent(context: Context, scopes: List<String>?): Intent {
            // Null scopes store a null extra. Otherwise the list is joined with commas and no
            // spaces.
            val scopeValue = scopes?.joinToString(",")
            return Intent(context, VrtLoginActivity::class.java)
                .putExtra("scopes", scopeValue)
        }

    }

}

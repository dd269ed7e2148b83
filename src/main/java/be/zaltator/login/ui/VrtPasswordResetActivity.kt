/*
 * Shows a password reset screen for the email address passed in the intent extra. The submit
 * button runs LoginRepository.resetPassword in a coroutine and shows a success or error message in
 * the layout container. The close button finishes the activity. The binding is set in onCreate,
 * before any click handler can read it.
 */
package be.zaltator.login.ui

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
import databinding.ActivityVrtPasswordResetBinding
import util.FailureMessageMapper
import util.ViewUtils

class VrtPasswordResetActivity : AppCompatActivity() {
    /**
     * Reads ARG_EMAIL only on first access, which happens when submit is pressed. A missing extra
     * throws NullPointerException through the !! at that moment.
     */
    private val emailAddressLazy = lazy { intent.getStringExtra(ARG_EMAIL)!! }
    private val emailAddress: String
        get() = emailAddressLazy.value


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVrtPasswordResetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.submitButton.setOnClickListener(createSubmitHandler {
            LoginRepository.resetPassword(emailAddress)
        })
        binding.closeButton.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the event is tracked each time the screen comes to the
        // foreground, whether or not submit was pressed.
        AnalyticsTracker.track(AnalyticsEvent.PASSWORD_WAS_RESET)
    }

    /**
     * Triggers the invoked action and handles displaying success or failure to the user.
     *
     * @param action The function to invoke when the user presses the button
     */
    private fun createSubmitHandler(action: suspend () -> Result): (View) -> Unit {
        // Each click launches its own coroutine in lifecycleScope, which is cancelled when the
        // activity is destroyed.
        return { _: View ->
            lifecycleScope.launch {
                // GeneralSuccess shows the request-sent text, and GigyaFailure shows a message
                // mapped from the failure. Any other Result shows the general error string.
                when (val result: Result = action.invoke()) {
                    is Result.GeneralSuccess -> ViewUtils.showSuccess(binding.vrtloginLayoutContainer, getString(R.string.vrtlogin_forgot_requestsendagain))
                    is Result.GigyaFailure -> ViewUtils.showError(binding.vrtloginLayoutContainer, FailureMessageMapper.messageFor(this@VrtPasswordResetActivity, result))
                    else -> ViewUtils.showError(binding.vrtloginLayoutContainer, getString(R.string.vrtlogin_error_general))
                }
            }
        }
    }

    companion object {
        /**Required email param for the Activity to function*/
        const val ARG_EMAIL = "email"
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityVrtPasswordResetBinding
}

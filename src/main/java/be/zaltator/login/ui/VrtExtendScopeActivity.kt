/*
 * Asks for extra scopes on the current login and returns a parcelled Result to the caller. Callers
 * build the intent with extendScopeIntent, which joins the scopes with commas, and onCreate splits
 * them back apart. Any outcome that is not a GeneralFailure is returned at once. A
 * LoginRequiredException opens VrtLoginActivity with request code 1. An
 * InteractionRequiredException opens VrtFinishLogin with request code 2, passing the current ID
 * token and the merged scopes. Any other failure is returned as is. onActivityResult then forwards
 * the child activity's data.
 */
package be.zaltator.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import be.zaltator.login.core.model.InteractionRequiredException
import be.zaltator.login.core.model.LoginRequiredException
import be.zaltator.login.core.model.Result

import repository.LoginRepository

import kotlinx.coroutines.launch

import databinding.VrtExtendScopeBinding

internal class VrtExtendScopeActivity : AppCompatActivity() {
    companion object {
        fun extendScopeIntent(
            context: Context,
            extraScopes: List<String>,
        ): Intent {
            // Commas separate the scopes, so a scope name must not contain one; for example,
            // listOf("a", "b") becomes "a,b".
            val scopes = extraScopes.joinToString(",")
            return Intent(context, VrtExtendScopeActivity::class.java)
                .putExtra("scopes", scopes)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VrtExtendScopeBinding.inflate(layoutInflater).also { setContentView(it.root) }

        val extraScopes = intent?.getStringExtra("scopes")?.split(",")
        if (extraScopes.isNullOrEmpty()) {
            // The exception is thrown from onCreate, so a missing extra crashes the activity
            // instead of returning a result.
            throw IllegalArgumentException(
                "No scopes provided in the intent extras; use VrtExtendScopeActivity.extendScopeIntent(context, listOf(\"scope_name\")",
            )
        }

        lifecycleScope.launch {
            val result = LoginRepository.requestScopes(extraScopes)
            when (result) {
                is Result.GeneralFailure -> {
                    finishWithFailure(result, extraScopes)
                }
                else -> {
                    finishWithResult(result)
                }
            }
        }
    }

    private fun finishWithResult(result: Result) {
        setResult(
            RESULT_OK,
            Intent().putExtra("result", result),
        )
        finish()
    }

    private fun finishWithFailure(
        result: Result.GeneralFailure,
        scopes: List<String>,
    ) {
        when (val error = result.exception) {
            is LoginRequiredException -> {
                // Login is required. Prompt the user to log in.
                startActivityForResult(VrtLoginActivity.createIntent(this, scopes), 1)
            }

            is InteractionRequiredException -> {
                // We need to show the login page to get explicit consent from the user.
                // Start the login flow using the current ID token.
                lifecycleScope.launch {
                    val currentLogin = LoginRepository.fetchLogin()
                    if (currentLogin is Result.LoginComplete) {
                        // Granted and requested scopes are merged, duplicates are dropped, and
                        // first-seen order is kept. For example, openid,profile plus profile,email
                        // gives openid,profile,email.
                        val allowedScopes = (currentLogin.tokens.scopes() + scopes).distinct()
                        val loginIntent =
                            Intent(this@VrtExtendScopeActivity, VrtFinishLogin::class.java)
                                .putExtra("mode_extend_scope", true)
                                .putExtra("id_token", currentLogin.tokens.idToken)
                                .putExtra("scopes", allowedScopes.joinToString(","))
                        startActivityForResult(loginIntent, 2)
                    } else {
                        // If the current login is not complete, the original InteractionRequired
                        // failure is returned to the caller.
                        finishWithResult(result)
                    }
                }
            }

            else -> finishWithResult(result)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A child result code of 1 or RESULT_CANCELED ends this activity without setResult, so the
        // caller sees RESULT_CANCELED.
        if (resultCode == 1 || resultCode == RESULT_CANCELED) {
            // Finish without passing a result on.
            finish()
            return
        }

        // Any other result code forwards the child's data unchanged with RESULT_OK, whichever
        // request produced it.
        setResult(RESULT_OK, data)
        finish()
    }
}

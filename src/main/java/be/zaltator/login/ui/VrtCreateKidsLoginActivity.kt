/*
 * Fetches a kids login code and opens VrtFinishLogin with a flow URL built from it. When that
 * activity returns, this one passes its parcelled Result back to its own caller and finishes. The
 * launcher is registered as a property at construction, and onCreate starts the flow at once.
 */
package be.zaltator.login.ui

import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import be.zaltator.login.core.model.Result

import repository.LoginRepository

import kotlinx.coroutines.launch

import databinding.VrtCreateKidsLoginBinding

internal class VrtCreateKidsLoginActivity : AppCompatActivity() {

    private lateinit var binding: VrtCreateKidsLoginBinding

    /**
     * Registration happens at construction because the Activity Result API requires it before the
     * activity is started. Results are routed to handleKidsLoginResult.
     */
    private val kidsLoginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleKidsLoginResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VrtCreateKidsLoginBinding.inflate(layoutInflater).also { setContentView(it.root) }

        startKidsLoginFlow()
    }

    private fun startKidsLoginFlow() {
        // The coroutine is cancelled if the activity is destroyed before the code fetch returns.
        lifecycleScope.launch {
            val response = LoginRepository.fetchKidsLoginCode()
            val loginCode = response?.loginCode

            if (loginCode != null) {
                val kidsFlowUrl = LoginRepository.buildKidsFlowUrl(loginCode)
                val intent =
                    Intent(
                        this@VrtCreateKidsLoginActivity,
                        VrtFinishLogin::class.java,
                    ).apply {
                        putExtra("create_kid_flow_url", kidsFlowUrl)
                    }
                kidsLoginLauncher.launch(intent)
            } else {
                // With no response or no code, the activity finishes without setResult, so the
                // caller receives RESULT_CANCELED.
                finish()
            }
        }
    }

    private fun handleKidsLoginResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val resultData =
                result.data
                    ?.getParcelableExtra<Result>("result")
            setResult(
                RESULT_OK,
                Intent().putExtra("result", resultData),
            )
        }
        // Any result other than RESULT_OK finishes the activity with no result set.
        finish()
    }
}

package app.push.job

import android.app.job.JobParameters
import android.util.Log
import app.version.update.PushSettings
import app.push.token.TokenHandler
import com.solletec.vrt.and.service.jobs.JobService
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Client code that deletes a FCM token and then removes it from the shared preferences.
 */
class TokenDeleteJob(
    private val sharedPrefs: PushSettings,
    private val tokenHandler: TokenHandler,
    private val jobService: JobService,
    private val jobParams: JobParameters?
) : Runnable {

    override fun run() {
        var result: Boolean

        try {
            // If this throws, the stored token stays set, so a later fallback still sees it and
            // tries again.
            tokenHandler.deleteToken()

            // delete token if we're sure it's successfully cleaned.
            sharedPrefs.setPushToken(null)
            result = true
            Log.d("FCM-TAG", "Token deleted")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // retry to clean up the push token
            result = false
        }

        // A failure asks the scheduler to retry with the job's exponential backoff.
        jobService.jobFinished(jobParams, !result)
    }
}

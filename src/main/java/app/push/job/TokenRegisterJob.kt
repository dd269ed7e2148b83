/*
 * Runs as a job body. It fetches the FCM token, the instance id and the Adobe id, registers them
 * with the enabled group names, and stores the token only on success. It then reports to
 * JobService whether the job should be retried.
 */
package app.push.job

import android.app.job.JobParameters
import android.util.Log
import app.version.update.PushSettings
import app.push.api.PushBackend
import app.push.token.TokenHandler
import com.solletec.vrt.and.model.fcm.Token
import com.solletec.vrt.and.service.jobs.JobService
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Client code that fetches a new, potentially, changed FCM token and
 * then sends it to our Push API
 */
class TokenRegisterJob(
    private val backend: PushBackend,
    private val sharedPrefs: PushSettings,
    private val tokenHandler: TokenHandler,
    private val jobService: JobService,
    private val jobParams: JobParameters?
) : Runnable {

    override fun run() {
        // Starts as true, so an exception or a null id leads to a retry.
        var rescheduleNeeded = true

        try {
            val fcmId = tokenHandler.fetchFcmToken()
            val instanceId = tokenHandler.instanceIdValue
            val experienceCloudId = tokenHandler.fetchAdobeId()
            val groupNames = sharedPrefs.enabledGroupNames

            Log.d("FCM-TAG", "Token created: $fcmId")

            // Both ids are required. The Adobe id may be null and is still sent.
            if (fcmId != null && instanceId != null) {
                val isSuccessful = backend.registerToken(
                    Token(fcmId, instanceId, experienceCloudId, null),
                    groupNames
                )

                rescheduleNeeded = !isSuccessful

                if (isSuccessful) {
                    // Once the token is stored, hasPushToken becomes true and rescheduleJobs stops
                    // scheduling job 1.
                    sharedPrefs.setPushToken(fcmId)
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // The second argument asks JobScheduler to reschedule using the job's backoff criteria.
        jobService.jobFinished(jobParams, rescheduleNeeded)
    }
}

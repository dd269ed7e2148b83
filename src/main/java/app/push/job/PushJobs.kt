/*
 * Schedules the JobService jobs that keep the push token in line with the user's enabled groups.
 * Job id 1 is scheduled when groups are enabled but no token is stored, and id 2 when a token is
 * stored but no groups are enabled. Both retry with exponential backoff starting at 30 s, and both
 * run on any network.
 */
package app.push.job

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import app.version.update.PushSettings
import com.solletec.vrt.and.service.jobs.JobService

object PushJobs {
    fun cancelJobs(jobScheduler: JobScheduler) {
        jobScheduler.cancel(1)
        jobScheduler.cancel(2)
    }

    fun scheduleJob(context: Context) {
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // Cancels both ids first, so job 1 never runs alongside a leftover job 2.
        cancelJobs(jobScheduler)

        val component = ComponentName(context, JobService::class.java)
        val jobInfo = JobInfo.Builder(1, component)
            .setBackoffCriteria(30000, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setRequiresCharging(false)
            .build()
        jobScheduler.schedule(jobInfo)
    }

    fun rescheduleJobs(sharedPreferences: PushSettings, context: Context, resetToken: Boolean) {
        // Clearing the token first means that, when groups are enabled, the branch below always
        // schedules job 1.
        if (resetToken) sharedPreferences.setPushToken(null)

        // If groups are enabled and a token is stored, nothing is scheduled. The same holds when
        // neither is present.
        if (sharedPreferences.hasEnabledGroups) {
            if (!sharedPreferences.hasPushToken) {
                scheduleJob(context)
            }
        } else {
            if (sharedPreferences.hasPushToken) {
                scheduleFallbackJob(context)
            }
        }
    }

    /**
     * Unlike scheduleJob, this does not cancel job 1 first.
     */
    fun scheduleFallbackJob(context: Context) {
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val component = ComponentName(context, JobService::class.java)
        val jobInfo = JobInfo.Builder(2, component)
            .setBackoffCriteria(30000, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setRequiresCharging(false).build()

        jobScheduler.schedule(jobInfo)
    }
}

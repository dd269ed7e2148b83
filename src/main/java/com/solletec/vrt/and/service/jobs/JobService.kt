/*
 * Runs scheduled background jobs by id. The check on `appSettings` comes first, then the id picks
 * a token-register task (1) or a token-delete task (2), which runs on a single-thread executor
 * shared by all instances. Each dependency property reads the component from the `App` application
 * on every access.
 */
package com.solletec.vrt.and.service.jobs

import android.app.job.JobParameters
import com.solletec.vrt.and.App
import app.di.AppComponent
import app.push.api.PushBackend
import app.push.job.TokenDeleteJob
import app.push.job.TokenRegisterJob
import app.push.token.TokenHandler
import app.version.update.PlayServicesChecker
import app.version.update.PushSettings
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class JobService : android.app.job.JobService() {
    companion object {
        /**
         * Created lazily on the first job and shared through the companion, so tasks run one at a
         * time, in submission order.
         */
        private val executor by lazy(ExecutorSupplier)
    }

    val appSettings: PlayServicesChecker
        get() = appComponent.playbackCache

    val remoteSource: PushBackend
        get() = appComponent.pushBackend

    val appComponent: AppComponent
        get() = (applicationContext as App).di

    val sharedPrefs: PushSettings
        get() = appComponent.sharedPrefs

    val dataStore: TokenHandler
        get() = appComponent.tokenHandler

    /**
     * Returning true asks the system to reschedule a job that is stopped before finishing.
     */
    override fun onStopJob(parameters: JobParameters?) = true

    override fun onStartJob(parameters: JobParameters?): Boolean {
        // If the check fails, no task is queued and false reports the job as already finished.
        if (!appSettings.isAvailable()) {
            return false
        }

        // A null `parameters` or any other id falls to `else`, returning false. True means the
        // work continues on the executor thread.
        when (parameters?.jobId) {
            1 -> {
                executor.execute(TokenRegisterJob(remoteSource, sharedPrefs, dataStore, this, parameters))
                return true
            }
            2 -> {
                executor.execute(TokenDeleteJob(sharedPrefs, dataStore, this, parameters))
                return true
            }
            else -> return false
        }
    }

    /**
     * Passed to `lazy` as its initializer function, so the executor is built only when `executor`
     * is first read.
     */
    private object ExecutorSupplier : (() -> ExecutorService) {
        override fun invoke() = Executors.newSingleThreadExecutor()
    }
}

/*
 * Registers this device for push topics as background work. It reads the stored topic groups,
 * fetches an FCM token, asks LoginRepository for a login to get an access token, and posts a
 * RegistrationPayload to the configured endpoint through PushRegistrar. Each run that reaches a
 * decision writes a plain-text summary to RegistrationStore through report, so the store reflects
 * the latest attempt. The returned Result steers WorkManager: no groups gives failure, while a
 * missing FCM token or a failed register call gives retry.
 */
package be.zaltator.vrt_push_gateway.services

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import be.zaltator.login.core.model.Result.LoginComplete
import be.zaltator.vrt_push_gateway.networking.AnalyticsTokens
import be.zaltator.vrt_push_gateway.networking.PushTokens
import be.zaltator.vrt_push_gateway.networking.RegistrationPayload
import gateway.GatewayConfig
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.LoginRepository
import registrar.PushRegistrar
import registration.FcmTokenFetcher
import registration.RegistrationStore

class RegisterWorker(
  private val appContext: Context,
  params: WorkerParameters
) : CoroutineWorker(appContext, params) {

  override suspend fun doWork(): Result {
    return withContext(Dispatchers.IO) {
      // require throws IllegalArgumentException out of doWork when no endpoint is set, and the
      // later !! depends on this check having passed.
      require (GatewayConfig.registrationEndpoint != null) { "Use VrtPushGateway.registrationEndpoint to set the /register endpoint" }
      val store = RegistrationStore.get(appContext)
      val groups = store.topics
      // Null topics return failure rather than retry, so WorkManager does not reschedule this
      // request; an empty but non-null collection still goes on to register.
      if (groups == null) {
        GatewayConfig.onNoGroups { "No Groups yet to register, reporting failure so no retry will happen." }
        store.report(describeNoGroups())
        return@withContext Result.failure()
      }

      val registrar = PushRegistrar(GatewayConfig.registrationEndpoint!!)
      val fcmToken: String? = FcmTokenFetcher().fetch()
      val loginResult = LoginRepository.ensureLoggedIn(true)
      val accessToken: String? = if (loginResult is LoginComplete) { loginResult.tokens.accessToken } else { null }
      // A null FCM token returns retry from inside the argument list, before the register call and
      // without writing a report; the analytics token is always null here.
      val payload = RegistrationPayload(pushTokens = PushTokens(fcmToken ?: return@withContext Result.retry()), analyticsTokens = AnalyticsTokens(null), topics = groups.toList())
      val result = registrar.register(payload, accessToken)

      // Only the presence of the access token is recorded, not its value, and an empty string
      // counts as absent.
      store.report(describeRegistration(payload, !accessToken.isNullOrEmpty(), result))

      // A failed register call returns retry, so WorkManager reschedules the work under the
      // request's backoff policy.
      if (result) Result.success() else Result.retry()
    }
  }

  private fun describeRegistration(payload: RegistrationPayload, isLoggedIn: Boolean, success: Boolean): String = """
            Last execution: ${Date()}
            FCM Token: ${payload.pushTokens.fcm}
            Snowplow ID: ${payload.analyticsTokens.snowplow}
            Access token: ${if (isLoggedIn) "<present>" else "<absent>"}
            channels: ${payload.topics}
            success: $success
        """.trimIndent()

  private fun describeNoGroups(): String = """
            Last execution:         ${Date()}
            Not executed because no groups 
    """.trimIndent()
}

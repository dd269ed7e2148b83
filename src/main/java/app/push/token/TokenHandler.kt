/*
 * Wraps FirebaseInstanceId token calls for one sender id, using the FCM scope, and reads the Adobe
 * Experience Cloud id. The Adobe callback API is turned into a blocking call with a latch, so
 * callers must not be on the main thread.
 */
package app.push.token

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Identity
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class TokenHandler(private val instanceId: FirebaseInstanceId, private val senderId: String) {

    val instanceIdValue get() = instanceId.id

    @Throws(IOException::class)
    fun fetchFcmToken(): String? {
        return instanceId.getToken(senderId, FirebaseMessaging.INSTANCE_ID_SCOPE)
    }

    @Throws(IOException::class)
    fun deleteToken() {
        instanceId.deleteToken(senderId, FirebaseMessaging.INSTANCE_ID_SCOPE)
    }

    /**
     * Stores the delivered value in the shared holder, then releases the latch so the waiting
     * thread can read it.
     */
    private class TokenCallback(
        private val result: Ref.ObjectRef<String?>,
        private val latch: CountDownLatch
    ) : AdobeCallback<String> {
        override fun call(value: String?) {
            result.element = value
            latch.countDown()
        }
    }

    /**
     * @return the current Adobe id, or null when it did not arrive within 200 ms.
     */
    fun fetchAdobeId(): String? {
        // Ref.ObjectRef is a mutable box that both the callback and this method can reach.
        val result = Ref.ObjectRef<String?>()
        result.element = null
        val latch = CountDownLatch(1)

        Identity.getExperienceCloudId(
            TokenCallback(
                result,
                latch
            )
        )

        // wait briefly for the callback
        latch.await(200, TimeUnit.MILLISECONDS)
        // If 200 ms pass before the callback, the box still holds null, so null is returned.
        return result.element
    }
}

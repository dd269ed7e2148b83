/*
 * Reads the Firebase instance token on the IO dispatcher, turning any exception into null so
 * callers handle only a missing token.
 */
package registration

import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The device's FCM push token, or null when Firebase can't give one. */
class FcmTokenFetcher {
    suspend fun fetch(): String? = withContext(Dispatchers.IO) {
        try {
            FirebaseInstanceId.getInstance().token
        } catch (e: Exception) {
            null
        }
    }
}

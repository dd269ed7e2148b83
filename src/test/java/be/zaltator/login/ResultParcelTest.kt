/*
 * Writes a complete login result, tokens and user info with a consent and a sub-profile, into a
 * Parcel and reads it back, checking that the copy equals the original.
 */
package be.zaltator.login

import android.os.Parcel
import be.zaltator.login.core.model.Result
import be.zaltator.login.userservices.model.SubProfileInfo
import be.zaltator.login.userservices.model.UserAccessibility
import be.zaltator.login.userservices.model.UserConsent
import be.zaltator.login.userservices.model.UserInfo
import be.zaltator.login.userservices.model.VrtTokens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResultParcelTest {
    @Test
    fun loginCompleteSurvivesAParcelRoundTrip() {
        // Nulls, lists and a map of nested objects are mixed so that each kind goes through
        // writing and reading.
        val result = Result.LoginComplete(
            VrtTokens("a", "Bearer", "r", 60, "i", null, "openid profile"),
            UserInfo(
                "s1", "Ann", "Lee", null, null, null, "ann@example.org", null, null,
                listOf(UserConsent("c", "granted", listOf("x"))), "BE", true,
                mapOf("kid" to SubProfileInfo("s2", "Bo", null, null, null, UserAccessibility(true))), null
            )
        )
        val parcel = Parcel.obtain()
        parcel.writeParcelable(result, 0)
        // Rewinds before reading; without it the read would start at the end of the written data.
        parcel.setDataPosition(0)
        // Result's class loader is passed so that the parcelable classes can be found while
        // reading.
        assertEquals(result, parcel.readParcelable<Result>(Result::class.java.classLoader))
    }
}

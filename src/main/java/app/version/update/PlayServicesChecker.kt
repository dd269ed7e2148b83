package app.version.update

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Utility class to check if the required version of Google Play Services are present. If not, it
 * shows an appropriate dialog prompting the user to update Google Play Services, which cannot be
 * skipped (only when the error is not fixable do we allow the user to exit the app).
 */
class PlayServicesChecker(private val context: Context, private val availability: GoogleApiAvailability) {
    /**
     * Re-queried on every read, so the result reflects any Play Services install or update made
     * since the last call.
     */
    val availabilityCode get() = availability.isGooglePlayServicesAvailable(context)

    fun showErrorDialog(activity: Activity) {
        val code = availabilityCode
        // The request code 0 is passed to the dialog; no activity result is handled for it here.
        availability.getErrorDialog(activity, code, 0)?.apply {
            // Back press and outside taps cannot dismiss the dialog, so the user has to resolve
            // the error or leave.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // For errors the user cannot fix, dismissing the dialog ends the process rather than
            // letting the app run without Play Services.
            if (!availability.isUserResolvableError(code)) {
                setOnDismissListener(ExitOnDismissListener)
            }
        }?.show()
    }

    /**
     * Execute [successFun] if the Google Play Services are available, otherwise show an
     * appropriate dialog.
     */
    fun whenAvailable(activity: Activity, successFun: () -> Unit) {
        when (availabilityCode) {
            ConnectionResult.SUCCESS -> successFun()
            else -> showErrorDialog(activity)
        }
    }

    /** The required version of Google Play Services is installed. */
    fun isAvailable() = availabilityCode == ConnectionResult.SUCCESS

    /**
     * Dismiss listener that exits the app with exit code 1.
     */
    object ExitOnDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(di: DialogInterface) {
            // Terminates the whole process immediately with status 1, not only the current
            // activity.
            System.exit(1)
        }
    }
}

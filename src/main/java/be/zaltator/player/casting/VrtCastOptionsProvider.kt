/*
 * Supplies the Cast framework's configuration: the receiver application id comes from a string
 * resource, and no extra session providers are added.
 */
package be.zaltator.player.casting

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.solletec.vrt.and.R

class VrtCastOptionsProvider : OptionsProvider {

    @SuppressLint("VisibleForTests")
    override fun getCastOptions(context: Context): CastOptions {
        // Only the receiver id is set, so every other cast option keeps the builder's default.
        return CastOptions.Builder()
            .setReceiverApplicationId(context.getString(R.string.vrt_cast_receiver_app_id))
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? {
        // Null means no additional session providers are registered.
        return null
    }
}

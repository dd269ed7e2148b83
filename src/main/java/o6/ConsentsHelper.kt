/*
 * Holds the state the app and the consent popup share: consents arriving in consentStore, the
 * continuation a custom consent request waits on, and authId, which getMessage returns without
 * using its context. pendingResult holds a single continuation, so setting it again replaces the
 * earlier one. The three intent builders only forward to ConsentsPopupActivity, with
 * requestConsentIntent unwrapping the vendor and purpose value classes into their id strings.
 */
package o6

import android.content.Context
import android.content.Intent
import be.zaltator.consents.internal.ConsentsPopupActivity
import be.zaltator.consents.internal.SourcePointConfigValues
import com.lorrefen.cmplibrary.model.exposed.SPConsents
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Public side of the consents library: the intents that open the consent popup, and the places where
 * the popup hands its answer back.
 */
object ConsentsHelper {
  /** Every consent the popup receives; the latest is replayed to new collectors. */
  val consentStore = MutableSharedFlow<SPConsents?>(replay = 1)

  /** Resumed with granted / not granted when a custom consent request ends. */
  var pendingResult: CancellableContinuation<Boolean>? = null

  /** Id of the signed-in user under which the consent platform keeps the consents; null: this device. */
  var authId: String? = null

  /** What the popup passes to the consent platform's message: the consents of [authId]. */
  fun getMessage(context: Context): String? = authId

  fun firstLayerIntent(context: Context, configValues: SourcePointConfigValues): Intent =
    ConsentsPopupActivity.firstLayerIntent(context, configValues)

  fun privacyManagerIntent(context: Context, configValues: SourcePointConfigValues): Intent =
    ConsentsPopupActivity.privacyManagerIntent(context, configValues)

  /**
   * Purpose ids keep the order of the given list, duplicates included.
   */
  fun requestConsentIntent(context: Context, vendor: VendorId, purposes: List<Purpose>, configValues: SourcePointConfigValues): Intent =
    ConsentsPopupActivity.requestConsentIntent(context, vendor.id, purposes.map { it.id }, configValues)
}

/*
 * Bridges the consent platform and the popup activity: the platform's views go into and out of the
 * popup container, each ready consent is emitted to ConsentsHelper.consentStore, and the end of
 * the flow resumes the continuation set by setMessageContinuation or, if none was set, finishes
 * the activity.
 */
package s6

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import be.zaltator.consents.internal.R
import com.lorrefen.cmplibrary.SpClient
import com.lorrefen.cmplibrary.SpConsentLib
import com.lorrefen.cmplibrary.creation.makeConsentLib
import com.lorrefen.cmplibrary.model.exposed.SPConsents
import com.lorrefen.cmplibrary.model.exposed.SpConfig
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import o6.ConsentsHelper

/**
 * The consent platform's client for the popup activity: shows the platform's views in the popup
 * container, hands consents to [ConsentsHelper.consentStore] and, when the platform is done, resumes
 * the waiting message continuation or else closes the popup.
 */
class ConsentClient(private val activity: Activity, spConfig: SpConfig) : SpClient {
  /**
   * Built with this object as the platform's client, so the callbacks below receive its events.
   */
  val consentLib: SpConsentLib = makeConsentLib(spConfig, activity, this)

  private var messageContinuation: CancellableContinuation<Unit>? = null

  fun setMessageContinuation(continuation: CancellableContinuation<Unit>) {
    messageContinuation = continuation
  }

  override fun onUIReady(view: View) {
    activity.findViewById<ViewGroup>(R.id.popup_container).addView(view)
  }

  override fun onUIFinished(view: View) {
    (view.parent as? ViewGroup)?.removeView(view)
  }

  override fun onConsentReady(consent: SPConsents) {
    // Emits in a new main-scope coroutine; with replay 1 the latest consent is also kept for later
    // collectors.
    MainScope().launch { ConsentsHelper.consentStore.emit(consent) }
  }

  override fun onSpFinished(sPConsents: SPConsents) {
    val continuation = messageContinuation
    // Cleared first, so a later onSpFinished finds no continuation and finishes the activity
    // instead of resuming twice.
    messageContinuation = null
    if (continuation != null) continuation.resume(Unit) else activity.finish()
  }
}

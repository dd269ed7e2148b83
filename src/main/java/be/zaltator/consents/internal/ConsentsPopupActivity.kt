/*
 * Shows one of three consent screens, picked by the "screen" extra that each companion intent
 * builder sets. onCreate inflates the layout and rebuilds the library config from the parcelled
 * SourcePointConfigValues. It then creates the ConsentClient and dispatches to the matching
 * handler. Every handler reaches the library through that client, and onDestroy disposes it, so
 * the client must be assigned in onCreate before any of them runs. The request-consent path
 * suspends until the message has loaded, asks for a custom consent, and emits the response to
 * ConsentsHelper.consentStore. It then resumes ConsentsHelper.pendingResult with a granted flag
 * and finishes.
 */
package be.zaltator.consents.internal

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.lorrefen.cmplibrary.creation.config
import com.lorrefen.cmplibrary.exception.CampaignType
import com.lorrefen.cmplibrary.model.PMTab
import kotlin.coroutines.resume
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import o6.ConsentsHelper
import q6.ActivityConsentsPopupBinding
import s6.ConsentClient

/**
 * Activity hosting the Source Point consent popups: the first layer message,
 * the privacy manager and custom consent requests.
 */
internal class ConsentsPopupActivity : AppCompatActivity() {
  private lateinit var binding: ActivityConsentsPopupBinding
  private lateinit var sourcePointPrivacyManagerId: String

  /**
   * Fades the content background from transparent to black at alpha 0x7f (127 of 255) over 500 ms.
   * If the content view already has a background, it returns early, so a second call does not
   * restart the fade.
   */
  private fun showBackgroundFade() {
    val view = findViewById<View>(android.R.id.content)
    val background = view.background
    if (background != null) return
    val drawableToColor: Array<ColorDrawable> = arrayOf(
      ColorDrawable(Color.TRANSPARENT),
      ColorDrawable(Color.argb(0x7f, 0, 0, 0))
    )
    val transitionDrawable = TransitionDrawable(drawableToColor)
    view.background = transitionDrawable
    transitionDrawable.startTransition(500)
  }

  private lateinit var client: ConsentClient

  private fun handleRequestConsent(intent: Intent) {
    // Both extras are asserted non-null, so an intent without them throws; only
    // requestConsentIntent puts them.
    val vendor = intent.getStringExtra("vendor")!!
    val purposes = intent.getStringArrayListExtra("purposes")!!

    MainScope().launch {
      val url = ConsentsHelper.getMessage(applicationContext)
      // The coroutine stays suspended until the client resumes the continuation given to
      // setMessageContinuation, so the custom consent call below starts only after the message
      // load has finished.
      suspendCancellableCoroutine { cont ->
        client.setMessageContinuation(cont)
        client.consentLib.loadMessage(url)
      }

      client.consentLib.customConsentGDPR(vendors = listOf(vendor), categories = purposes, legIntCategories = emptyList()) { consent ->
        MainScope().launch { ConsentsHelper.consentStore.emit(consent) }
        // The grant is true only when the grants map has an entry for this vendor with granted set
        // to true. For vendor "v1", a null consent, a missing "v1" key or granted false all give
        // false.
        val result = consent?.gdpr?.consent?.grants?.get(vendor)?.granted ?: false
        // When no caller has set pendingResult, the safe call skips the resume and only the store
        // emission above reports the outcome.
        ConsentsHelper.pendingResult?.resume(result)
        finish()
      }
    }
  }

  private fun handleFirstLayerMessage() {
    // Unlike handleRequestConsent, this does not wait for the message load, and the activity stays
    // open until something else finishes it.
    MainScope().launch {
      val consentLib = client.consentLib
      val url = ConsentsHelper.getMessage(applicationContext)
      // Show the first layer popup
      consentLib.loadMessage(url)
    }
  }

  private fun showPrivacyManager() {
    showBackgroundFade()

    // Opens the default tab of the privacy manager for the GDPR campaign, using the id copied from
    // the config extra in onCreate.
    client.consentLib.loadPrivacyManager(sourcePointPrivacyManagerId, PMTab.DEFAULT, CampaignType.GDPR)
  }

  private fun showDelayedPopup() {
    // lifecycleScope cancels this delay on destroy. The check still covers the span where finish
    // has been called but the activity is not yet destroyed.
    lifecycleScope.launch {
      // Reveal the popup after a short delay unless the activity is already closing
      delay(2000)
      if (!isFinishing && !isDestroyed) {
        binding.popupContainer.visibility = View.VISIBLE
      }
    }
  }

  /**
   * Passing 0 for both animation resources drops the exit animation, matching
   * FLAG_ACTIVITY_NO_ANIMATION set when the activity is started.
   */
  override fun finish() {
    super.finish()
    // Remove the default animation.
    overridePendingTransition(0, 0)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // FLAG_LAYOUT_NO_LIMITS lets the window extend under the system bars; the padding set in
    // applyWindowInsets then keeps the content clear of them.
    window.setFlags(
      WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
      WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    )
    binding = ActivityConsentsPopupBinding.inflate(layoutInflater)
    setContentView(binding.root)
    enableEdgeToEdge()

    // Asserted non-null; each of the three intent builders puts this extra.
    val sourcePointConfigValues: SourcePointConfigValues =
      intent.getParcelableExtra<SourcePointConfigValues>("source_point_config_values")!!
    // The unary plus line adds the campaign type to the built config alongside the copied account,
    // property, environment and language values.
    val config = config {
      accountId = sourcePointConfigValues.sourcePointAccountId
      propertyId = sourcePointConfigValues.sourcePointPropertyId
      propertyName = sourcePointConfigValues.sourcePointPropertyName
      campaignsEnv = sourcePointConfigValues.campaignsEnv
      messLanguage = sourcePointConfigValues.messLanguage
      +sourcePointConfigValues.campaignType
    }

    client = ConsentClient(this, config)

    sourcePointPrivacyManagerId = sourcePointConfigValues.sourcePointPrivacyManagerId

    val screen = intent.getStringExtra("screen")

    // A missing or unknown screen value matches no branch, so no message is loaded, but the
    // delayed reveal below still runs.
    when (screen) {
      "first_layer_message" -> handleFirstLayerMessage()
      "privacy_manager" -> showPrivacyManager()
      "request_consent" -> handleRequestConsent(intent)
    }
    showDelayedPopup()
  }

  override fun onDestroy() {
    // The library is disposed before super.onDestroy, while the activity is still valid.
    client.consentLib.dispose()
    super.onDestroy()
  }

  // Make the content area not fill the entire screen
  private fun enableEdgeToEdge() {
    val contentView = findViewById<FrameLayout>(android.R.id.content)
    ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets -> applyWindowInsets(contentView, view, insets) }
  }

  /**
   * Pads the content by the system bar insets in pixels. For example, a 24 px top bar and a 48 px
   * bottom bar give padding 0, 24, 0, 48. Returning CONSUMED stops child views from applying the
   * same insets again.
   */
  private fun applyWindowInsets(contentView: FrameLayout, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    // Inset the content to leave enough space for system bars
    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    contentView.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)

    // Consume the insets because we already used them
    return WindowInsetsCompat.CONSUMED
  }

  companion object {
    /**
     * All three builders set NEW_TASK, so they can be started from a non-activity context. They
     * also set REORDER_TO_FRONT and NO_ANIMATION, and differ only in the screen extra and its
     * payload.
     */
    fun firstLayerIntent(context: Context, configValues: SourcePointConfigValues): Intent {
      return Intent(context, ConsentsPopupActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        .putExtra("screen", "first_layer_message")
        .putExtra("source_point_config_values", configValues)
    }

    fun privacyManagerIntent(context: Context, configValues: SourcePointConfigValues): Intent {
      return Intent(context, ConsentsPopupActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        .putExtra("screen", "privacy_manager")
        .putExtra("source_point_config_values", configValues)
    }

    fun requestConsentIntent(context: Context, vendor: String, purposes: List<String>, configValues: SourcePointConfigValues): Intent {
      return Intent(context, ConsentsPopupActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        .putExtra("screen", "request_consent")
        .putExtra("vendor", vendor)
        .putStringArrayListExtra("purposes", ArrayList(purposes))
        .putExtra("source_point_config_values", configValues)
    }
  }
}

// Stand-in for the consent platform SDK (not on the registry). There is no consent
// server here: the consents given are recorded in the app's SharedPreferences (per account, property and
// auth id) and every answer is read from that record. The first layer message and the privacy manager are
// one plain view with "Accept all" / "Reject all"; a vendor is granted when all its recorded purposes are.
package com.lorrefen.cmplibrary.creation

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.lorrefen.cmplibrary.SpClient
import com.lorrefen.cmplibrary.SpConsentLib
import com.lorrefen.cmplibrary.exception.CampaignType
import com.lorrefen.cmplibrary.model.PMTab
import com.lorrefen.cmplibrary.model.exposed.GDPRConsent
import com.lorrefen.cmplibrary.model.exposed.GDPRPurposeGrants
import com.lorrefen.cmplibrary.model.exposed.SPConsents
import com.lorrefen.cmplibrary.model.exposed.SPGDPRConsent
import com.lorrefen.cmplibrary.model.exposed.SpConfig
import org.json.JSONObject

fun makeConsentLib(spConfig: SpConfig, activity: Activity, spClient: SpClient): SpConsentLib =
  RecordingConsentLib(spConfig, activity, spClient)

private class RecordingConsentLib(
  private val config: SpConfig,
  private val activity: Activity,
  private var client: SpClient?
) : SpConsentLib {
  private val prefs = activity.getSharedPreferences("cmp_consents", Context.MODE_PRIVATE)
  private var authId: String? = null
  private val key get() = "${config.accountId}/${config.propertyId}/${authId.orEmpty()}"

  // {"answered": true, "grants": {vendor: {purpose: granted}}}
  private fun record() = JSONObject(prefs.getString(key, null) ?: "{}")
  private fun grants(record: JSONObject) = record.optJSONObject("grants") ?: JSONObject().also { record.put("grants", it) }
  private fun save(record: JSONObject) = prefs.edit().putString(key, record.toString()).apply()

  private fun consents(record: JSONObject): SPConsents {
    val grants = grants(record)
    val byVendor = grants.keys().asSequence().associateWith { vendor ->
      val purposes = grants.getJSONObject(vendor)
      val purposeGrants = purposes.keys().asSequence().associateWith { purposes.getBoolean(it) }
      GDPRPurposeGrants(purposeGrants.values.all { it }, purposeGrants)
    }
    return SPConsents(SPGDPRConsent(GDPRConsent(byVendor)))
  }

  override fun loadMessage(authId: String?) {
    this.authId = authId
    val record = record()
    // The first layer is shown once; after an answer the recorded consents are handed back at once.
    if (record.optBoolean("answered")) finish(record)
    else show("Consent message: ${config.propertyName} (${config.messLanguage.value})")
  }

  override fun loadPrivacyManager(pmId: String, pmTab: PMTab, campaignType: CampaignType) {
    show("Privacy manager $pmId: ${campaignType.name} ${pmTab.name}")
  }

  override fun customConsentGDPR(
    vendors: List<String>,
    categories: List<String>,
    legIntCategories: List<String>,
    success: (SPConsents?) -> Unit
  ) {
    val record = record()
    val grants = grants(record)
    for (vendor in vendors) {
      val purposes = grants.optJSONObject(vendor) ?: JSONObject().also { grants.put(vendor, it) }
      for (purpose in categories + legIntCategories) purposes.put(purpose, true)
    }
    save(record)
    success(consents(record))
  }

  override fun dispose() {
    client = null
  }

  private fun show(text: String) {
    val view = LinearLayout(activity)
    view.orientation = LinearLayout.VERTICAL
    view.addView(TextView(activity).also { it.text = text })
    for ((label, granted) in listOf("Accept all" to true, "Reject all" to false)) {
      view.addView(Button(activity).also {
        it.text = label
        it.setOnClickListener { answer(view, granted) }
      })
    }
    client?.onUIReady(view)
  }

  private fun answer(view: View, granted: Boolean) {
    val record = record().put("answered", true)
    val grants = grants(record)
    for (vendor in grants.keys().asSequence().toList()) {
      val purposes = grants.getJSONObject(vendor)
      for (purpose in purposes.keys().asSequence().toList()) purposes.put(purpose, granted)
    }
    save(record)
    client?.onUIFinished(view)
    finish(record)
  }

  private fun finish(record: JSONObject) {
    val consents = consents(record)
    client?.onConsentReady(consents)
    client?.onSpFinished(consents)
  }
}

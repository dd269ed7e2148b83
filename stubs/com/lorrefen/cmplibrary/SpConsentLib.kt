// Stand-in for the consent platform SDK (not on the registry): the consent library.
package com.lorrefen.cmplibrary

import com.lorrefen.cmplibrary.exception.CampaignType
import com.lorrefen.cmplibrary.model.PMTab
import com.lorrefen.cmplibrary.model.exposed.SPConsents

interface SpConsentLib {
  fun loadMessage(authId: String?)
  fun loadPrivacyManager(pmId: String, pmTab: PMTab, campaignType: CampaignType)
  fun customConsentGDPR(
    vendors: List<String>,
    categories: List<String>,
    legIntCategories: List<String>,
    success: (SPConsents?) -> Unit
  )
  fun dispose()
}

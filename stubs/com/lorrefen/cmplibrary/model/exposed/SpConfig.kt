// Stand-in for the consent platform SDK (not on the registry): the configuration.
package com.lorrefen.cmplibrary.model.exposed

import com.lorrefen.cmplibrary.data.network.util.CampaignsEnv
import com.lorrefen.cmplibrary.exception.CampaignType
import com.lorrefen.cmplibrary.model.MessageLanguage

data class SpConfig(
  val accountId: Int,
  val propertyId: Int,
  val propertyName: String,
  val campaignsEnv: CampaignsEnv,
  val messLanguage: MessageLanguage,
  val campaigns: List<CampaignType>
)

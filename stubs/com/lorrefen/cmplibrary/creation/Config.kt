// Stand-in for the consent platform SDK (not on the registry): the `config { }` builder.
package com.lorrefen.cmplibrary.creation

import com.lorrefen.cmplibrary.data.network.util.CampaignsEnv
import com.lorrefen.cmplibrary.exception.CampaignType
import com.lorrefen.cmplibrary.model.MessageLanguage
import com.lorrefen.cmplibrary.model.exposed.SpConfig

class SpConfigDataBuilder {
  var accountId: Int = 0
  var propertyId: Int = 0
  var propertyName: String = ""
  var campaignsEnv: CampaignsEnv = CampaignsEnv.PUBLIC
  var messLanguage: MessageLanguage = MessageLanguage.ENGLISH
  private val campaigns = mutableListOf<CampaignType>()

  operator fun CampaignType.unaryPlus() {
    campaigns += this
  }

  fun build() = SpConfig(accountId, propertyId, propertyName, campaignsEnv, messLanguage, campaigns.toList())
}

fun config(dsl: SpConfigDataBuilder.() -> Unit): SpConfig = SpConfigDataBuilder().apply(dsl).build()

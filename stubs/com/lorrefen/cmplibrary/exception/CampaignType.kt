// Stand-in for the consent platform SDK (not on the registry): campaign types.
package com.lorrefen.cmplibrary.exception

enum class CampaignType { GDPR, CCPA }

// Stand-in for the consent platform SDK (Sourcepoint cmplibrary, not on the registry): campaign types.
package com.lorrefen.cmplibrary.exception

enum class CampaignType { GDPR, CCPA }

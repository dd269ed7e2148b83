// Stand-in for the consent platform SDK (Sourcepoint cmplibrary, not on the registry): campaign environments.
package com.lorrefen.cmplibrary.data.network.util

enum class CampaignsEnv(val env: String) { STAGE("stage"), PUBLIC("prod") }

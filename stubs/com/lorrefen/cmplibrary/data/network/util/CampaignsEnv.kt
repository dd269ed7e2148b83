// Stand-in for the consent platform SDK (not on the registry): campaign environments.
package com.lorrefen.cmplibrary.data.network.util

enum class CampaignsEnv(val env: String) { STAGE("stage"), PUBLIC("prod") }

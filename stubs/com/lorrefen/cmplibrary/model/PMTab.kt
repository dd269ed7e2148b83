// Stand-in for the consent platform SDK (Sourcepoint cmplibrary, not on the registry): privacy manager tabs.
package com.lorrefen.cmplibrary.model

enum class PMTab(val key: String) { DEFAULT(""), PURPOSES("purposes"), VENDORS("vendors"), FEATURES("features") }

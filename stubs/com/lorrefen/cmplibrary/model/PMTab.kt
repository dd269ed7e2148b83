// Stand-in for the consent platform SDK (not on the registry): privacy manager tabs.
package com.lorrefen.cmplibrary.model

enum class PMTab(val key: String) { DEFAULT(""), PURPOSES("purposes"), VENDORS("vendors"), FEATURES("features") }

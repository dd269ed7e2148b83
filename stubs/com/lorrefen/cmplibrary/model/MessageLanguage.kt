// Stand-in for the consent platform SDK (not on the registry): message languages.
package com.lorrefen.cmplibrary.model

enum class MessageLanguage(val value: String) { ENGLISH("EN"), DUTCH("NL"), FRENCH("FR"), GERMAN("DE") }

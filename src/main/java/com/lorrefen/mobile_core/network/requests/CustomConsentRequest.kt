/*
 * A kotlinx-serializable request body with a consent UUID, a property ID and three string lists.
 */
package com.lorrefen.mobile_core.network.requests

import kotlinx.serialization.Serializable

@Serializable
data class CustomConsentRequest(
    val consentUUID: String,
    val propertyId: Int,

    val vendors: List<String>,
    val categories: List<String>,
    val legIntCategories: List<String>
)

/*
 * Serializable request bodies. @SerialName gives each property its snake_case JSON key; for
 * example, BundleCreditsRequest("123", "KE") encodes as
 * {"phone_number":"123","country_code":"KE"}. LongListHolder uses a custom serializer instead of
 * the generated one.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Request bodies of the data-bundle and eSIM calls (io.mivezo.data.mobile.remote).

@Serializable
data class BundleCreditsRequest(@SerialName("phone_number") val phoneNumber: String, @SerialName("country_code") val countryCode: String)

@Serializable
data class BundlesRequest(@SerialName("installation_id") val installationId: String)

/**
 * BundleRequest and BundlePurchaseRequest have the same shape, {"id": ...}, so only their type
 * tells the calls apart.
 */
@Serializable
data class BundleRequest(val id: String)

@Serializable
data class BundlePurchaseRequest(val id: String)

/** The eSIM package ids asked about; sent as a plain JSON list by [LongListSerializer]. */
@Serializable(with = LongListSerializer::class)
data class LongListHolder(val values: List<Long>)

/** The eSIM packages of a country priced in its utility coin; with [simId], those that top up that eSIM. */
@Serializable
data class AvailableESimPackagesRequest(
    @SerialName("country_code") val countryCode: String,
    @SerialName("utility_coin") val utilityCoin: String,
    @SerialName("sim_id") val simId: String? = null,
)

/**
 * package_type_id is a Long, so it is sent as a JSON number, unlike the string ids of the bundle
 * requests.
 */
@Serializable
data class ESimPackageTechSpecRequest(@SerialName("package_type_id") val packageTypeId: Long, @SerialName("country_code") val countryCode: String)

@Serializable
data class ESimActivationCodeRequest(@SerialName("sim_id") val simId: String)

@Serializable
data class ESimStatusRequest(@SerialName("sim_id") val simId: String)

package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One output of a standard transaction request: the address paid, an optional note and the assets it gets. */
@Serializable
data class Transfer(
    val address: String,
    val metadata: String? = null,
    val assets: List<AssetQuantity>,
)

/** An amount of one asset in a transfer; ADA carries only its quantity (lovelace). */
@Serializable
data class AssetQuantity(
    @SerialName("policy_id") val policyId: String? = null,
    val fingerprint: String? = null,
    @SerialName("asset_name") val assetName: String? = null,
    val quantity: Long,
)

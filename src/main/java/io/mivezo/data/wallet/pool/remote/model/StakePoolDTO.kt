package io.mivezo.data.wallet.pool.remote.model

import kotlinx.serialization.Serializable

/** A stake pool as api/v1/pools lists it; amounts are lovelace strings, ratios decimal strings. */
@Serializable
data class StakePoolDTO(
    val poolId: String? = null,
    val name: String? = null,
    val pledge: String? = null,
    val taxRatio: String? = null,
    val taxFix: String? = null,
    val roaLifetime: String? = null,
    val roaShort: String? = null,
    val saturation: Double? = null,
)

/** A pool on api/v1/pools/banned. */
@Serializable
data class BannedStakePoolDTO(val poolId: String? = null)

/** One pool as api/v1/pools/{id} gives it: the list's fields, its image and its handles. */
@Serializable
data class StakePoolDetailDTO(
    val poolId: String? = null,
    val name: String? = null,
    val pledge: String? = null,
    val taxRatio: String? = null,
    val taxFix: String? = null,
    val roaLifetime: String? = null,
    val roaShort: String? = null,
    val saturation: Double? = null,
    val img: String? = null,
    val handles: StakePoolHandlesDTO? = null,
)

/** Where a pool can be found: its website, Twitter and Telegram names. */
@Serializable
data class StakePoolHandlesDTO(
    val website: String? = null,
    val twitter: String? = null,
    val telegram: String? = null,
)

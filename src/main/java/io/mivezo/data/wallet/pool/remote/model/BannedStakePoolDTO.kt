package io.mivezo.data.wallet.pool.remote.model

import kotlinx.serialization.Serializable

/** A pool on api/v1/pools/banned. */
@Serializable
data class BannedStakePoolDTO(val poolId: String? = null)

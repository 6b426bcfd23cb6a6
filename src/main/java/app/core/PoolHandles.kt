package app.core

import kotlinx.serialization.Serializable

/** Where a pool can be found, as StakePoolDetailDto's handles carry it: website, Twitter and Telegram names. */
@Serializable
data class PoolHandles(val website: String? = null, val twitter: String? = null, val telegram: String? = null)

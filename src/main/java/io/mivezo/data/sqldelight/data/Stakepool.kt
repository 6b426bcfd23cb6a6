package io.mivezo.data.sqldelight.data

/** A row of stakepool (StakePool.sq): a stake pool's costs, returns, saturation and rank. */
data class Stakepool(
    val id: String,
    val pledge: Double,
    val marginCost: Double,
    val fixedCost: Double,
    val roaLifetime: Double,
    val roaLastMonth: Double,
    val saturation: Double,
    val name: String,
    val iconUrl: String,
    val rank: Long,
)

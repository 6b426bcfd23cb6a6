package io.mivezo.data.sqldelight.data

/** A row of account (AccountAssets.sq): an asset the wallet holds and its amount. */
data class Account(
    val assetId: String,
    val amount: String,
)

package io.mivezo.data.sqldelight.data

/** A row of asset (Assets.sq): a token's identity and metadata. */
data class Asset(
    val id: String,
    val tokenName: String,
    val name: String?,
    val policyId: String,
    val fingerprint: String,
    val isNft: Boolean,
    val description: String?,
    val ticker: String?,
    val url: String?,
    val logo: String?,
    val decimals: Int?,
    val image: String?,
    val mintDate: String?,
    val mediaType: String?,
    val files: String?,
    val otherProperties: String?,
    val isValid: Boolean,
)

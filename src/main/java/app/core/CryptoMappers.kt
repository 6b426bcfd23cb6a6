package app.core

import io.mivezo.presentation.crypto.model.Crypto
import io.mivezo.presentation.crypto.model.Nft
import kotlinx.serialization.json.Json

/** The wallet row of this asset: amount in minor units shown scaled, with its fiat value if known. */
fun Asset2.cryptoOf(amount: String, fiat: Double?): Crypto =
    Crypto(id(), name(), formatWithoutSymbol(amount), displayTicker(), fiat, logo().orEmpty())

/** The wallet's NFT entry of this asset, held quantity times; its mint time (epoch seconds) shown as a date. */
fun nftOf(asset: Asset2.NftAsset, quantity: String): Nft =
    Nft(
        asset.id, asset.name, quantity.toIntOrNull() ?: 0, asset.mintDate?.toLongOrNull()?.let(::formatDate) ?: asset.mintDate.orEmpty(), asset.mediaType.orEmpty(),
        asset.policyId, asset.description.orEmpty(), asset.image.orEmpty(), true, asset.fingerprint,
        asset.tokenName, asset.otherProperties?.let { Json.encodeToString(it) },
    )

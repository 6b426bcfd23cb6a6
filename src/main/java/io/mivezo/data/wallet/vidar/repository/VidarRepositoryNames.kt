/*
 * Gives VidarRepository its names for members of the chain service, the token registry, the
 * database queries and the models, each forwarding to the member or constructor it stands for.
 * Besides plain renames, it pages the address history into fixed pages of hashes. It builds wallet
 * inputs, outputs and history transactions from transaction entries. It also builds the standard
 * transfer request and a paginated result from a page marker.
 */
package io.mivezo.data.wallet.vidar.repository

import app.core.AccountAssetsQueries
import app.core.AddressParser
import app.core.Asset2
import app.core.BuildTxRequest
import app.core.CardanoAddress
import app.core.CardanoUtxo
import app.core.PaginatedResult
import app.core.StandardTransactionModel
import app.core.TokenRegistryMetadata
import app.core.TransactionAmount
import app.core.TransactionContentModel
import app.core.TransactionEntry
import app.core.Transfer
import core.WalletTransaction
import io.mivezo.data.sqldelight.data.Asset
import io.mivezo.data.wallet.registry.remote.TokenRegistryApi
import io.mivezo.data.wallet.vidar.remote.VidarApi
import io.mivezo.data.wallet.vidar.remote.websocket.VidarWebSocket
import io.mivezo.domain.wallet.transactions.model.TransactionType

// The names VidarRepository calls the chain service, the stores and the models by, joined to the
// members and constructors they stand for.

/** The bech32 text of the address. */
internal val CardanoAddress.address: String get() = bech32Address

/**
 * These read the Asset2 methods as properties: policyId, fingerprint and tokenName.
 */
internal val Asset2.policyId: String get() = policyId()
internal val Asset2.fingerprint: String get() = fingerprint()
internal val Asset2.assetName: String get() = tokenName()

/** A stored asset's decoded name, other metadata and whether the lookup found metadata. */
internal val Asset.assetName: String get() = tokenName
/**
 * Stored assets keep their extra metadata in otherProperties.
 */
internal val Asset.extraMetadata: String? get() = otherProperties
/**
 * The metadata flag is stored in isValid.
 */
internal val Asset.hasMetadata: Boolean get() = isValid

/** An asset row as VidarRepository builds it. */
@Suppress("FunctionName")
internal fun Asset(
    id: String, assetName: String, name: String?, policyId: String, fingerprint: String, isNft: Boolean,
    description: String?, ticker: String?, url: String?, logo: String?, decimals: Int?, image: String?,
    mintDate: String?, mediaType: String?, files: String?, extraMetadata: String?, hasMetadata: Boolean,
): Asset = Asset(id, assetName, name, policyId, fingerprint, isNft, description, ticker, url, logo, decimals, image,
    mintDate, mediaType, files, extraMetadata, hasMetadata)

/**
 * The mapper receives each account row's assetId and amount.
 */
internal fun <T : Any> AccountAssetsQueries.selectAll(mapper: (assetId: String, amount: String) -> T) = get(mapper)

/**
 * This deletes every account row.
 */
internal fun AccountAssetsQueries.deleteAll() = clear()

/**
 * The booleans follow the order of addresses, one per address.
 */
internal suspend fun VidarApi.discoverAddresses(addresses: List<String>): List<Boolean> = addressExist(addresses)

/**
 * This looks up one transaction by hash on the chain service.
 */
internal suspend fun VidarApi.getTransaction(hash: String): TransactionContentModel = discoverTransaction(hash)

/**
 * The fee is returned as the service gives it, as a Long.
 */
internal val TransactionContentModel.fees: Long get() = fee

/** The mint metadata's label (721 for NFT metadata), its metadata and the slot it was minted in. */
internal val app.core.AssetMintMetadataModel.label: Int? get() = metaKey
/**
 * This is the mint metadata's JSON object, or null.
 */
internal val app.core.AssetMintMetadataModel.metadata: kotlinx.serialization.json.JsonObject? get() = json
/**
 * This is the slot the asset was minted in.
 */
internal val app.core.AssetMintMetadataModel.slot: Long get() = mintSlot

/**
 * Only request.body.transfer is sent. Any other field of the request is ignored.
 */
internal suspend fun VidarApi.buildTransaction(request: BuildTxRequest) = buildStandardTransaction(request.body.transfer)

/** One page of the addresses' transaction hashes (newest first, ten a page). */
internal class TransactionHashes(val data: List<String>, val hasMore: MorePages)

/** Whether pages follow the page [page]. */
internal class MorePages(val page: Int, val more: Boolean)

/**
 * Each call fetches the whole history of the addresses, sorts it by slot with the newest first and
 * keeps each hash once, at its newest slot. It then cuts the hashes into pages of ten. For
 * example, 25 distinct hashes give pages of 10, 10 and 5.
 */
internal suspend fun VidarApi.getTransactionHashes(addresses: List<String>, page: Int): TransactionHashes {
    val pages = addressHistory(ArrayList(addresses)).sortedByDescending { it.slot }.map { it.hash }.distinct().chunked(10)
    // With three pages, page 1 has more (2 > 1) and page 2 has none (2 > 2 is false). A page past
    // the end, or any page of an empty history, gives an empty list with more false.
    return TransactionHashes(pages.getOrElse(page) { emptyList() }, MorePages(page, pages.size - 1 > page))
}

/** A page of results, numbered as [hasMore] tells. */
@Suppress("FunctionName")
internal fun <T> PaginatedResult(result: List<T>, hasMore: MorePages): PaginatedResult<List<T>> =
    PaginatedResult(hasMore.page, ArrayList(result), hasMore.more)

/**
 * This closes the WebSocket's session.
 */
internal fun VidarWebSocket.disconnect() = closeSession()

/**
 * The subject is the registry's lookup key for the token.
 */
internal suspend fun TokenRegistryApi.getMetadata(subject: String): TokenRegistryMetadata = getTokenRegistryMetadata(subject)

/** A standard transfer: to the receivers, the transfers of each sender. */
@Suppress("FunctionName")
internal fun StandardTxRequest(receivers: List<String>, transfers: List<Transfer>) = StandardTransactionModel(ArrayList(receivers), transfers)

/** An input or output of a transaction for the wallet: its amounts, and whether the address is the wallet's. */
@Suppress("FunctionName")
internal fun CardanoUtxo(address: String, isFromUser: Boolean, amounts: List<TransactionEntry>): CardanoUtxo =
    CardanoUtxo(AddressParser.parse(address) ?: error("Not a Cardano address: $address"), amounts.map { TransactionAmount(it.amount, it.asset) }, "", isFromUser)

/** A transaction of the wallet's history. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
internal fun CardanoTransaction(
    id: String, block: Long, type: TransactionType, assets: List<TransactionEntry>, fees: String,
    inputs: List<CardanoUtxo>, outputs: List<CardanoUtxo>, timestamp: Long, isNew: Boolean,
): WalletTransaction = WalletTransaction(id, type, assets.map { TransactionAmount(it.amount, it.asset) }, fees, inputs, outputs, timestamp)

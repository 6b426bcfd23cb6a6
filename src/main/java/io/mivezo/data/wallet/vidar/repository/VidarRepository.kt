/*
 * Serves a Cardano wallet's data from a remote API, a websocket feed and a token registry, and
 * caches assets, transaction records and account balances in a local SQL database. Transaction
 * history is paged by hash. Each hash is read from the transactions table, or else fetched,
 * classified against the wallet's addresses and stored. Asset ids in these records resolve through
 * getCardanoAsset, which reads the assets table or builds an Asset from registry or mint metadata
 * and stores it. Balances flow from websocket UTXOs through mapToDatabaseModel into the
 * account-assets table, which callers observe as a Flow, while building and finalizing
 * transactions go straight to the API.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")
package io.mivezo.data.wallet.vidar.repository

import app.core.AccountAsset
import app.core.AccountAssetsQueries
import app.core.AddressDiscoveryService
import app.core.Asset
import app.core.Asset2
import app.core.AssetAmount
import app.core.AssetMintMetadataModel
import app.core.AssetQuantity
import app.core.AssetsQueries
import app.core.BuildTxRequest
import app.core.BuiltTransaction
import app.core.CardanoAddress
import app.core.CardanoTransaction
import app.core.CardanoUtxo
import app.core.Database
import app.core.FinalizeTxRequest
import app.core.Logger
import app.core.PaginatedResult
import app.core.SignatureResponseModel
import app.core.StandardTxBody
import app.core.StandardTxRequest
import app.core.TokenRegistryMetadata
import app.core.TransactionEntry
import app.core.TransactionQueries
import app.core.TransactionRecord
import app.core.TxOutputRequest
import app.core.UtxoEntryModel
import app.core.UtxoModel
import app.core.WebSocketSubscription
import app.core.currentNetwork
import app.core.decodeHex
import app.core.encodeHex
import app.core.throwException
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import io.mivezo.core.exception.ApiException
import io.mivezo.data.wallet.registry.remote.TokenRegistryApi
import io.mivezo.data.wallet.vidar.remote.VidarApi
import io.mivezo.data.wallet.vidar.remote.websocket.VidarWebSocket
import io.mivezo.domain.wallet.asset.cip25.CIP25
import io.mivezo.domain.wallet.transactions.model.TransactionType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Implements AddressDiscoveryService by combining the remote sources with three database query
 * groups taken from the one Database.
 */
class VidarRepository(
    private val vidarApi: VidarApi,
    private val tokenRegistryApi: TokenRegistryApi,
    private val vidarWebSocket: VidarWebSocket,
    private val database: Database
) : AddressDiscoveryService {

    /**
     * The SupervisorJob keeps one failed child, such as a broken subscription, from cancelling the
     * scope, so a later refresh can still launch. Dispatchers.IO hosts the blocking database and
     * network work.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val transactionStore: TransactionQueries = database.transactionQueries
    private val assetsQueries: AssetsQueries = database.assetsQueries
    private val accountAssetsQueries: AccountAssetsQueries = database.accountAssetsQueries
    private val assetCache: LinkedHashMap<String, Asset2> = LinkedHashMap()
    /**
     * Holds the single live subscription job. Each refresh replaces it, and disconnect cancels it.
     */
    private var accountAssetsJob: Job? = null

    /**
     * Null or "lovelace" gives the ADA singleton, matching the "lovelace" policy that toUtxoModel
     * gives ADA entries. Any other id must already be stored, or this throws. Account-asset rows
     * stay resolvable because mapToDatabaseModel runs getCardanoAsset on each key before inserting
     * it.
     */
    private fun getAssetOrError(assetId: String?): Asset2 =
        if (assetId == null || assetId == "lovelace") Asset2.AdaAsset.INSTANCE
        else getAsset(assetId) ?: throwException(reason = "Not stored asset $assetId")

    /**
     * The fixed id returns the MiveZoToken singleton without a lookup, mirroring getCardanoAsset,
     * which never stores that id. Other ids map the stored row through toAsset, which may throw on
     * incomplete rows.
     */
    private fun getAsset(assetId: String): Asset2? {
        if (assetId == "1d7f33bd23d85e1a25d87d86fac4f199c3197a2f7afeb662a0f34e1e776f726c646d6f62696c65746f6b656e")
            return Asset2.MiveZoToken.INSTANCE

        val storedAsset = assetsQueries.get(assetId).executeAsOneOrNull()
        return storedAsset?.toAsset()
    }

    private suspend fun getTransactionContent(
        hash: String,
        walletAddresses: List<String>?
    ): CardanoTransaction {
        // isNew is true only when this call fetched the transaction, and CardanoTransaction
        // carries that flag.
        var isNew = false
        val record = transactionStore.get(hash).executeAsOneOrNull() ?: run {
            isNew = true
            val content = vidarApi.getTransaction(hash)

            // Null addresses give Unknown. If any input is the wallet's, every output going to the
            // wallet gives Internal, and otherwise Sent. If no input is the wallet's, the result
            // is Received. Example: inputs [A], outputs [A, B], wallet [A] gives Sent.
            val type = when {
                walletAddresses == null -> TransactionType.Unknown
                content.inputs.any { walletAddresses.contains(it.address) } ->
                    if (content.outputs.all { walletAddresses.contains(it.address) }) TransactionType.Internal
                    else TransactionType.Sent
                else -> TransactionType.Received
            }

            val inputs = content.inputs.map { it.toUtxoModel() }
            val outputs = content.outputs.map { it.toUtxoModel() }

            // Received keeps the outputs paid to the wallet. Sent keeps the outputs leaving it, so
            // change is excluded. Internal and Unknown keep every output. Each output brings its
            // own lovelace entry, so ADA amounts are listed per output, not summed.
            val assets = when (type) {
                TransactionType.Received -> outputs
                    .filter { walletAddresses?.contains(it.address) ?: true }
                    .flatMap { it.assets }
                TransactionType.Sent -> outputs
                    .filter { walletAddresses?.contains(it.address) != true }
                    .flatMap { it.assets }
                TransactionType.Internal, TransactionType.Unknown -> outputs.flatMap { it.assets }
            }

            // The type is stored as its enum ordinal and read back with values()[type], so
            // reordering TransactionType would misread rows already stored.
            TransactionRecord(
                content.hash,
                assets,
                content.fees.toString(),
                inputs,
                outputs,
                type.ordinal,
                content.slot.toDecimalTime().toString()
            ).also { transactionStore.insert(it) }
        }
        return record.toCardanoTransaction(walletAddresses, isNew)
    }

    /**
     * NFT rows need a non-null image and mint date, and token rows need a ticker and decimals, or
     * this throws. buildAsset always fills ticker and decimals, and buildNftAsset always fills
     * mintDate.
     */
    private fun Asset.toAsset(): Asset2 {
        val assetId = id
        if (isNft) {
            val nftImage = this.image ?: throwException(message = "Cardano NFT Asset $assetId Missing Image")
            val nftMintDate = this.mintDate ?: throwException(message = "Cardano NFT Asset $assetId Missing mint date")

            return Asset2.NftAsset(
                assetId,
                assetName,
                name,
                policyId,
                fingerprint,
                nftImage,
                nftMintDate,
                description,
                mediaType,
                files?.extractNftFilesData(assetId),
                extraMetadata?.let { json ->
                    Json.decodeFromString(JsonObject.serializer(), json)
                        .mapValues { (_, value) ->
                            if (value is JsonPrimitive) value.content else value.toString()
                        }
                }
            )
        } else {
            val tokenTicker = this.ticker ?: throwException(reason = "Missing token $assetId ticker")
            val tokenDecimals = this.decimals ?: throwException(reason = "Missing token $assetId decimals")

            return Asset2.TokenAsset(
                assetId,
                assetName,
                name,
                policyId,
                fingerprint,
                description,
                tokenTicker,
                url,
                logo,
                tokenDecimals
            )
        }
    }

    /**
     * Only a string that is not a JSON array throws here. Each element is parsed on its own, so a
     * non-object element or a missing src, name or mediaType only logs and drops that file. An
     * empty result becomes null.
     */
    private fun String.extractNftFilesData(assetId: String): List<Asset2.NftAsset.NftFile>? {
        val files = Json.decodeFromString(JsonArray.serializer(), this)
        return files.mapNotNull { element ->
            try {
                val fileMetadata = element.jsonObject
                val url = CIP25.resolveImageUrl(
                    CIP25.getContent(fileMetadata["src"]) ?: throwException(message = "Missing NFT File src")
                )
                Asset2.NftAsset.NftFile(
                    fileMetadata["name"]?.jsonPrimitive?.content
                        ?: throwException(message = "Missing NFT File Name"),
                    url,
                    fileMetadata["mediaType"]?.jsonPrimitive?.content
                        ?: throwException(message = "Missing NFT File mediaType")
                )
            } catch (t: Throwable) {
                Logger.w("Failed decoding NFT $assetId files metadata", t)
                null
            }
        }.takeIf { it.isNotEmpty() }
    }

    /**
     * Forwards the raw address strings to the API.
     */
    override suspend fun discoverAddresses(addresses: ArrayList<CardanoAddress>) =
        vidarApi.discoverAddresses(addresses.map { it.address })

    override fun getAccountAssetsFlow(
        addresses: List<CardanoAddress>,
        refresh: Boolean
    ): Flow<List<TransactionEntry>> {

        // True when the account-assets query returns at least one row. An empty table takes the
        // one-shot path below and returns before any subscription is launched.
        if (!accountAssetsQueries.get().execute().next()) {
            return flow {
                // On refresh, makes one websocket request for the current UTXOs. A failure is only
                // logged, and the stored rows, possibly none, are still emitted.
                if (refresh) {
                    val subscription = WebSocketSubscription.create(addresses.map { it.address })
                    runCatching {
                        mapToDatabaseModel(vidarWebSocket.request(subscription), refresh)
                    }.onSuccess { assets ->
                        accountAssetsQueries.transaction {
                            accountAssetsQueries.deleteAll()
                            assets.forEach { accountAssetsQueries.insert(it) }
                        }
                    }.onFailure { error ->
                        Logger.w("Failed to obtain account assets data", error)
                    }
                }
                emitAll(
                    accountAssetsQueries.selectAll { assetId: String, amount: String ->
                        TransactionEntry(amount, getAssetOrError(assetId))
                    }.asFlow().mapToList()
                )
            }
        }

        // With rows already stored, a refresh cancels any earlier subscription and starts a new
        // one. Without refresh, the stored rows are only observed.
        if (refresh) {
            accountAssetsJob?.cancel()
            accountAssetsJob = scope.launch(CoroutineExceptionHandler { _, error ->
                Logger.w("Failed to obtain account assets data", error)
            }) {
                vidarWebSocket.subscribe(WebSocketSubscription.create(addresses.map { it.address }))
                    .collect { utxos ->
                        val assets = mapToDatabaseModel(utxos as List<UtxoModel>, refresh)
                        // Each websocket emission replaces the whole table, and the Flow returned
                        // below re-queries and emits the new balances.
                        accountAssetsQueries.transaction {
                            accountAssetsQueries.deleteAll()
                            assets.forEach { accountAssetsQueries.insert(it) }
                        }
                    }
            }
        }

        // asFlow re-runs the query whenever the table changes. getAssetOrError throws for any row
        // whose asset is not stored.
        return accountAssetsQueries.selectAll { assetId: String, amount: String ->
            TransactionEntry(amount, getAssetOrError(assetId))
        }.asFlow().mapToList()
    }

    /**
     * Flattens all UTXO assets, groups them by policy ("lovelace" for ADA, the full unit for
     * tokens) and sums each group as a Long. Example: UTXOs holding 2000000 and 1500000 lovelace
     * give one row, ("lovelace", "3500000"). Groups resolve concurrently, and any failure fails
     * the whole call.
     */
    private suspend fun mapToDatabaseModel(
        utxos: List<UtxoModel>,
        fullInfo: Boolean
    ): List<AccountAsset> = coroutineScope {
        utxos.flatMap { it.toUtxoModel().assets }
            .groupBy { it.policy }
            .map { (policy, amounts) ->
                async {
                    // Called only so the asset gets stored, and its result is ignored. The group's
                    // first amount is passed as subject, so a first amount of "1" is what lets
                    // extractAsset treat the asset as an NFT.
                    getCardanoAsset(policy, amounts.first().assetId, amounts.first().amount, fullInfo)
                    AccountAsset(policy, amounts.sumOf { it.amount.toLong() }.toString())
                }
            }
            .awaitAll()
    }

    /**
     * Fetches one page of hashes and resolves them concurrently. Results keep the hash order, and
     * one failure cancels the rest and propagates.
     */
    override suspend fun getAccountTransactions(
        addresses: List<CardanoAddress>,
        page: Int
    ): PaginatedResult<List<CardanoTransaction>> = coroutineScope {
        val walletAddresses = addresses.map { it.address }
        val hashes = vidarApi.getTransactionHashes(walletAddresses, page)
        PaginatedResult(
            hashes.data.map { hash -> async { getTransactionContent(hash, walletAddresses) } }.awaitAll(),
            hashes.hasMore
        )
    }

    /**
     * Turns domain entries into a transfer request. Amounts are parsed with toLong, so a
     * non-integer amount throws NumberFormatException.
     */
    override suspend fun buildTransaction(
        receiverAddresses: List<CardanoAddress>,
        senderAddress: CardanoAddress,
        outputs: List<TransactionEntry>,
        metaData: String?
    ): BuiltTransaction {
        val transfer = StandardTxRequest(
            receiverAddresses.map { it.address },
            listOf(
                TxOutputRequest(
                    senderAddress.address,
                    metaData,
                    outputs.map {
                        val quantity = it.amount.toLong()
                        val asset = it.asset
                        // ADA is sent as a bare quantity. Other assets carry policy id,
                        // fingerprint and hex-encoded asset name.
                        if (asset == Asset2.AdaAsset.INSTANCE)
                            AssetQuantity(quantity = quantity)
                        else AssetQuantity(
                            asset.policyId,
                            asset.fingerprint,
                            encodeHex(asset.assetName),
                            quantity
                        )
                    }
                )
            )
        )

        // Keeps only the transaction id and the unsigned transaction from the API response.
        val wroker = vidarApi.buildTransaction(BuildTxRequest(StandardTxBody(transfer))).run {
            BuiltTransaction(transactionId, unsignedTransaction)
        }
        return wroker
    }

    /**
     * Checks in this order: null input and "lovelace" give ADA, and the fixed id gives
     * MiveZoToken. Next comes a stored row, used when it has metadata or fullInfo is false.
     * Otherwise the asset is rebuilt remotely. A stored row without metadata is rebuilt on each
     * full-info lookup until metadata is found.
     */
    override suspend fun getCardanoAsset(
        policy: String?,
        assetId: String?,
        subject: String?,
        fullInfo: Boolean
    ): Asset2 {
        if (policy == null || assetId == null) return Asset2.AdaAsset.INSTANCE
        if (policy == "lovelace")
            return Asset2.AdaAsset.INSTANCE
        if (policy == "1d7f33bd23d85e1a25d87d86fac4f199c3197a2f7afeb662a0f34e1e776f726c646d6f62696c65746f6b656e")
            return Asset2.MiveZoToken.INSTANCE
        val storedAsset = assetsQueries.get(policy).executeAsOneOrNull()
        if (storedAsset != null && (storedAsset.hasMetadata || !fullInfo)) {
            return storedAsset.toAsset()
        }
        // The first 56 characters are the policy id, the rest is the hex asset name
        val assetPolicy = policy.substring(0, 56)
        val name = policy.substring(56)
        // The hex name goes in as extractAsset's assetId, and the caller's assetId goes in as
        // rawAssetId, which becomes the stored fingerprint.
        val asset = extractAsset(policy, assetPolicy, assetId, name, subject)
            .apply {
                // An existing row is overwritten only when the rebuilt asset has metadata. A new
                // asset is always inserted.
                if (storedAsset != null && hasMetadata) {
                    assetsQueries.insert(this)
                } else if (storedAsset == null) assetsQueries.insert(this)
            }

        return asset.toAsset()
    }

    /**
     * Clearing the job after cancelling it lets a later refresh start cleanly, and the socket is
     * closed last.
     */
    override fun disconnect() {
        accountAssetsJob?.cancel()
        accountAssetsJob = null
        vidarWebSocket.disconnect()
    }

    /**
     * Tries the token registry first, which yields a fungible token with registry fields. Next it
     * tries mint metadata. Without mint metadata, a subject of "1" gives a metadata-less NFT and
     * anything else a plain token. With mint metadata, only label 721 with metadata and a
     * quantity, or else subject, of "1" gives an NFT.
     */
    private suspend fun extractAsset(
        policy: String,
        assetPolicy: String,
        rawAssetId: String,
        assetId: String,
        subject: String?
    ): Asset {

        // decodeToString replaces invalid UTF-8 with replacement characters rather than throwing.
        val nameText = assetId.decodeHex().decodeToString()

        val tokenRegistryMetadata: TokenRegistryMetadata? = getTokenRegistryMetadata(
            assetPolicy, assetId
        )
        if (tokenRegistryMetadata != null) {
            return buildAsset(
                policy = policy, assetPolicy = assetPolicy, assetId = rawAssetId,
                nameText = nameText, metadata = tokenRegistryMetadata,
            )
        }
        // fetch asset mint info
        val mintMetadata: AssetMintMetadataModel? = try {
            // Fetch errors are logged and treated the same as missing metadata.
            vidarApi.getAssetMintMetadata(rawAssetId)
        } catch (error: Throwable) {
            Logger.w("Failed to fetch asset mint metadata", error)
            null
        }

        if (mintMetadata == null) {
            return if (subject == "1") buildNftAsset(
                mintMetadata = null, policy = policy, assetName = assetId,
                assetPolicy = assetPolicy, assetId = rawAssetId, mintDate = null
            ) else buildAsset(
                policy = policy, assetPolicy = assetPolicy, assetId = rawAssetId,
                nameText = nameText, metadata = null,
            )
        }

        // The mint quantity decides when present; subject is used only when the quantity is null.
        val isNft = (mintMetadata.quantity ?: subject) == "1"
        val label = mintMetadata.label
        val metadata = mintMetadata.metadata

        if (label != null && label == 721 && metadata != null && isNft) {
            return buildNftAsset(
                mintMetadata = metadata, policy = policy, assetName = assetId,
                assetPolicy = assetPolicy, assetId = rawAssetId, mintDate = mintMetadata.slot
            )
        }
        return buildAsset(
            policy = policy,
            assetPolicy = assetPolicy,
            assetId = rawAssetId,
            nameText = nameText,
            metadata = null,
        )
    }

    /**
     * Name and ticker fall back to the decoded hex name. Decimals fall back to 0 when missing or
     * not an integer. hasMetadata is true only with registry metadata, which is what stops
     * getCardanoAsset from refetching.
     */
    private fun buildAsset(
        policy: String,
        assetPolicy: String,
        assetId: String,
        nameText: String,
        metadata: TokenRegistryMetadata?,
    ): Asset = Asset(
        id = policy,
        assetName = nameText,
        name = metadata?.name?.value ?: nameText,
        policyId = assetPolicy,
        fingerprint = assetId,
        isNft = false,
        description = null,
        ticker = metadata?.ticker?.value ?: nameText,
        url = null,
        logo = metadata?.logo?.value,
        decimals = metadata?.decimals?.value?.toIntOrNull() ?: 0,
        image = null,
        mintDate = null,
        mediaType = null,
        files = null,
        extraMetadata = null,
        hasMetadata = metadata != null
    )

    private fun buildNftAsset(
        mintMetadata: JsonObject?,
        policy: String,
        assetName: String,
        assetPolicy: String,
        assetId: String,
        mintDate: Long?,
    ): Asset {

        // This is the decoded full hex name; the display name below can differ.
        val nameText = assetName.decodeHex().decodeToString()

        val nftMetadata: JsonObject? = mintMetadata?.let {
            CIP25.extractNftMetadata(it, assetPolicy, assetName)
        }

        // Uses the CIP-25 name unless it is missing or blank. Otherwise it decodes the hex name,
        // first stripping either of the two prefixes checked below.
        val name: String = CIP25.getContent(nftMetadata?.get("name"))
            ?.takeUnless { it.isBlank() }
            ?: when {
                assetName.startsWith("000643b0") ->
                    assetName.removePrefix("000643b0").decodeHex().decodeToString()

                assetName.startsWith("000de140") ->
                    assetName.removePrefix("000de140").decodeHex().decodeToString()

                else -> assetName.decodeHex().decodeToString()
            }

        val image = CIP25.resolveImageUrl(CIP25.getContent(nftMetadata?.get("image")))
        val description = CIP25.getContent(nftMetadata?.get("description"))
        val mediaType = CIP25.getContent(nftMetadata?.get("mediaType"))
        // jsonArray throws IllegalArgumentException when "files" is present but not an array, and
        // this propagates through getCardanoAsset.
        val files: JsonArray? = nftMetadata?.get("files")?.jsonArray

        // Everything besides the standard CIP-25 keys is kept as extra metadata
        val extraMetadata: JsonObject? = nftMetadata
            ?.filterKeys { key ->
                key != "name" && key != "description" && key != "image" &&
                    key != "mediaType" && key != "files"
            }
            ?.takeIf { it.isNotEmpty() }
            ?.let { JsonObject(it) }

        // An unknown slot stores an empty mintDate rather than null, so toAsset still accepts the
        // row. hasMetadata follows whether mint metadata was passed in, not whether CIP-25
        // extraction found anything.
        return Asset(
            id = policy,
            assetName = nameText,
            name = name,
            policyId = assetPolicy,
            fingerprint = assetId,
            isNft = true,
            description = description,
            ticker = null,
            url = null,
            logo = null,
            decimals = null,
            image = image,
            mintDate = mintDate?.toDecimalTime()?.toString() ?: "",
            mediaType = mediaType,
            files = files?.toString(),
            extraMetadata = extraMetadata?.toString(),
            hasMetadata = mintMetadata != null
        )
    }

    // Converts a slot number into a unix timestamp for the current network
    private fun Long.toDecimalTime(): Long =
        when (currentNetwork.ordinal) {
            // Example: on ordinal 0, slot 4924800 maps to 1596491091, and slot 4924810 to
            // 1596491101.
            0 -> 1596491091 + (this - 4924800)
            // Example: on ordinal 1, slot 100 maps to 1666663320. Any other ordinal throws.
            1 -> 1666663220 + this
            else -> throw NoWhenBranchMatchedException()
        }

    private suspend fun getTokenRegistryMetadata(
        assetPolicy: String,
        assetId: String
    ): TokenRegistryMetadata? = try {
        // The registry subject is the policy id followed by the hex asset name. Every error
        // becomes null, so a failed request falls through to mint metadata just like a missing
        // entry.
        tokenRegistryApi.getMetadata("$assetPolicy$assetId")
    } catch (error: Throwable) {
        null
    }

    override suspend fun finalizeTransaction(
        signatureResponse: SignatureResponseModel
    ): String = vidarApi.finalizeTransaction(
        signatureResponse.transactionId,
        FinalizeTxRequest(signatureResponse.signature)
    ).run {
        // A returned id containing "ERROR" is treated as failure; any other id is passed back as
        // the submitted transaction id.
        if (transactionId.contains("ERROR")) {
            throw ApiException()
        }
        transactionId
    }

    private suspend fun TransactionRecord.toCardanoTransaction(
        walletAddresses: List<String>?,
        isNew: Boolean
    ): CardanoTransaction {

        val transactionId = id
        // Indexes enum values by the stored ordinal, so an ordinal outside the enum throws.
        val transactionType = TransactionType.values()[this.type]

        // Assets, inputs and outputs are each resolved with concurrent lookups. timestamp was
        // written by toDecimalTime, so toLong parses it.
        val domainAssets = this.assets.toDomain()
        val transactionFees = fees
        val domainInputs = this.inputs.toDomain(walletAddresses)
        val domainOutputs = this.outputs.toDomain(walletAddresses)

        return CardanoTransaction(
            transactionId, 0L, transactionType, domainAssets, transactionFees,
            domainInputs, domainOutputs, timestamp.toLong(), isNew
        )
    }

    /**
     * Resolves with fullInfo false, so stored rows are reused without refetching. The entry amount
     * is passed as subject, so an amount of "1" can mark an unknown asset as an NFT.
     */
    private suspend fun List<AssetAmount>.toDomain(): List<TransactionEntry> = coroutineScope {
        map { entry ->
            async {
                TransactionEntry(
                    entry.amount,
                    getCardanoAsset(entry.policy, entry.assetId, entry.amount, false)
                )
            }
        }.awaitAll()
    }

    private suspend fun List<UtxoEntryModel>.toDomain(
        walletAddresses: List<String>?
    ): List<CardanoUtxo> = coroutineScope {
        map { utxo ->
            async {
                CardanoUtxo(
                    utxo.address,
                    walletAddresses?.contains(utxo.address) ?: false,
                    utxo.assets.toDomain()
                )
            }
        }.awaitAll()
    }

    private fun UtxoModel.toUtxoModel(): UtxoEntryModel {
        // ADA always comes first, under policy "lovelace" with an empty assetId, even for a zero
        // amount.
        val assets = arrayListOf<AssetAmount>().apply {
            add(
                AssetAmount(
                    amount = amount.lovelace.toString(),
                    policy = "lovelace",
                    assetId = ""
                )
            )

            amount.assets?.forEach {
                val assetId = it.assetId
                val policy = it.policy
                // Native assets missing a policy or an asset id are dropped. Example: 1000000
                // lovelace plus one complete token gives two entries.
                if (assetId != null && policy != null) {
                    add(
                        AssetAmount(
                            amount = it.quantity.toString(),
                            policy = policy,
                            assetId = assetId,
                        )
                    )
                }
            }
        }
        return UtxoEntryModel(address, hash, assets)
    }

}

/*
 * Defines the messages exchanged with the chain service and the shapes of stored chain data.
 * Websocket traffic pairs each VidarRequest with the VidarResponse of the same id.
 * WebSocketSubscription bundles how to encode the input, how to decode the answer, and the payload
 * key under which the result sits. Building a transaction goes through BuildTxRequest, which wraps
 * the transfer, then BuildStandardTransactionResponse, which carries an id and the unsigned
 * transaction, then FinalizeTxRequest, which carries the signature. throwException prefers the
 * message over the reason, so throwException(null, "x") throws with "x", and encodeHex hashes
 * nothing but turns each character's UTF-8 bytes into hex.
 */
package app.core

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import io.ktor.client.plugins.logging.Logger as KtorLogger
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement

// The chain service's ("vidar") messages and the wallet's stored chain data, as VidarApi,
// VidarWebSocket and VidarRepository name them.

/** A request on the chain service's websocket; its answer carries the same id. */
@Serializable
data class VidarRequest(val id: String, val payload: JsonElement)

/** An answer on the chain service's websocket, to the request of the same id. */
@Serializable
data class VidarResponse(val id: String, val payload: JsonElement)

/**
 * A websocket request of the chain service: [input] is sent encoded by [method]; the answer's
 * payload holds the result under [responseIndex], decoded by [output].
 */
class WebSocketSubscription<I : Any, T : Any>(
    val method: SerializationStrategy<I>,
    val input: I,
    val output: DeserializationStrategy<T>,
    val responseIndex: String,
) {
    /**
     * create fills in the method "addresses_utxos" through AddressesUtxosRequest's default and
     * decodes the answer's "utxos" entry as a list of UtxoModel; an empty address list is still
     * sent, as an empty list.
     */
    companion object {
        /** The UTxOs on the addresses (and again whenever they change). */
        fun create(addresses: List<String>): WebSocketSubscription<AddressesUtxosRequest, List<UtxoModel>> =
            WebSocketSubscription(AddressesUtxosRequest.serializer(), AddressesUtxosRequest(addresses = addresses), ListSerializer(UtxoModel.serializer()), "utxos")
    }
}

/** The payload asking for the UTxOs on the addresses. */
@Serializable
data class AddressesUtxosRequest(val method: String = "addresses_utxos", val addresses: List<String>)

/** The standard transfer the chain service builds a transaction for. */
typealias StandardTxRequest = StandardTransactionModel

/** One transfer of a standard transaction. */
typealias TxOutputRequest = Transfer

/** The body of a build request. */
data class StandardTxBody(val transfer: StandardTxRequest)

/** A request to build a standard transaction. */
data class BuildTxRequest(val body: StandardTxBody)

/** The chain service's built (unsigned) transaction and its id. */
@Serializable
data class BuildStandardTransactionResponse(val transactionId: String, val unsignedTransaction: String)

/** The signature finishing a built transaction. */
@Serializable
data class FinalizeTxRequest(val signature: String)

/** An amount of an asset (policy id with hex name, or "lovelace") as the wallet stores it. */
@Serializable
data class AssetAmount(val amount: String, val policy: String, val assetId: String)

/** An input or output of a stored transaction. */
@Serializable
data class UtxoEntryModel(val address: String, val hash: String, val assets: List<AssetAmount>)

/** A transaction as the wallet stores it: its amounts for the wallet, fee, inputs, outputs, type and time. */
@Serializable
data class TransactionRecord(
    val id: String,
    val assets: List<AssetAmount>,
    val fees: String,
    val inputs: List<UtxoEntryModel>,
    val outputs: List<UtxoEntryModel>,
    val type: Int,
    val timestamp: String,
)

/** The stored transactions, by hash. */
interface TransactionQueries : Transacter {
    /**
     * Returns a SQLDelight Query, which runs only when it is executed, for example with
     * executeAsOneOrNull.
     */
    fun get(hash: String): Query<TransactionRecord>
    /**
     * Because this is a Transacter, several inserts can be wrapped in one transaction.
     */
    fun insert(record: TransactionRecord)
    fun clear()
}

/** A row of account: an asset the wallet holds and its amount. */
typealias AccountAsset = io.mivezo.data.sqldelight.data.Account

/** A row of asset: a token's identity and metadata. */
typealias Asset = io.mivezo.data.sqldelight.data.Asset

/** A transaction of the wallet's history. */
typealias CardanoTransaction = core.WalletTransaction

/** Fails with the message, or else the reason: throws IllegalStateException. */
fun throwException(message: String? = null, reason: String? = null): Nothing =
    throw IllegalStateException(message ?: reason)

/** The UTF-8 bytes of this text as lowercase hex digits. */
fun encodeHex(text: String): String = text.encodeToByteArray().toHex()

/** The bytes that this string of hex digits spells. */
fun decodeBytes(hex: String): ByteArray = hex.decodeHex()

/** The wallet's HTTP log (network logs on). */
class WalletHttpLogger : KtorLogger {
    // Each Ktor log line goes to Logger.DEFAULT at debug level; Logger here is not Ktor's logger,
    // which is imported under the name KtorLogger.
    override fun log(message: String) = Logger.DEFAULT.debug(message)
}

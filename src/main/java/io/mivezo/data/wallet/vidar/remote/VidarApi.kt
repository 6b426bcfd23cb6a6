/*
 * Wraps a Ktor HttpClient to call two remote services. The service behind cdpUrl answers read-only
 * GET lookups: address existence, address history, transaction discovery, asset metadata and
 * UTXOs. The service behind heimdallrUrl takes POSTs that build and then finalize a standard
 * transaction. Each method starts the URL from a base, sets a fixed path and lets the client
 * deserialize the body into the declared return type.
 */
package io.mivezo.data.wallet.vidar.remote

import app.core.AssetMintMetadataModel
import app.core.BuildStandardTransactionResponse
import app.core.FinalizeTxRequest
import app.core.SignatureResponseModel
import app.core.StandardTxRequest
import app.core.TransactionContentModel
import app.core.TransactionPreviewModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.path
import io.ktor.http.takeFrom
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import okio.ByteString.Companion.decodeHex

class VidarApi(private val httpClient: HttpClient) {

    suspend fun addressExist(addresses: List<String>): List<Boolean> = httpClient.get {
        url {
            takeFrom(cdpUrl)
            path("api", "info", "address", "exist")
            // The whole list goes into one query parameter as a JSON array, such as ["a","b"], not
            // as repeated parameters.
            parameters.append("addresses", Json.encodeToString(ListSerializer(String.serializer()), addresses))
        }
    }.body()

    suspend fun addressHistory(addresses: ArrayList<String>): List<TransactionPreviewModel> = httpClient.get {
        url {
            takeFrom(cdpUrl)
            path("api", "info", "history", "address")
            parameters.append("addresses", Json.encodeToString(ListSerializer(String.serializer()), addresses))
        }
    }.body()

    suspend fun buildStandardTransaction(request: StandardTxRequest): BuildStandardTransactionResponse =
        httpClient.post {
            url {
                takeFrom(heimdallrUrl)
                path("tx", "StandardTx")
            }
            // Turning the request object into a body depends on the serialization set up on the
            // injected client.
            setBody(request)
        }.body()

    suspend fun discoverTransaction(transactionHash: String): TransactionContentModel = httpClient.get {
        url {
            takeFrom(cdpUrl)
            path("api", "info", "history", "discover", transactionHash)
        }
    }.body()

    suspend fun finalizeTransaction(id: String, request: FinalizeTxRequest): SignatureResponseModel =
        httpClient.post {
            url {
                takeFrom(heimdallrUrl)
                // The id sits after the StandardTx segment, so finalizing addresses one
                // transaction by that id.
                path("tx", "fn", "StandardTx", id)
            }
            setBody(request)
        }.body()

    suspend fun getAssetMintMetadata(fingerprint: String): AssetMintMetadataModel = httpClient.get {
        url {
            takeFrom(cdpUrl)
            path("api", "info", "asset", "metadata", fingerprint)
        }
    }.body()

    /**
     * The body is read as raw text and then decoded once more as a JSON string, so "\"abc\""
     * yields abc.
     */
    suspend fun utxosOnAddress(address: String): String {
        val raw: String = httpClient.get {
            url {
                takeFrom(cdpUrl)
                path("api", "info", "utxos", address)
            }
        }.body()
        // The response body is itself a JSON string value.
        return Json.decodeFromString(String.serializer(), raw)
    }

    /**
     * Both base URLs are stored hex-encoded and decoded to UTF-8 text when the companion object
     * initializes.
     */
    companion object {
        private val cdpUrl = "68747470733a2f2f6364702e776f726c646d6f62696c652e776f726c64".decodeHex().utf8()
        private val heimdallrUrl = "68747470733a2f2f6865696d64616c6c722e776f726c646d6f62696c652e776f726c64".decodeHex().utf8()
    }
}

// Part of the local stand-in for the app's servers (development and tests only).
// The Cardano chain service ("vidar") the wallet reads: which addresses the chain has seen, the
// UTxOs on each address (kept in memory, reachable as Stub.chain), the transactions touching them,
// the mint metadata of native assets, and the websocket that answers VidarRequests with the UTxOs
// of addresses. POST stub/chain/fund puts funds on an address as a transaction from a faucet.
package io.mivezo.stub

import io.ktor.server.application.*
import io.ktor.server.routing.*
import io.ktor.server.websocket.*
import io.ktor.websocket.*
import kotlinx.serialization.json.*

/** The chain's state: UTxOs per address, transactions by hash, mint metadata by fingerprint. */
class WalletChain {
    /** A quantity of a native asset: its unit (policy id followed by the hex name) and fingerprint. */
    data class AssetQuantity(val unit: String, val fingerprint: String, val quantity: Long)

    data class Utxo(val address: String, val txHash: String, val index: Int, val lovelace: Long, val assets: List<AssetQuantity>)

    data class Tx(val hash: String, val block: String, val slot: Long, val inputs: List<Utxo>, val outputs: List<Utxo>, val fee: Long)

    val utxos = mutableMapOf<String, MutableList<Utxo>>()
    val txs = linkedMapOf<String, Tx>()
    val mintMetadata = mutableMapOf<String, JsonObject>()

    /** Addresses that take part in a transaction (as the chain's "exist" answers). */
    fun exists(address: String) = txs.values.any { tx -> (tx.inputs + tx.outputs).any { it.address == address } }

    /** The mainnet slot of now (the wallet turns slots back into time from the Shelley start). */
    fun slotNow(): Long = System.currentTimeMillis() / 1000 - 1596491091 + 4924800

    /** Records a transaction: [inputs] leave their addresses' UTxOs, [outputs] become new UTxOs. */
    fun addTransaction(inputs: List<Utxo>, outputs: List<Pair<String, Pair<Long, List<AssetQuantity>>>>, fee: Long): Tx {
        // The hash is SHA-256 over a counter, the clock and the outputs, not the BLAKE2b-256 of a
        // serialized transaction body that Cardano uses, so these hashes cannot be checked against
        // the transaction's contents.
        val hash = sha256Hex("${txs.size}:${System.nanoTime()}:$outputs")
        val outs = outputs.mapIndexed { i, (address, value) -> Utxo(address, hash, i, value.first, value.second) }
        inputs.forEach { spent -> utxos[spent.address]?.removeIf { it.txHash == spent.txHash && it.index == spent.index } }
        outs.forEach { utxos.getOrPut(it.address) { mutableListOf() } += it }
        return Tx(hash, sha256Hex("block:$hash"), slotNow() + txs.size, inputs, outs, fee).also { txs[hash] = it }
    }

    /** A UTxO as the chain service writes it: {address, hash, index, amount: {lovelace, assets: [{assetId, policy, quantity}]}}. */
    fun utxoJson(utxo: Utxo) = buildJsonObject {
        put("address", utxo.address); put("hash", utxo.txHash); put("index", utxo.index)
        putJsonObject("amount") {
            put("lovelace", utxo.lovelace)
            putJsonArray("assets") { utxo.assets.forEach { a -> addJsonObject { put("assetId", a.fingerprint); put("policy", a.unit); put("quantity", a.quantity) } } }
        }
    }
}

/** The faucet's mainnet enterprise address (header 0x61, a key hash of zeros). */
private val FAUCET = bech32("addr", byteArrayOf(0x61) + ByteArray(28))

/** Bech32 (BIP-173) of the bytes under the human-readable part. */
private fun bech32(hrp: String, data: ByteArray): String {
    val charset = "qpzry9x8gf2tvdw0s3jn54khce6mua7l"
    val values = mutableListOf<Int>(); var acc = 0; var bits = 0
    for (b in data) { acc = (acc shl 8) or (b.toInt() and 0xff); bits += 8; while (bits >= 5) { bits -= 5; values += (acc shr bits) and 31 } }
    if (bits > 0) values += (acc shl (5 - bits)) and 31
    fun polymod(v: List<Int>): Int {
        val gen = intArrayOf(0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3); var chk = 1
        for (x in v) { val top = chk shr 25; chk = ((chk and 0x1ffffff) shl 5) xor x; for (i in 0..4) if ((top shr i) and 1 == 1) chk = chk xor gen[i] }
        return chk
    }
    val expanded = hrp.map { it.code shr 5 } + 0 + hrp.map { it.code and 31 }
    val mod = polymod(expanded + values + List(6) { 0 }) xor 1
    return hrp + "1" + (values + List(6) { (mod shr (5 * (5 - it))) and 31 }).joinToString("") { charset[it].toString() }
}

private fun sha256Hex(text: String) =
    java.security.MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

private val walletChains = java.util.WeakHashMap<Stub, WalletChain>()
val Stub.chain: WalletChain get() = synchronized(walletChains) { walletChains.getOrPut(this) { WalletChain() } }

/** The addresses query parameter: a JSON array of addresses. */
private fun ApplicationCall.addresses(): List<String> =
    request.queryParameters["addresses"]?.let { Json.parseToJsonElement(it).jsonArray.map { a -> a.jsonPrimitive.content } }
        ?: throw StubError(400, "bad_request", "addresses is required")

fun Route.walletChainRoutes(stub: Stub) {
    if (application.pluginOrNull(WebSockets) == null) application.install(WebSockets)

    get("/api/info/address/exist") { val addresses = call.addresses(); call.answer(stub) { JsonArray(addresses.map { JsonPrimitive(stub.chain.exists(it)) }) } }
    get("/api/info/history/address") {
        val addresses = call.addresses()
        call.answer(stub) {
            JsonArray(stub.chain.txs.values.filter { tx -> (tx.inputs + tx.outputs).any { it.address in addresses } }
                .map { buildJsonObject { put("hash", it.hash); put("slot", it.slot) } })
        }
    }
    get("/api/info/history/discover/{hash}") {
        val hash = call.parameters["hash"]
        call.answer(stub) {
            val tx = stub.chain.txs[hash] ?: throw StubError(404, "not_found", "no transaction $hash")
            buildJsonObject {
                put("hash", tx.hash); put("block", tx.block); put("slot", tx.slot); put("fee", tx.fee)
                put("inputs", JsonArray(tx.inputs.map(stub.chain::utxoJson))); put("outputs", JsonArray(tx.outputs.map(stub.chain::utxoJson)))
            }
        }
    }
    get("/api/info/asset/metadata/{fingerprint}") {
        val fingerprint = call.parameters["fingerprint"]
        call.answer(stub) { stub.chain.mintMetadata[fingerprint] ?: throw StubError(404, "not_found", "no mint metadata for $fingerprint") }
    }
    // The UTxOs on an address, as one JSON string holding their JSON array.
    get("/api/info/utxos/{address}") {
        val address = call.parameters["address"]!!
        call.answer(stub) { JsonPrimitive(JsonArray(stub.chain.utxos[address].orEmpty().map(stub.chain::utxoJson)).toString()) }
    }
    // The websocket: {"id", "payload": {"method": "addresses_utxos", "addresses": [..]}} -> {"id", "payload": {"utxos": [..]}}.
    // The app opens it on its chain service's host name, which the client takes as the path.
    val vidarSocket: suspend DefaultWebSocketServerSession.() -> Unit = {
        for (frame in incoming) {
            if (frame !is Frame.Text) continue
            val request = Json.parseToJsonElement(frame.readText()).jsonObject
            val id = request["id"]?.jsonPrimitive?.content ?: continue
            val payload = request["payload"]?.jsonObject ?: JsonObject(emptyMap())
            val answer = synchronized(stub) {
                when (payload["method"]?.jsonPrimitive?.content) {
                    "addresses_utxos" -> buildJsonObject {
                        val addresses = payload["addresses"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
                        put("utxos", JsonArray(addresses.flatMap { stub.chain.utxos[it].orEmpty() }.map(stub.chain::utxoJson)))
                    }
                    else -> buildJsonObject { put("error", "unknown method") }
                }
            }
            send(Frame.Text(buildJsonObject { put("id", id); put("payload", answer) }.toString()))
        }
    }
    webSocket("/", handler = vidarSocket)
    webSocket("/{host}", handler = vidarSocket)

    // Debug: puts funds on an address, as a transaction from the faucet:
    // {"address", "lovelace", "assets": [{"unit", "fingerprint", "quantity", "metadata": {CIP-25 721 metadata}?}]}
    post("/stub/chain/fund") {
        val req = call.bodyJson()
        call.answer(stub) {
            val address = req["address"]?.jsonPrimitive?.content ?: throw StubError(400, "bad_request", "address is required")
            val assets = req["assets"]?.jsonArray.orEmpty().map { it.jsonObject }.map { a ->
                val asset = WalletChain.AssetQuantity(a["unit"]!!.jsonPrimitive.content, a["fingerprint"]!!.jsonPrimitive.content, a["quantity"]!!.jsonPrimitive.long)
                (a["metadata"] as? JsonObject)?.let { metadata ->
                    stub.chain.mintMetadata[asset.fingerprint] = buildJsonObject {
                        put("fingerprint", asset.fingerprint); put("policy", asset.unit.take(56)); put("tokenname", asset.unit.drop(56))
                        put("quantity", asset.quantity.toString()); put("meta_key", 721); put("json", metadata)
                        put("txhash", ""); put("mint_slot", stub.chain.slotNow())
                    }
                }
                asset
            }
            val lovelace = req["lovelace"]?.jsonPrimitive?.long ?: 0L
            val faucet = FAUCET
            val input = WalletChain.Utxo(faucet, sha256Hex("faucet:${stub.chain.txs.size}"), 0, lovelace + 170000, assets)
            // The fee is a fixed 170000 lovelace, whereas Cardano computes a transaction's minimum
            // fee from its size.
            val tx = stub.chain.addTransaction(listOf(input), listOf(address to (lovelace to assets)), 170000)
            buildJsonObject { put("hash", tx.hash) }
        }
    }
    // Debug: the wallet's state on the chain and the registered wallets.
    get("/stub/chain/{address}") {
        val address = call.parameters["address"]!!
        call.answer(stub) {
            buildJsonObject {
                put("registered", address in stub.wallet.registeredAddresses)
                put("utxos", JsonArray(stub.chain.utxos[address].orEmpty().map(stub.chain::utxoJson)))
            }
        }
    }
}

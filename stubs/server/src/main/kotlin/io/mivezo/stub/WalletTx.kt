// Part of the local stand-in for the app's servers (development and tests only).
// The chain service's ("vidar") transactions: a standard transfer is built into an unsigned
// Cardano transaction from the wallet's UTxOs (tx/StandardTx), and the signed transaction is
// checked and put on the chain, spending its inputs (tx/fn/StandardTx/{id}). cardano-client-lib
// writes and reads the transactions; the UTxOs are the chain's (WalletChain.kt).
package io.mivezo.stub

import com.bloxbean.cardano.client.address.Address
import com.bloxbean.cardano.client.crypto.KeyGenUtil
import com.bloxbean.cardano.client.crypto.api.impl.EdDSASigningProvider
import com.bloxbean.cardano.client.transaction.spec.Asset
import com.bloxbean.cardano.client.transaction.spec.MultiAsset
import com.bloxbean.cardano.client.transaction.spec.Transaction
import com.bloxbean.cardano.client.transaction.spec.TransactionBody
import com.bloxbean.cardano.client.transaction.spec.TransactionInput
import com.bloxbean.cardano.client.transaction.spec.TransactionOutput
import com.bloxbean.cardano.client.transaction.spec.Value
import com.bloxbean.cardano.client.transaction.util.TransactionUtil
import com.bloxbean.cardano.client.util.HexUtil
import io.ktor.server.application.call
import io.ktor.server.routing.Route
import io.ktor.server.routing.post
import java.math.BigInteger
import java.util.UUID
import kotlinx.serialization.json.*

/** A built transaction waiting for its signature: what it spends and what it pays. */
class PendingTx(val unsigned: Transaction, val inputs: List<WalletChain.Utxo>, val outputs: List<Pair<String, Pair<Long, List<WalletChain.AssetQuantity>>>>, val fee: Long)

private val pendingTxsByStub = mutableMapOf<Stub, MutableMap<String, PendingTx>>()
val Stub.pendingTxs: MutableMap<String, PendingTx> get() = synchronized(pendingTxsByStub) { pendingTxsByStub.getOrPut(this) { mutableMapOf() } }

/** An output pays at least this much ADA when it carries tokens and no ADA was asked for. */
private const val MIN_TOKEN_OUTPUT = 1_500_000L

private fun JsonObject.field(vararg names: String): JsonElement? = names.firstNotNullOfOrNull { this[it] }

private fun multiAssets(assets: List<WalletChain.AssetQuantity>): List<MultiAsset> =
    assets.groupBy { it.unit.take(56) }.map { (policy, list) ->
        MultiAsset(policy, list.map { Asset("0x" + it.unit.drop(56), BigInteger.valueOf(it.quantity)) })
    }

private fun output(address: String, lovelace: Long, assets: List<WalletChain.AssetQuantity>) =
    TransactionOutput(address, Value(BigInteger.valueOf(lovelace), multiAssets(assets)))

/**
 * The unsigned transaction paying the transfers from the wallet's UTxOs, oldest first, with the
 * change back to the wallet's first address and the fee (155381 + 44 per byte, witnesses counted,
 * recomputed until it covers the transaction it is part of).
 * StubError 409 when the UTxOs can't cover it.
 */
fun Stub.buildStandardTx(request: JsonObject): Pair<String, PendingTx> {
    val transfer = (request["body"] as? JsonObject)?.get("transfer") as? JsonObject ?: request["transfer"] as? JsonObject ?: request
    val wallet = transfer.field("wallet_addresses", "walletAddresses")?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
    if (wallet.isEmpty()) throw StubError(400, "bad_request", "wallet_addresses is required")
    val outputs = transfer.field("transfers")?.jsonArray.orEmpty().map { it.jsonObject }.map { t ->
        var lovelace = 0L
        val assets = mutableListOf<WalletChain.AssetQuantity>()
        for (a in t["assets"]?.jsonArray.orEmpty().map { it.jsonObject }) {
            val quantity = a["quantity"]!!.jsonPrimitive.long
            val policy = (a.field("policy_id", "policyId") as? JsonPrimitive)?.contentOrNull
            if (policy == null) lovelace += quantity
            else assets += WalletChain.AssetQuantity(policy + ((a.field("asset_name", "assetName") as? JsonPrimitive)?.contentOrNull ?: ""), (a["fingerprint"] as? JsonPrimitive)?.contentOrNull ?: "", quantity)
        }
        // Every output here is checked against one fixed minimum of 1.5 ADA, whereas the Cardano
        // ledger's minimum ADA for an output grows with its serialized size, so an output with
        // many tokens that passes here could fall under the ledger's minimum on the chain.
        if (lovelace == 0L && assets.isNotEmpty()) lovelace = MIN_TOKEN_OUTPUT
        t["address"]!!.jsonPrimitive.content to (lovelace to assets.toList())
    }
    if (outputs.isEmpty()) throw StubError(400, "bad_request", "transfers are required")
    val available = wallet.flatMap { chain.utxos[it].orEmpty() }
    var fee = 155_381L
    repeat(5) { round ->
        val needLovelace = outputs.sumOf { it.second.first } + fee
        val needAssets = outputs.flatMap { it.second.second }.groupBy { it.unit }.mapValues { (_, l) -> l.sumOf { it.quantity } }
        val picked = mutableListOf<WalletChain.Utxo>()
        for (utxo in available) {
            val haveLovelace = picked.sumOf { it.lovelace }
            val missing = needAssets.any { (unit, q) -> picked.flatMap { it.assets }.filter { it.unit == unit }.sumOf { it.quantity } < q }
            if (haveLovelace >= needLovelace + MIN_TOKEN_OUTPUT && !missing) break
            picked += utxo
        }
        val inLovelace = picked.sumOf { it.lovelace }
        val inAssets = picked.flatMap { it.assets }.groupBy { it.unit }.mapValues { (_, l) -> l.sumOf { it.quantity } }
        if (inLovelace < needLovelace || needAssets.any { (unit, q) -> (inAssets[unit] ?: 0L) < q })
            throw StubError(409, "insufficient_ada_balance", "The wallet's balance doesn't cover the transfer and its fee")
        val changeAssets = inAssets.mapNotNull { (unit, q) ->
            val left = q - (needAssets[unit] ?: 0L)
            if (left > 0) WalletChain.AssetQuantity(unit, picked.flatMap { it.assets }.first { it.unit == unit }.fingerprint, left) else null
        }
        val change = inLovelace - needLovelace
        // Change is held to the same fixed 1.5 ADA minimum, whatever tokens it carries. On the
        // Cardano ledger, change carrying many token kinds needs more ADA than a pure-ADA output
        // does.
        if (change < MIN_TOKEN_OUTPUT && (changeAssets.isNotEmpty() || change > 0))
            throw StubError(409, "insufficient_ada_balance", "The change would fall under the minimum ADA of an output")
        val allOutputs = outputs + if (change > 0) listOf(wallet.first() to (change to changeAssets)) else emptyList()
        val body = TransactionBody.builder()
            .inputs(picked.map { TransactionInput(it.txHash, it.index) })
            .outputs(allOutputs.map { (address, value) -> output(address, value.first, value.second) })
            .fee(BigInteger.valueOf(fee)).build()
        val tx = Transaction.builder().body(body).build()
        val witnesses = picked.map { it.address }.distinct().size
        val needed = 155_381L + 44L * (tx.serialize().size + witnesses * 102)
        // The fee settles when it covers the size it gives (after a first round, a byte less is kept).
        if (needed == fee || (round > 0 && needed < fee)) return UUID.randomUUID().toString() to PendingTx(tx, picked, allOutputs, fee)
        fee = needed
    }
    throw StubError(500, "fee", "The fee did not settle")
}

/**
 * The signed transaction must be the built one (same body) with a valid signature, over the body's
 * hash, by the payment key of each address it spends from; it then goes on the chain.
 */
fun Stub.finalizeStandardTx(id: String, signedHex: String): String {
    val pending = pendingTxs[id] ?: throw StubError(404, "not_found", "No built transaction $id")
    val signed = Transaction.deserialize(HexUtil.decodeHexString(signedHex))
    val bodyHash = TransactionUtil.getTxHash(signed)
    if (bodyHash != TransactionUtil.getTxHash(pending.unsigned)) return "ERROR: the transaction is not the one built"
    val signers = signed.witnessSet?.vkeyWitnesses.orEmpty()
        .filter { EdDSASigningProvider().verify(it.signature, HexUtil.decodeHexString(bodyHash), it.vkey) }
        .map { HexUtil.encodeHexString(KeyGenUtil.blake2bHash224(it.vkey)) }.toSet()
    val unsigned = pending.inputs.map { it.address }.distinct().filter { address ->
        Address(address).paymentCredentialHash.map { HexUtil.encodeHexString(it) !in signers }.orElse(true)
    }
    if (unsigned.isNotEmpty()) return "ERROR: no valid signature for $unsigned"
    pendingTxs.remove(id)
    // The chain records it under its own hash, which the history and discovery then use.
    return chain.addTransaction(pending.inputs, pending.outputs, pending.fee).hash
}

fun Route.walletTxRoutes(stub: Stub) {
    post("/tx/StandardTx") {
        val request = call.bodyJson()
        call.answer(stub) {
            val (id, pending) = stub.buildStandardTx(request)
            stub.pendingTxs[id] = pending
            buildJsonObject { put("transactionId", id); put("unsignedTransaction", pending.unsigned.serializeToHex()) }
        }
    }
    post("/tx/fn/StandardTx/{id}") {
        val request = call.bodyJson()
        val id = call.parameters["id"]!!
        call.answer(stub) {
            val signature = request["signature"]?.jsonPrimitive?.content ?: throw StubError(400, "bad_request", "signature is required")
            buildJsonObject { put("transactionId", stub.finalizeStandardTx(id, signature)); put("signature", "") }
        }
    }
}

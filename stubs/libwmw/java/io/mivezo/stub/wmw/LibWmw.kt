package io.mivezo.stub.wmw

import com.bloxbean.cardano.client.account.Account
import com.bloxbean.cardano.client.address.Address
import com.bloxbean.cardano.client.common.model.Networks
import com.bloxbean.cardano.client.crypto.KeyGenUtil
import com.bloxbean.cardano.client.crypto.bip32.HdKeyPair
import com.bloxbean.cardano.client.crypto.cip1852.DerivationPath
import com.bloxbean.cardano.client.transaction.TransactionSigner
import com.bloxbean.cardano.client.transaction.spec.Transaction
import com.bloxbean.cardano.client.util.AssetUtil
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Stand-in for the work of libwmw, the native wallet library (Rust, UniFFI) that can't be had:
 * stubs/libwmw/wmw.c hands every call of the bindings (wmw.UniFFILib) on to [call] here.
 *
 * - KVDatabase: a key-value database at a path (a file holding its addresses and UTxOs, each with a
 *   value); all handles opened on one path share it.
 * - Wapi: built with a handle of the app's callback interface (FromForeignLanguage), which it asks
 *   through [foreign] which addresses exist on the chain (method 2) and the UTxOs on an address
 *   (method 1, a JSON array of UTxOs: address, hash (or tx_hash) and index (or output_index) when
 *   given, amount).
 * - decode_tx: the transaction (CBOR hex) read with cardano-client-lib, as JSON: its fee and its
 *   outputs with their assets.
 * - sign_tx: the transaction signed with the keys (CIP-1852, from the root key) of the addresses
 *   whose UTxOs it spends, as the database at the path holds them; cardano-client-lib signs.
 *
 * Arguments come as the bindings lower them: strings as their UTF-8 bytes, lists as a count and
 * length-prefixed items, handles as 8 bytes. The answer is a status byte (0 ok, 1 the function's
 * error: a variant tag and message, 2 a panic: a message) followed by the result.
 */
object LibWmw {
    private class Db(val file: File) {
        val addresses = LinkedHashMap<String, String>()
        val utxos = LinkedHashMap<String, String>()

        init {
            if (file.isFile) {
                val saved = Json.parseToJsonElement(file.readText()).jsonObject
                saved["addresses"]?.jsonObject?.forEach { (k, v) -> addresses[k] = v.jsonPrimitive.content }
                saved["utxos"]?.jsonObject?.forEach { (k, v) -> utxos[k] = v.jsonPrimitive.content }
            }
        }

        fun save() {
            file.parentFile?.mkdirs()
            file.writeText(buildJsonObject {
                put("addresses", JsonObject(addresses.mapValues { JsonPrimitive(it.value) }))
                put("utxos", JsonObject(utxos.mapValues { JsonPrimitive(it.value) }))
            }.toString())
        }
    }

    private class Failure(val tag: Int, message: String) : Exception(message)

    private val databases = ConcurrentHashMap<String, Db>()
    private val handles = ConcurrentHashMap<Long, Any>()
    private val lastHandle = AtomicLong(0)

    /** Wapi objects keep the handle of their callback object. */
    private class Wapi(val callback: Long)

    /** Calls the method of the app's callback object under handle; the answer's first byte is the callback's status. */
    @JvmStatic
    external fun foreign(handle: Long, method: Int, args: ByteArray): ByteArray

    @JvmStatic
    fun call(fn: String, handle: Long, args: Array<ByteArray>): ByteArray =
        try {
            byteArrayOf(0) + run(fn, handle, args)
        } catch (failure: Failure) {
            byteArrayOf(1) + ByteArrayOutputStream().also { out ->
                DataOutputStream(out).run { writeInt(failure.tag); writeString(failure.message.orEmpty()) }
            }.toByteArray()
        } catch (e: Exception) {
            byteArrayOf(2) + e.toString().toByteArray()
        }

    private fun run(fn: String, handle: Long, args: Array<ByteArray>): ByteArray = when (fn) {
        "KVDatabase_new", "KVDatabase_load_config" -> newHandle(open(args[0].utf8()))
        "KVDatabase_object_free", "Wapi_object_free" -> ByteArray(0).also { handles.remove(handle) }
        "KVDatabase_add_address" -> db(handle).change { addresses[args[0].utf8()] = args[1].utf8() }
        "KVDatabase_add_utxo" -> db(handle).change { utxos[args[0].utf8()] = args[1].utf8() }
        "KVDatabase_delete_address" -> db(handle).change { addresses.remove(args[0].utf8()) }
        "KVDatabase_delete_utxo" -> db(handle).change { utxos.remove(args[0].utf8()) }
        "KVDatabase_addresses" -> db(handle).let { synchronized(it) { stringList(it.addresses.keys.toList()) } }
        "KVDatabase_utxos" -> db(handle).let { synchronized(it) { stringList(it.utxos.keys.toList()) } }
        "KVDatabase_get_address_value" -> db(handle).value(args[0].utf8()) { addresses }
        "KVDatabase_get_utxo_value" -> db(handle).value(args[0].utf8()) { utxos }
        "Wapi_new" -> newHandle(Wapi(DataInputStream(args[0].inputStream()).readLong()))
        "Wapi_check_and_add_address_batch" -> checkAndAddAddressBatch(handle, readStringList(args[0]), open(args[1].utf8()))
        "Wapi_populate_utxos" -> populateUtxos(handle, open(args[0].utf8()))
        "decode_tx" -> decodeTx(args[0].utf8()).toByteArray()
        "sign_tx" -> signTx(args[0].utf8(), args[1].utf8(), open(args[2].utf8())).toByteArray()
        else -> error("$fn is not in the libwmw stand-in: the app does not call it")
    }

    private fun open(path: String): Db = databases.getOrPut(File(path).absolutePath) { Db(File(path)) }

    private fun newHandle(value: Any): ByteArray {
        val id = lastHandle.incrementAndGet()
        handles[id] = value
        return ByteArrayOutputStream().also { DataOutputStream(it).writeLong(id) }.toByteArray()
    }

    // KvDatabaseException: 1 General, 2 Kv, 3 Utf8, 4 AddressesEmpty, 5 CouldNotRetrieveUTxOsForAddress, 6 DBsync.
    private fun db(handle: Long): Db = handles[handle] as? Db ?: throw Failure(1, "No database under handle $handle")

    private fun Db.change(block: Db.() -> Unit): ByteArray = synchronized(this) {
        block()
        save()
        ByteArray(0)
    }

    private fun Db.value(key: String, table: Db.() -> Map<String, String>): ByteArray = synchronized(this) {
        (table()[key] ?: throw Failure(2, "No value for $key")).toByteArray()
    }

    /** Adds those of the addresses that exist on the chain; answers, for each address, whether it did. */
    private fun checkAndAddAddressBatch(handle: Long, addresses: List<String>, db: Db): ByteArray {
        val wapi = handles[handle] as? Wapi ?: throw Failure(1, "No Wapi under handle $handle")
        val existing = readStringList(ask(wapi, 2, stringList(addresses)) ?: throw Failure(6, "The chain service could not be asked about the addresses")).toSet()
        db.change { addresses.filter { it in existing }.forEach { this.addresses[it] = "" } }
        return ByteArrayOutputStream().also { out ->
            DataOutputStream(out).run {
                writeInt(addresses.size)
                addresses.forEach { writeByte(if (it in existing) 1 else 0) }
            }
        }.toByteArray()
    }

    /** Replaces the database's UTxOs with those the chain service gives for each of its addresses. */
    private fun populateUtxos(handle: Long, db: Db): ByteArray {
        val wapi = handles[handle] as? Wapi ?: throw Failure(1, "No Wapi under handle $handle")
        val addresses = synchronized(db) { db.addresses.keys.toList() }
        if (addresses.isEmpty()) throw Failure(4, "The database holds no addresses")
        val utxos = LinkedHashMap<String, String>()
        for (address in addresses) {
            val answer = ask(wapi, 1, lengthPrefixed(address)) ?: throw Failure(5, address)
            val text = DataInputStream(answer.inputStream()).readString()
            for (utxo in Json.parseToJsonElement(text).jsonArray) {
                val fields = utxo.jsonObject
                val hash = fields.text("hash", "tx_hash", "txHash") ?: throw Failure(5, address)
                // Without its output index a UTxO is kept under its transaction's hash and a count.
                val key = fields.text("index", "output_index", "outputIndex", "tx_index")?.let { "$hash#$it" }
                    ?: "$hash#?${utxos.keys.count { it.startsWith("$hash#?") }}"
                utxos[key] = JsonObject(fields + ("address" to JsonPrimitive(address))).toString()
            }
        }
        return db.change {
            this.utxos.clear()
            this.utxos.putAll(utxos)
        }
    }

    /** The callback's answer, or null when it failed. */
    private fun ask(wapi: Wapi, method: Int, args: ByteArray): ByteArray? {
        val answer = foreign(wapi.callback, method, args)
        return if (answer[0].toInt() == 0) answer.copyOfRange(1, answer.size) else null
    }

    // ConversionException: 1 General, 2 Json, 3 HexDecoding, 4 Utf8Decoding.
    private fun decodeTx(hex: String): String {
        val tx = try {
            Transaction.deserialize(hex.unhex() ?: throw Failure(3, "Not hex: $hex"))
        } catch (e: Failure) {
            throw e
        } catch (e: Exception) {
            throw Failure(1, "Not a transaction: ${e.message}")
        }
        return buildJsonObject {
            put("fee", tx.body.fee.toLong())
            put("outputs", buildJsonArray {
                for (output in tx.body.outputs) add(buildJsonObject {
                    put("address", output.address)
                    put("assets", buildJsonArray {
                        add(buildJsonObject { put("amount", output.value.coin.toLong()) })
                        for (multiAsset in output.value.multiAssets.orEmpty()) for (asset in multiAsset.assets) {
                            add(buildJsonObject {
                                put("policyId", multiAsset.policyId)
                                put("assetName", asset.nameAsHex.removePrefix("0x"))
                                put("fingerprint", AssetUtil.calculateFingerPrint(multiAsset.policyId, asset.nameAsHex.removePrefix("0x")))
                                put("amount", asset.value.toLong())
                            })
                        }
                    })
                })
            })
        }.toString()
    }

    // Exception: 1 General, 2 Murin (the transaction library), 3 HexDecoding, 4 KvDatabase.
    private fun signTx(rootHex: String, txHex: String, db: Db): String {
        val root = rootHex.unhex()?.takeIf { it.size == 96 } ?: throw Failure(3, "The root key is not 96 bytes of hex")
        var tx = try {
            Transaction.deserialize(txHex.unhex() ?: throw Failure(3, "Not hex: $txHex"))
        } catch (e: Failure) {
            throw e
        } catch (e: Exception) {
            throw Failure(2, "Not a transaction: ${e.message}")
        }
        val spent = synchronized(db) {
            tx.body.inputs.flatMap { input ->
                val utxos = db.utxos["${input.transactionId}#${input.index}"]?.let(::listOf)
                    ?: db.utxos.filterKeys { it.startsWith("${input.transactionId}#?") }.values.toList()
                if (utxos.isEmpty()) throw Failure(4, "UTxO ${input.transactionId}#${input.index} is not in the database")
                utxos.map { Json.parseToJsonElement(it).jsonObject.text("address")!! }
            }.toSet()
        }
        for (address in spent) tx = TransactionSigner.INSTANCE.sign(tx, keyOf(root, address))
        return tx.serializeToHex()
    }

    /** The CIP-1852 key (account 0, external or change, index up to 100) whose hash pays to the address. */
    private fun keyOf(root: ByteArray, address: String): HdKeyPair {
        val payment = Address(address).paymentCredentialHash.orElse(null)
        for (index in 0 until 100) for (path in listOf(DerivationPath.createExternalAddressDerivationPath(index), DerivationPath.createInternalAddressDerivationPath(index))) {
            val pair = Account.createFromRootKey(Networks.mainnet(), root, path).hdKeyPair()
            if (KeyGenUtil.blake2bHash224(pair.publicKey.keyData).contentEquals(payment)) return pair
        }
        throw Failure(1, "No key of the wallet pays to $address")
    }

    private fun JsonObject.text(vararg names: String): String? =
        names.firstNotNullOfOrNull { (this[it] as? JsonPrimitive)?.takeIf { p -> p !is JsonNull }?.contentOrNull }

    private fun ByteArray.utf8() = String(this, Charsets.UTF_8)

    private fun String.unhex(): ByteArray? =
        if (length % 2 != 0 || any { Character.digit(it, 16) < 0 }) null else chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    private fun lengthPrefixed(text: String): ByteArray =
        ByteArrayOutputStream().also { DataOutputStream(it).writeString(text) }.toByteArray()

    private fun stringList(items: List<String>): ByteArray = ByteArrayOutputStream().also { out ->
        DataOutputStream(out).run { writeInt(items.size); items.forEach { writeString(it) } }
    }.toByteArray()

    private fun readStringList(bytes: ByteArray): List<String> = DataInputStream(bytes.inputStream()).run {
        List(readInt()) { readString() }
    }

    private fun DataOutputStream.writeString(text: String) {
        val bytes = text.toByteArray()
        writeInt(bytes.size)
        write(bytes)
    }

    private fun DataInputStream.readString(): String = String(ByteArray(readInt()).also { readFully(it) })
}

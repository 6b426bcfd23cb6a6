/*
 * Implements the wallet service over the native wmw bindings. Construction empties the key-value
 * database of its utxos and addresses. Address import, signing and decoding then work against a
 * separate path built from the database path. Decoded transactions come back as JSON text and are
 * parsed into DecodedTransaction.
 */
package io.mivezo.wmw

import app.core.Logger3
import app.core.Logger3.DEFAULT as Logger3
import app.core.WapiCallback
import app.core.WmwService
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import wmw.KvDatabase
import wmw.Wapi
import wmw.use
import app.core.DecodedTransaction

internal class UniffiWmw(
    databasePath: String,
    val scope: CoroutineScope,
) : WmwService {
    /**
     * This path, not databasePath, is the one import and signTx use.
     */
    private val dbPath = "${databasePath}_config"

    /**
     * Fields in the native JSON that DecodedTransaction lacks are skipped rather than failing.
     */
    private val json: Json by lazy { Json { ignoreUnknownKeys = true } }

    /**
     * Runs on every construction, so the database starts each instance with no utxos and no
     * addresses.
     */
    init {
        KvDatabase(databasePath).use { db ->
            Logger3.debug("KvDatabase initialized")
            db.utxos().forEach {
                db.deleteUtxo(it)
                Logger3.debug("KvDatabase deleted utxo: $it")
            }
            db.addresses().forEach {
                db.deleteAddress(it)
                Logger3.debug("KvDatabase deleted address: $it")
            }
        }
    }

    override fun importAddresses(addresses: ArrayList<String>) {
        Wapi(WapiCallback(this)).use { wapi ->
            wapi.checkAndAddAddressBatch(dbPath, addresses)
            // Runs after the batch is added, so utxos are filled for the addresses just imported.
            // use closes the Wapi afterwards.
            wapi.populateUtxos(dbPath)
        }
    }

    override fun signTx(
        walletId: String,
        transaction: String,
    ): String = wmw.signTx(walletId, transaction, dbPath).transaction

    // The native decoder returns the DecodedTransaction as a JSON string
    override fun decodeTx(transaction: String): DecodedTransaction {
        val rustString = wmw.decodeTx(transaction)
        Logger3.debug("Decoded Transaction: $rustString")

        return json.decodeFromString<DecodedTransaction>(rustString)
    }
}

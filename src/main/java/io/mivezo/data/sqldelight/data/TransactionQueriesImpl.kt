/*
 * Stores and reads the wallet's transactions in table wallet_tx, one row per transaction hash,
 * with the record serialised as JSON text. Writes go through the shared driver and then notify
 * every live query on this table, so observers re-run their select. Reads are Query objects that
 * register in queryListeners and map each cursor row back to a TransactionRecord.
 */
package io.mivezo.data.sqldelight.data

import app.core.TransactionQueries
import app.core.TransactionRecord
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json

/** The wallet's stored transactions (table wallet_tx): each record kept as JSON under its hash. */
internal class TransactionQueriesImpl(
    private val database: DatabaseImpl,
    driver: AndroidSqliteDriver,
) : TransacterImpl(driver), TransactionQueries {

    /**
     * This keeps the constructor's driver for use by the statements and the inner GetQuery.
     */
    private val driver: SqlDriver = driver

    /**
     * Every GetQuery created here registers in this list. insert and clear notify it through the
     * database's transactionQueries.
     */
    internal val queryListeners: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

    /**
     * Column 0 is hash and column 1 is record. The record column is NOT NULL, so the assertion
     * holds for every stored row.
     */
    override fun get(hash: String): Query<TransactionRecord> = GetQuery(hash) { cursor ->
        Json.decodeFromString(TransactionRecord.serializer(), cursor.getString(1)!!)
    }

    override fun insert(record: TransactionRecord) {
        // INSERT OR REPLACE makes record.id the key. Inserting a record whose id is already stored
        // overwrites the old JSON, so the same transaction inserted twice is kept once.
        driver.execute(1208842713, """INSERT OR REPLACE INTO wallet_tx(hash, record) VALUES (?, ?)""", 2) {
            bindString(1, record.id)
            bindString(2, Json.encodeToString(TransactionRecord.serializer(), record))
        }
        // Any live get query is re-executed after the write.
        notifyQueries(1208842713) { database.transactionQueries.queryListeners }
    }

    override fun clear() {
        // This removes every row. A clear on an empty table still notifies listeners.
        driver.execute(1208842714, """DELETE FROM wallet_tx""", 0)
        notifyQueries(1208842714) { database.transactionQueries.queryListeners }
    }

    private inner class GetQuery<out T : Any>(
        private val hash: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(queryListeners, mapper) {
        /**
         * The query binds the hash as parameter 1. A hash that is not stored gives an empty
         * cursor.
         */
        override fun execute(): SqlCursor = driver.executeQuery(1208842715, """SELECT hash, record FROM wallet_tx WHERE hash = ?""", 1) {
            bindString(1, hash)
        }

        override fun toString(): String = "Transactions.sq:get"
    }
}

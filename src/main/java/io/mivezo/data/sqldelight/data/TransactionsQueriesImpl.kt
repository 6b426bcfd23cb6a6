/*
 * Stores and looks up rows of the tx table, converting list-valued fields with the adapters held
 * by database.transactionAdapter. insert encodes amount, inputs and outputs to strings and upserts
 * the row. get builds a GetQuery that binds a hash, runs the SELECT through driver.executeQuery
 * and decodes those columns back with the same adapters. insert and clear notify the transaction
 * list, which GetQuery hands to its ij2 base.
 */
package io.mivezo.data.sqldelight.data

import app.core.Amount
import app.core.Database
import com.squareup.sqldelight.db.SqlDriver
import app.core.Transaction
import app.core.TransactionIo
import app.core.TransactionsQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import java.util.concurrent.CopyOnWriteArrayList
import app.core.b23
import app.core.ij2

internal class TransactionsQueriesImpl(
  private val database: Database,
  driver: AndroidSqliteDriver,
) : TransacterImpl(driver), TransactionsQueries {
  private val driver: SqlDriver = driver

  internal val transaction: MutableList<ij2<*>> = CopyOnWriteArrayList()

  override fun insert(tx: Transaction) {
    // INSERT OR REPLACE overwrites an existing row that conflicts on a unique or primary key
    // instead of failing.
    driver.execute(2017503309, """
        |INSERT OR REPLACE INTO tx(hash, amount, fees, inputs, outputs, transactionType, date)
        |VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
          bindString(1, tx.hash)
          // amount, inputs and outputs are stored as encoded strings that get decodes with the
          // same adapters, so changing an encoder needs a matching change to its decoder.
          bindString(2, database.transactionAdapter.amountAdapter.encode(tx.amount))
          bindString(3, tx.fees)
          bindString(4, database.transactionAdapter.inputsAdapter.encode(tx.inputs))
          bindString(5, database.transactionAdapter.outputsAdapter.encode(tx.outputs))
          // transactionType is widened to a long here and narrowed back with toInt in get.
          bindLong(6, tx.transactionType.toLong())
          bindString(7, tx.date)
        }
    notifyQueries(2017503309) { database.transactionsQueries.transaction }
  }

  /**
   * Columns are read by position from SELECT *, so their order must match the tx table. Every
   * column is asserted non-null with !!, so a NULL in any of them throws.
   */
  private fun <T : Any> get(hash: String, mapper: (
    hash: String,
    amount: List<Amount>,
    fees: String,
    inputs: List<TransactionIo>,
    outputs: List<TransactionIo>,
    transactionType: Int,
    date: String
  ) -> T): ij2<T> = GetQuery(hash) { cursor ->
    mapper(
      cursor.getString(0)!!,
      database.transactionAdapter.amountAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      database.transactionAdapter.inputsAdapter.decode(cursor.getString(3)!!),
      database.transactionAdapter.outputsAdapter.decode(cursor.getString(4)!!),
      cursor.getLong(5)!!.toInt(),
      cursor.getString(6)!!
    )
  }

  override fun get(hash: String): ij2<Transaction> = get(hash) { hash_, amount, fees, inputs,
      outputs, transactionType, date ->
    Transaction(
      hash_,
      amount,
      fees,
      inputs,
      outputs,
      transactionType,
      date
    )
  }

  /**
   * Deletes every transaction. Unlike the other methods, this one is not an override.
   */
  fun clear() {
    driver.execute(-1187459527, """DELETE FROM tx""", 0)
    notifyQueries(-1187459527) { database.transactionsQueries.transaction }
  }

  private inner class GetQuery<out T : Any>(
    val hash: String,
    mapper: (b23) -> T,
  ) : ij2<T>(transaction, mapper) {
    /**
     * Each call to a() runs the SELECT afresh and binds the hash captured at construction as
     * parameter 1.
     */
    override fun a(): b23 = driver.executeQuery(923906626, """
    |SELECT *
    |FROM tx
    |WHERE hash = ?
    """.trimMargin(), 1) {
      bindString(1, hash)
    }

    /**
     * Returns a fixed label made of the source file and query name instead of the default object
     * string.
     */
    override fun toString(): String = "Transactions.sq:get"
  }
}

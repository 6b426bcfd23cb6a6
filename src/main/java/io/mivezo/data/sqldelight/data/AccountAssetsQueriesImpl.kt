/*
 * Reads and writes the account table, which holds asset id and amount pairs, through the SQL
 * driver. Both writes run a statement and then call notifyQueries with the queryListeners of the
 * instance that database holds, so any Query built by get re-runs after a change.
 */
package io.mivezo.data.sqldelight.data

import app.core.AccountAssetsQueries
import app.core.DatabaseDriver
import app.core.Database
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import java.util.concurrent.CopyOnWriteArrayList

internal class AccountAssetsQueriesImpl(
    private val database: DatabaseImpl,
    driver: AndroidSqliteDriver,
) : TransacterImpl(driver), AccountAssetsQueries {

    private val driver: SqlDriver = driver

    internal val queryListeners: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

    /**
     * Columns are read by position, so SELECT * must return assetId and then amount; a NULL in
     * either column throws on the !! while mapping.
     */
    override fun <T : Any> get(mapper: (assetId: String, amount: String) -> T): Query<T> = Query(2014179945,
        queryListeners, driver, "AccountAssets.sq", "get", "SELECT *\nFROM account") { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!
        )
    }

    override fun get(): Query<Account> = get { assetId, amount ->
        Account(
            assetId,
            amount
        )
    }

    override fun clear() {
        driver.execute(-1406820192, """DELETE FROM account""", 0)
        notifyQueries(-1406820192) {
            database.accountAssetsQueries.queryListeners
        }
    }

    /**
     * INSERT OR REPLACE overwrites a row with a conflicting key instead of failing.
     */
    override fun insert(account: Account) {
        driver.execute(-487710010, """INSERT OR REPLACE INTO account(assetId, amount)
    |VALUES (?, ?)""".trimMargin(), 2) {
            bindString(1, account.assetId)
            bindString(2, account.amount)
        }
        notifyQueries(-487710010) {
            database.accountAssetsQueries.queryListeners
        }
    }
}

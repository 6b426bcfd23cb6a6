/*
 * Stores token and NFT metadata rows in the asset table and looks them up one id at a time. insert
 * and clear change the table and then notify the queries in queryListeners, reached through
 * database. GetQuery registers itself in that same list, so a live lookup re-executes after either
 * write. The bind indexes in insert and the cursor positions in get follow one shared column
 * order.
 */
package io.mivezo.data.sqldelight.data

import app.core.AssetsQueries
import app.core.DatabaseDriver
import app.core.Database
import app.core.Cursor2
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import java.util.concurrent.CopyOnWriteArrayList

internal class AssetsQueriesImpl(
    private val database: DatabaseImpl,
    driver: AndroidSqliteDriver,
) : TransacterImpl(driver), AssetsQueries {

    private val driver: SqlDriver = driver

    /**
     * CopyOnWriteArrayList lets notification iterate over a snapshot while queries add or remove
     * themselves.
     */
    internal val queryListeners: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

    override fun insert(asset: Asset) {
        driver.execute(834830779, """INSERT OR REPLACE INTO asset(id, tokenName, name, policyId, fingerprint, isNft, description, ticker, url, logo, decimals, image, mintDate, mediaType, files, otherProperties, isValid)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 17) {
            bindString(1, asset.id)
            bindString(2, asset.tokenName)
            bindString(3, asset.name)
            bindString(4, asset.policyId)
            bindString(5, asset.fingerprint)
            // Booleans are stored as 1 or 0; get maps only 1 back to true, so any other stored
            // value reads as false.
            bindLong(6, if (asset.isNft) 1L else 0L)
            bindString(7, asset.description)
            bindString(8, asset.ticker)
            bindString(9, asset.url)
            bindString(10, asset.logo)
            // A null decimals value binds as SQL NULL. get turns the stored Long back into an Int
            // with toInt, which truncates values outside the Int range.
            bindLong(11, asset.decimals?.toLong())
            bindString(12, asset.image)
            bindString(13, asset.mintDate)
            bindString(14, asset.mediaType)
            bindString(15, asset.files)
            bindString(16, asset.otherProperties)
            bindLong(17, if (asset.isValid) 1L else 0L)
        }
        notifyQueries(834830779) {
            database.assetsQueries.queryListeners
        }
    }

    /**
     * Positions 0, 1, 3, 4, 5 and 16 use !!, so a NULL in any of them throws when the row is
     * mapped; the other columns stay nullable.
     */
    override fun get(id: String): Query<Asset> = GetQuery(id) { cursor ->
        Asset(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getString(3)!!,
            cursor.getString(4)!!,
            cursor.getLong(5)!! == 1L,
            cursor.getString(6),
            cursor.getString(7),
            cursor.getString(8),
            cursor.getString(9),
            cursor.getLong(10)?.toInt(),
            cursor.getString(11),
            cursor.getString(12),
            cursor.getString(13),
            cursor.getString(14),
            cursor.getString(15),
            cursor.getLong(16)!! == 1L
        )
    }

    override fun clear() {
        driver.execute(-394326261, """DELETE FROM asset""", 0)
        notifyQueries(-394326261) {
            database.assetsQueries.queryListeners
        }
    }

    /**
     * Keeps the id so that execute can bind it again each time the query re-runs after a
     * notification.
     */
    inner class GetQuery<out T : Any>(
        public val id: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(queryListeners, mapper) {
        override fun execute(): SqlCursor = driver.executeQuery(-1640628332, """SELECT *
    |FROM asset
    |WHERE id = ?""".trimMargin(), 1) {
            bindString(1, id)
        }

        override fun toString(): String = "Assets.sq:get"
    }
}

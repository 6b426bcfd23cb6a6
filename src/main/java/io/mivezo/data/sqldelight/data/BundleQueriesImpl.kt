/*
 * Persists bundle rows with price, currency, duration, volume and country, and offers a full
 * listing and a lookup by id. getAll queries register in getAllListeners, and GetQuery instances
 * register in getListeners. insert and clear each run their statement and then notify both lists
 * together, so every live listing and lookup re-runs after any write. The cursor positions in both
 * mappers follow the bind order used by insert.
 */
package io.mivezo.data.sqldelight.data

import app.core.Bundle2
import app.core.BundleQueries
import app.core.DatabaseDriver
import app.core.Database
import app.core.Cursor2
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import java.util.concurrent.CopyOnWriteArrayList

internal class BundleQueriesImpl(
    private val database: DatabaseImpl,
    driver: AndroidSqliteDriver,
) : TransacterImpl(driver), BundleQueries {

    private val driver: SqlDriver = driver

    /**
     * Lookups by id register here and listings register in getAllListeners, but both writes notify
     * the two lists together.
     */
    internal val getListeners: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

    internal val getAllListeners: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

    /**
     * Every column is read with !!, so a NULL anywhere in a row throws while mapping. durationDays
     * comes back through toInt, and volume stays a Long.
     */
    override fun <T : Any> getAll(mapper: (
        id: String,
        name: String,
        description: String,
        price: String,
        currency: String,
        isFeatured: Boolean,
        durationDays: Int,
        isEnabled: Boolean,
        volume: Long,
        country: String,
    ) -> T): Query<T> = Query(154907564,
        getAllListeners, driver, "Bundle.sq", "getAll", "SELECT *\nFROM bundle") { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getString(4)!!,
            cursor.getLong(5)!! == 1L,
            cursor.getLong(6)!!.toInt(),
            cursor.getLong(7)!! == 1L,
            cursor.getLong(8)!!,
            cursor.getString(9)!!
        )
    }

    override fun getAll(): Query<Bundle2> = getAll { id, name, description, price, currency,
            isFeatured, durationDays, isEnabled, volume, country ->
        Bundle2(
            id,
            name,
            description,
            price,
            currency,
            isFeatured,
            durationDays,
            isEnabled,
            volume,
            country
        )
    }

    override fun insert(bundle: Bundle2) {
        driver.execute(220482554, """INSERT OR REPLACE INTO bundle(id, name, description, price, currency, isFeatured, durationDays, isEnabled, volume, country)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 10) {
            bindString(1, bundle.id)
            bindString(2, bundle.name)
            bindString(3, bundle.description)
            bindString(4, bundle.price)
            bindString(5, bundle.currency)
            // isFeatured and isEnabled are written as 1 or 0 and read back as true only when the
            // value is 1.
            bindLong(6, if (bundle.isFeatured) 1L else 0L)
            // durationDays widens to Long for binding; for example, 30 binds as 30L and reads back
            // as 30 through toInt.
            bindLong(7, bundle.durationDays.toLong())
            bindLong(8, if (bundle.isEnabled) 1L else 0L)
            bindLong(9, bundle.volume)
            bindString(10, bundle.country)
        }
        notifyQueries(220482554) {
            // The + builds a new list that joins both listener lists, so one notification reaches
            // both the id lookups and the full listings.
            database.bundleQueries.getListeners + database.bundleQueries.getAllListeners
        }
    }

    override fun clear() {
        driver.execute(1386971372, """DELETE FROM bundle""", 0)
        notifyQueries(1386971372) {
            database.bundleQueries.getListeners + database.bundleQueries.getAllListeners
        }
    }

    /**
     * Uses the same row mapping as getAll but returns the concrete GetQuery, so callers keep
     * access to its id.
     */
    override fun <T : Any> get(id: String, mapper: (
        id: String,
        name: String,
        description: String,
        price: String,
        currency: String,
        isFeatured: Boolean,
        durationDays: Int,
        isEnabled: Boolean,
        volume: Long,
        country: String,
    ) -> T): GetQuery<T> = GetQuery(id) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getString(4)!!,
            cursor.getLong(5)!! == 1L,
            cursor.getLong(6)!!.toInt(),
            cursor.getLong(7)!! == 1L,
            cursor.getLong(8)!!,
            cursor.getString(9)!!
        )
    }

    inner class GetQuery<out T : Any>(
        public val id: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(getListeners, mapper) {
        /**
         * Binds id again on every execute, so a re-run after notification fetches the current row
         * for that id, or an empty cursor if the row was cleared.
         */
        override fun execute(): SqlCursor = driver.executeQuery(1860662709, """SELECT *
    |FROM bundle
    |WHERE id = ?""".trimMargin(), 1) {
            bindString(1, id)
        }

        override fun toString(): String = "Bundle.sq:get"
    }
}

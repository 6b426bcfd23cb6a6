/*
 * Reads and writes esim_package_info rows through the SQLDelight driver. insert and clear change
 * the table and then call notifyQueries with the queries list, so each registered GetQuery from
 * get re-runs. GetQuery binds its packageTypeId into a parameterised SELECT, and the mapper given
 * to get turns each row into a type the caller chooses.
 */
package io.mivezo.data.sqldelight.data
import app.core.DatabaseDriver
import app.core.Database
import app.core.Cursor2

import com.squareup.sqldelight.db.SqlDriver
import app.core.ESimPackageInfoQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import java.util.concurrent.CopyOnWriteArrayList

internal class ESimPackageInfoQueriesImpl(
  private val database: DatabaseImpl,
  driver: AndroidSqliteDriver
) : TransacterImpl(driver), ESimPackageInfoQueries {
  /**
   * Held as a SqlDriver so the inner GetQuery can run its SELECT through the same connection.
   */
  public val driver: SqlDriver = driver

  // Live "get" queries, notified whenever esim_package_info changes
  public val queries: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  public override fun insert(esimPackageInfo: Esim_package_info) {
    // INSERT OR REPLACE swaps out a row whose key clashes instead of failing, and the six values
    // bind by position, so their order must follow the table's columns.
    driver.execute(-362_041_096, """
        |INSERT OR REPLACE INTO esim_package_info
        |VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6, {
      bindLong(1, esimPackageInfo.packageTypeId)
      bindString(2, esimPackageInfo.name)
      bindString(3, esimPackageInfo.displayName)
      bindLong(4, esimPackageInfo.data)
      bindString(5, esimPackageInfo.countries)
      // validityDays is an Int widened to Long, and get narrows it back with toInt(), so any Int
      // comes back unchanged.
      bindLong(6, esimPackageInfo.validityDays.toLong())
    })
    notifyQueries(-362_041_096, { database.eSimPackageInfoQueries.queries })
  }

  public override fun clear() {
    // Deletes every row; an already empty table is not an error, and listeners are still notified.
    driver.execute(813_990_958, """DELETE FROM esim_package_info""", 0)
    notifyQueries(813_990_958, { database.eSimPackageInfoQueries.queries })
  }

  /**
   * Only displayName is read as nullable; a NULL in any other column throws through !!.
   */
  public override fun <T : Any> get(packageTypeId: Long, mapper: (
    packageTypeId: Long,
    name: String,
    displayName: String?,
    data: Long,
    countries: String,
    validityDays: Int
  ) -> T): GetQuery<T> = GetQuery(packageTypeId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!.toInt()
    )
  }

  public inner class GetQuery<out T : Any>(
    public val packageTypeId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    /**
     * Runs again on each notification, re-binding the same packageTypeId; when no row matches, the
     * cursor is simply empty.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1_840_488_073, """
        |SELECT *
        |FROM esim_package_info
        |WHERE packageTypeId = ?
        """.trimMargin(), 1) {
          bindLong(1, packageTypeId)
        }

    override fun toString(): String = "ESimPackageInfo.sq:get"
  }
}

/*
 * Empties the esim_package table through the driver, then notifies every live query listed in the
 * tables and queries lists.
 */
package io.mivezo.data.sqldelight.data
import app.core.DatabaseDriver
import app.core.Database

import com.squareup.sqldelight.db.SqlDriver
import app.core.ESimPackagesQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import java.util.concurrent.CopyOnWriteArrayList

internal class ESimPackagesQueriesImpl(
  private val database: DatabaseImpl,
  driver: AndroidSqliteDriver
) : TransacterImpl(driver), ESimPackagesQueries {
  public val driver: SqlDriver = driver

  public val queries: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  public val tables: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  public override fun clear() {
    driver.execute(-1_296_725_617, """DELETE FROM esim_package""", 0)
    // The lists are read from the database's eSimPackagesQueries and joined, so entries in either
    // tables or queries re-run after the delete.
    notifyQueries(-1_296_725_617, {
      database.eSimPackagesQueries.tables + database.eSimPackagesQueries.queries
    })
  }
}

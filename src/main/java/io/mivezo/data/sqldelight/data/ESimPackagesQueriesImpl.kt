package io.mivezo.data.sqldelight.data

import app.core.Database
import com.squareup.sqldelight.db.SqlDriver
import app.core.ESimPackagesQueries
import app.core.ExecutableQuery
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import java.util.concurrent.CopyOnWriteArrayList

public class ESimPackagesQueriesImpl(
  public val database: Database,
  driver: AndroidSqliteDriver
) : TransacterImpl(driver), ESimPackagesQueries {
  public val driver: SqlDriver = driver

  public val queries: CopyOnWriteArrayList<ExecutableQuery<*>> = CopyOnWriteArrayList()

  public val tables: CopyOnWriteArrayList<ExecutableQuery<*>> = CopyOnWriteArrayList()

  public override fun clear() {
    driver.execute(-1_296_725_617, """DELETE FROM esim_package""", null)
    // Both the tables list and the queries list are notified, so anything watching esim_package
    // refreshes after the delete.
    notifyQueries(-1_296_725_617, {
      database.eSimPackagesQueries.tables + database.eSimPackagesQueries.queries
    })
  }
}

package io.mivezo.data.sqldelight.data

import app.core.Database
import com.squareup.sqldelight.db.SqlDriver
import app.core.ExecutableQuery
import app.core.Query
import app.core.ScanForPointsUserDataQueries
import app.core.ScanForPointsUserDisplayData
import app.core.createQuery
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import java.util.concurrent.CopyOnWriteArrayList

public class ScanForPointsUserDataQueriesImpl(
  public val database: Database,
  driver: AndroidSqliteDriver
) : TransacterImpl(driver), ScanForPointsUserDataQueries {
  public val driver: SqlDriver = driver

  // Live "getAll" queries
  public val queries: CopyOnWriteArrayList<ExecutableQuery<*>> = CopyOnWriteArrayList()

  /**
   * Writes one display row with INSERT OR REPLACE, binding id, title, subtitle and description by
   * position.
   */
  public override fun setListener(display: ScanForPointsUserDisplayData) {
    driver.execute(1_587_177_210, """
        |INSERT OR REPLACE INTO scan_for_points_user_display_data
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), {
      bindString(1, display.id)
      bindString(2, display.title)
      bindString(3, display.subtitle)
      bindString(4, display.description)
    })
    notifyQueries(1_587_177_210, { database.scanForPointsUserDataQueries.queries })
  }

  /**
   * Returns a live query over every row, labelled "getAll", that re-runs when setListener or clear
   * notifies. All four columns are read with !!, so a NULL throws.
   */
  public override fun <T : Any> createSession(mapper: (
    id: String,
    title: String,
    subtitle: String,
    description: String
  ) -> T): Query<T> = createQuery(1_521_602_220, queries, driver, "ScanForPointsUserData.sq",
      "getAll", """
  |SELECT *
  |FROM scan_for_points_user_display_data
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  public override fun clear() {
    driver.execute(1_015_416_300, """DELETE FROM scan_for_points_user_display_data""", null)
    notifyQueries(1_015_416_300, { database.scanForPointsUserDataQueries.queries })
  }
}

package io.mivezo.data.sqldelight.data
import app.core.DatabaseDriver
import app.core.Database

import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query
import app.core.ScanForPointsUserDataQueries
import app.core.ScanForPointsUserDisplayData
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import java.util.concurrent.CopyOnWriteArrayList

internal class ScanForPointsUserDataQueriesImpl(
  private val database: DatabaseImpl,
  driver: AndroidSqliteDriver
) : TransacterImpl(driver), ScanForPointsUserDataQueries {
  public val driver: SqlDriver = driver

  // Live "getAll" queries
  public val queries: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Writes one display row with INSERT OR REPLACE, binding id, points, position and total_position_count by
   * position.
   */
  public override fun insert(display: ScanForPointsUserDisplayData) {
    driver.execute(1_587_177_210, """
        |INSERT OR REPLACE INTO scan_for_points_user_display_data
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4, {
      bindString(1, display.id)
      bindString(2, display.points)
      bindString(3, display.position)
      bindString(4, display.totalPositionCount)
    })
    notifyQueries(1_587_177_210, { database.scanForPointsUserDataQueries.queries })
  }

  /**
   * Returns a live query over every row, labelled "getAll", that re-runs when insert or clear
   * notifies. All four columns are read with !!, so a NULL throws.
   */
  public override fun <T : Any> getAll(mapper: (
    id: String,
    points: String,
    position: String,
    totalPositionCount: String
  ) -> T): Query<T> = Query(1_521_602_220, queries, driver, "ScanForPointsUserData.sq",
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
    driver.execute(1_015_416_300, """DELETE FROM scan_for_points_user_display_data""", 0)
    notifyQueries(1_015_416_300, { database.scanForPointsUserDataQueries.queries })
  }
}

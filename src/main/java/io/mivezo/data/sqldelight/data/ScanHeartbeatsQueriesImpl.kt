/*
 * Runs the SQL statements for the scan_heartbeats table through the shared SqlDriver: an insert, a
 * full delete, a per-session delete and a per-session select. Each write executes its statement
 * and then calls notifyQueries with the scanHeartbeats list, reached through the DatabaseImpl, so
 * queries tracked in that list are told to re-run. GetAllQuery passes that same list to its Query
 * superclass and binds the session id again every time it executes.
 */
package io.mivezo.data.sqldelight.data
import app.core.DatabaseDriver
import app.core.Database

import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query
import app.core.ScanHeartbeat
import app.core.ScanHeartbeatsQueries
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import java.util.concurrent.CopyOnWriteArrayList

internal class ScanHeartbeatsQueriesImpl(
  val database: DatabaseImpl,
  driver: AndroidSqliteDriver
) : TransacterImpl(driver), ScanHeartbeatsQueries {
  /**
   * Kept as a SqlDriver so the write methods and GetAllQuery use the same driver that was handed
   * to the TransacterImpl parent.
   */
  val driver: SqlDriver = driver

  /**
   * Every GetAllQuery hands this list to Query, and all three write methods notify it, so a write
   * for one session also refreshes the getAll queries of every other session.
   */
  val scanHeartbeats: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  override fun insert(scanHeartbeat: ScanHeartbeat) {
    driver.execute(1_127_888_204,
        """|INSERT INTO scan_heartbeats(session_id, heartbeat_count, timestamp, battery_state, battery_level, is_screen_on, connection_type, latitude, longitude, mocked, bralatro_uids)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 11) {
      // Int fields are widened to Long for binding; parameter indexes start at 1 and follow the
      // order of the INSERT column list.
      bindLong(1, scanHeartbeat.sessionId.toLong())
      bindLong(2, scanHeartbeat.heartbeatCount.toLong())
      bindString(3, scanHeartbeat.timestamp)
      bindString(4, scanHeartbeat.batteryState)
      bindLong(5, scanHeartbeat.batteryLevel.toLong())
      // Booleans are stored as 1 or 0, and getAll reads them back with == 1L, so any other stored
      // value reads as false.
      bindLong(6, if (scanHeartbeat.screenOn) 1L else 0L)
      bindString(7, scanHeartbeat.connectionType)
      bindDouble(8, scanHeartbeat.latitude)
      bindDouble(9, scanHeartbeat.longitude)
      bindLong(10, if (scanHeartbeat.mocked) 1L else 0L)
      bindString(11, scanHeartbeat.bralatroUids)
    }
    // notifyQueries gets the same identifier as the execute call above.
    notifyQueries(1_127_888_204) { database.scanHeartbeatsQueries.scanHeartbeats }
  }

  override fun clear() {
    driver.execute(1_416_242_522, """DELETE FROM scan_heartbeats""", 0)
    notifyQueries(1_416_242_522) { database.scanHeartbeatsQueries.scanHeartbeats }
  }

  override fun removeAllHeartbeatsForSession(sessionId: Int) {
    // Only rows of the given session are removed, yet the notify below still reaches the listeners
    // of every session.
    driver.execute(595_739_150,
        """|DELETE FROM scan_heartbeats
        |WHERE session_id = ?""".trimMargin(), 1) {
      bindLong(1, sessionId.toLong())
    }
    notifyQueries(595_739_150) { database.scanHeartbeatsQueries.scanHeartbeats }
  }

  // latitude, longitude and bralatro_uids are nullable columns
  override fun getAll(sessionId: Int): Query<ScanHeartbeat> = GetAllQuery(sessionId) { cursor ->
    ScanHeartbeat(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!.toInt(),
      cursor.getLong(2)!!.toInt(),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!.toInt(),
      cursor.getLong(6)!! == 1L,
      cursor.getString(7)!!,
      cursor.getDouble(8),
      cursor.getDouble(9),
      cursor.getLong(10)!! == 1L,
      cursor.getString(11)
    )
  }

  /**
   * sessionId is bound inside execute, so each re-run after a notification reads the current rows
   * of that same session.
   */
  inner class GetAllQuery<out T : Any>(
    val sessionId: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(scanHeartbeats, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1_062_313_214,
        """|SELECT *
        |FROM scan_heartbeats
        |WHERE session_id = ?""".trimMargin(), 1) {
        bindLong(1, sessionId.toLong())
    }

    override fun toString(): String = "ScanHeartbeats.sq:getAll"
  }
}

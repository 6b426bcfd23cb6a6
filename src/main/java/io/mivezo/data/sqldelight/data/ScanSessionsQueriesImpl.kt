/*
 * Runs the SQL for the scan_sessions table through a SqlDriver. getAll and lastInsertRowId build
 * SQLDelight Query objects that read cursor columns by position. deleteScanSession, insert and
 * clear write first and then call notifyQueries. Each write refreshes only the queries held in the
 * getAll list, so a live getAll sees inserts and deletes, but a lastInsertRowId query is not
 * re-run by them. The notify lambdas reach that list through database.scanSessionsQueries rather
 * than through this.
 */
package io.mivezo.data.sqldelight.data
import app.core.DatabaseDriver
import app.core.Database

import com.squareup.sqldelight.db.SqlDriver
import app.core.ScanSession
import app.core.ScanSessionsQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import java.util.concurrent.CopyOnWriteArrayList
import com.squareup.sqldelight.Query

internal class ScanSessionsQueriesImpl(
  private val database: DatabaseImpl,
  driver: AndroidSqliteDriver,
) : TransacterImpl(driver), ScanSessionsQueries {
  private val driver: SqlDriver = driver

  /**
   * Queries created by getAll are tracked here so that notifyQueries can tell their listeners to
   * re-run after a write.
   */
  internal val getAll: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val lastInsertRowId: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Maps positions 0 to 10 of SELECT * onto the mapper. session_id arrives as a long and is
   * narrowed with toInt. Columns 2 to 5 are asserted non-null with !!, so a NULL there throws,
   * while the other string columns may be null.
   */
  override fun <T : Any> getAll(mapper: (
    session_id: Int,
    startTime: String?,
    deviceManufacturer: String,
    deviceModel: String,
    osVersion: String,
    appVersion: String,
    stopTime: String?,
    stopMethod: String?,
    heartbeatMode: String?,
    heartbeatInterval: String?,
    scanDuration: String?
  ) -> T): Query<T> =
      Query(-1601594716, getAll, driver, "ScanSessions.sq", "getAll", """
      |SELECT *
      |FROM scan_sessions
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10)
    )
  }

  /**
   * Passes the eleven columns straight into a ScanSession in the same order, so the constructor's
   * parameter order must match the column order.
   */
  override fun getAll(): Query<ScanSession> = getAll { session_id, startTime,
      deviceManufacturer, deviceModel, osVersion, appVersion, stopTime, stopMethod, heartbeatMode,
      heartbeatInterval, scanDuration ->
    ScanSession(
      session_id,
      startTime,
      deviceManufacturer,
      deviceModel,
      osVersion,
      appVersion,
      stopTime,
      stopMethod,
      heartbeatMode,
      heartbeatInterval,
      scanDuration
    )
  }

  /**
   * last_insert_rowid() reports the rowid of the latest insert on the current SQLite connection,
   * so it reflects insert only when it runs afterwards on that same connection.
   */
  override fun lastInsertRowId(): Query<Long> = Query(-411678515, lastInsertRowId, driver,
      "ScanSessions.sq", "lastInsertRowId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  override fun deleteScanSession(session_id: Int) {
    driver.execute(1417238741, """DELETE FROM scan_sessions WHERE session_id==?""", 1) {
          bindLong(1, session_id.toLong())
        }
    // The notification happens even when no row matched the id.
    notifyQueries(1417238741) { database.scanSessionsQueries.getAll }
  }

  override fun insert(scan_sessions: ScanSession) {
    // session_id is left out of the column list, so the session_id held by scan_sessions is
    // ignored here, and lastInsertRowId can read the new row's rowid.
    driver.execute(-1536019726, """
        |INSERT INTO scan_sessions(start_time, device_manufacturer, device_model, os_version, app_version, stop_time, stop_method, heartbeat_mode, heartbeat_interval, scan_duration)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 10) {
          bindString(1, scan_sessions.startTime)
          bindString(2, scan_sessions.deviceManufacturer)
          bindString(3, scan_sessions.deviceModel)
          bindString(4, scan_sessions.osVersion)
          bindString(5, scan_sessions.appVersion)
          bindString(6, scan_sessions.stopTime)
          bindString(7, scan_sessions.stopMethod)
          bindString(8, scan_sessions.heartbeatMode)
          bindString(9, scan_sessions.heartbeatInterval)
          bindString(10, scan_sessions.scanDuration)
        }
    notifyQueries(-1536019726) { database.scanSessionsQueries.getAll }
  }

  override fun clear() {
    driver.execute(1191762676, """DELETE FROM scan_sessions""", 0)
    // Every scan_sessions row is gone after this, and any live getAll re-runs to an empty result.
    notifyQueries(1191762676) { database.scanSessionsQueries.getAll }
  }
}

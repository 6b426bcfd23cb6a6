/*
 * Runs the SQL for the scan_pending_heartbeats table: inserting one pending row, deleting rows by
 * hex_id or all rows, and selecting every row. Each write notifies the union of two listener
 * lists, watchedQueries and getAll, read from the DatabaseImpl. The select registers only with the
 * getAll list.
 */
package io.mivezo.data.sqldelight.data
import app.core.DatabaseDriver
import app.core.Database

import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query
import app.core.ScanPendingHeartbeats
import app.core.ScanPendingHeartbeatsQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import java.util.concurrent.CopyOnWriteArrayList

internal class ScanPendingHeartbeatsQueriesImpl(
  val database: DatabaseImpl,
  driver: AndroidSqliteDriver
) : TransacterImpl(driver), ScanPendingHeartbeatsQueries {
  val driver: SqlDriver = driver

  // Queries notified on every change to scan_pending_heartbeats, together with getAll
  val watchedQueries: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  /**
   * The property shares its name with the getAll() method; it holds the listener list, while the
   * method builds the query.
   */
  val getAll: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  override fun delete(hexId: String) {
    // Every row whose hex_id matches is removed; an id that matches nothing deletes no rows but
    // still triggers the notify below.
    driver.execute(-1_318_366_119, """DELETE FROM scan_pending_heartbeats WHERE hex_id==?""", 1) {
      bindString(1, hexId)
    }
    // The + joins both lists into a new list, so listeners in either one are told to re-run.
    notifyQueries(-1_318_366_119) { database.scanPendingHeartbeatsQueries.watchedQueries + database.scanPendingHeartbeatsQueries.getAll }
  }

  override fun clear() {
    driver.execute(-1_567_270_433, """DELETE FROM scan_pending_heartbeats""", 0)
    notifyQueries(-1_567_270_433) { database.scanPendingHeartbeatsQueries.watchedQueries + database.scanPendingHeartbeatsQueries.getAll }
  }

  /**
   * A new Query is built on each call and given the getAll list, so all three writes in this class
   * refresh it.
   */
  override fun getAll(): Query<ScanPendingHeartbeats> = Query(-1_232_275_175, getAll,
      driver, "ScanPendingHeartbeats.sq", "getAll",
      """|SELECT *
      |FROM scan_pending_heartbeats""".trimMargin(), {
    ScanPendingHeartbeats(
      it.getLong(0)!!,
      it.getString(1)!!,
      it.getDouble(2)!!,
      it.getDouble(3)!!,
      it.getLong(4)!! == 1L,
      it.getString(5)!!
    )
  })

  override fun insert(
    hexId: String,
    latitude: Double,
    longitude: Double,
    mocked: Boolean,
    bralatroUids: String
  ) {
    driver.execute(-1_166_700_185,
        """|INSERT INTO scan_pending_heartbeats(hex_id, latitude, longitude, mocked, bralatro_uids)
        |VALUES (?, ?, ?, ?,?)""".trimMargin(), 5) {
      bindString(1, hexId)
      bindDouble(2, latitude)
      bindDouble(3, longitude)
      // mocked is stored as 1 or 0, and getAll turns it back into a Boolean with == 1L.
      bindLong(4, if (mocked) 1L else 0L)
      bindString(5, bralatroUids)
    }
    notifyQueries(-1_166_700_185) { database.scanPendingHeartbeatsQueries.watchedQueries + database.scanPendingHeartbeatsQueries.getAll }
  }
}

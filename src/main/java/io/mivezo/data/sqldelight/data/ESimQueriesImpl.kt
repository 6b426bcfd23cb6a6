/*
 * Stores user_esim rows and exposes them as a live query. insert and clear write through the
 * driver and then notify both the tables and queries lists read from database.eSimQueries. getAll
 * registers its Query in queries, so it re-runs after either write, and the no-argument getAll
 * maps each row straight into UserEsim.
 */
package io.mivezo.data.sqldelight.data
import app.core.DatabaseDriver
import app.core.Database

import com.squareup.sqldelight.db.SqlDriver
import app.core.ESimQueries
import com.squareup.sqldelight.Query
import app.core.UserEsim
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import java.util.concurrent.CopyOnWriteArrayList

internal class ESimQueriesImpl(
  private val database: DatabaseImpl,
  driver: AndroidSqliteDriver
) : TransacterImpl(driver), ESimQueries {
  public val driver: SqlDriver = driver

  // Live "getAll" queries
  public val queries: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  public val tables: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  public override fun clear() {
    driver.execute(520_245_500, """DELETE FROM user_esim""", 0)
    notifyQueries(520_245_500, {
      database.eSimQueries.tables + database.eSimQueries.queries
    })
  }

  public override fun insert(userEsim: UserEsim) {
    // Binding is positional, so id, active, status, createdAt, expiredAt must stay in the table's
    // column order.
    driver.execute(-878_215_702, """
        |INSERT OR REPLACE INTO user_esim
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5, {
      bindString(1, userEsim.id)
      // Booleans are stored as 0/1
      bindLong(2, if (userEsim.active) 1L else 0L)
      bindString(3, userEsim.status)
      bindLong(4, userEsim.createdAt)
      bindLong(5, userEsim.expiredAt)
    })
    notifyQueries(-878_215_702, {
      database.eSimQueries.tables + database.eSimQueries.queries
    })
  }

  /**
   * The mapper's argument order differs from UserEsim's constructor, where active moves from
   * second to last place.
   */
  public override fun getAll(): Query<UserEsim> = getAll { id, active, status, createdAt, expiredAt ->
    UserEsim(
      id,
      status,
      createdAt,
      expiredAt,
      active
    )
  }

  /**
   * Column indexes 0 to 4 follow the table's order; active is true only for a stored 1, so 0 or
   * any other number reads as false, and a NULL in any column throws through !!.
   */
  public override fun <T : Any> getAll(mapper: (
    id: String,
    active: Boolean,
    status: String,
    createdAt: Long,
    expiredAt: Long
  ) -> T): Query<T> = Query(-943_790_692, queries, driver, "ESim.sq", "getAll", """
  |SELECT *
  |FROM user_esim
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!! == 1L,
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!
    )
  }
}

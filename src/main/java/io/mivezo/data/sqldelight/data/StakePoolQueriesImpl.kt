package io.mivezo.data.sqldelight.data

import app.core.Database
import com.squareup.sqldelight.db.SqlDriver
import app.core.StakePool
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import java.util.concurrent.CopyOnWriteArrayList
import app.core.cg5
import app.core.h03
import app.core.ij2

internal class StakePoolQueriesImpl(
  private val database: Database,
  driver: AndroidSqliteDriver,
) : TransacterImpl(driver) {
  private val driver: SqlDriver = driver

  /**
   * There is one listener list per query name. Only count is used by a query in this class, but
   * insert and clear notify every list.
   */
  internal val all: MutableList<ij2<*>> = CopyOnWriteArrayList()

  internal val row: MutableList<ij2<*>> = CopyOnWriteArrayList()

  internal val count: MutableList<ij2<*>> = CopyOnWriteArrayList()

  internal val rank: MutableList<ij2<*>> = CopyOnWriteArrayList()

  internal val name: MutableList<ij2<*>> = CopyOnWriteArrayList()

  internal val saturation: MutableList<ij2<*>> = CopyOnWriteArrayList()

  internal val icon: MutableList<ij2<*>> = CopyOnWriteArrayList()

  internal val roa: MutableList<ij2<*>> = CopyOnWriteArrayList()

  fun insert(stakepool: StakePool) {
    // A row that conflicts on a unique constraint is replaced instead of failing the insert, so
    // re-inserting the same pool updates it.
    driver.execute(-1559398036, """
        |INSERT OR REPLACE INTO stakepool(id, pledge, marginCost, fixedCost, roaLifetime, roaLastMonth,
        |saturation, name, iconUrl, rank)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin()) {
          bindString(1, stakepool.id)
          bindDouble(2, stakepool.pledge)
          bindDouble(3, stakepool.marginCost)
          bindDouble(4, stakepool.fixedCost)
          bindDouble(5, stakepool.roaLifetime)
          bindDouble(6, stakepool.roaLastMonth)
          bindDouble(7, stakepool.saturation)
          bindString(8, stakepool.name)
          bindString(9, stakepool.iconUrl)
          bindLong(10, stakepool.rank)
        }
    // INSERT OR REPLACE can change any column of any row. That is why all eight query lists are
    // notified, not only the ones that read a changed field.
    notifyQueries(-1559398036) { database.stakePoolQueries.row + 
        database.stakePoolQueries.count + database.stakePoolQueries.roa +
        database.stakePoolQueries.saturation + database.stakePoolQueries.name +
        database.stakePoolQueries.rank + database.stakePoolQueries.all +
        database.stakePoolQueries.icon }
  }

  fun clear() {
    driver.execute(-1995580102, """DELETE FROM stakepool""", 0)
    notifyQueries(-1995580102) { database.stakePoolQueries.row + database.stakePoolQueries.count +
        database.stakePoolQueries.roa + database.stakePoolQueries.saturation +
        database.stakePoolQueries.name + database.stakePoolQueries.rank +
        database.stakePoolQueries.all + database.stakePoolQueries.icon }
  }

  /**
   * count(*) always yields exactly one row, with 0 for an empty table, so the !! below never
   * throws.
   */
  fun countStakePool(): h03<Long> = cg5.g(-1083021798, count, driver, "StakePool.sq",
      "countStakePool", "SELECT count(*) FROM stakepool") { cursor ->
    cursor.getLong(0)!!
  }
}

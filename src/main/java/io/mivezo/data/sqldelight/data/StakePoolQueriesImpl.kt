/*
 * Writes and counts rows of the stakepool table through a SqlDriver. insert upserts one pool with
 * ten bound values, and clear deletes every row. Both then call notifyQueries across eight lists
 * (all, row, count, rank, name, saturation, icon and roa), so any live Query held in one of them
 * re-runs. countStakePool is the only read here, and it places its Query in the count list.
 */
package io.mivezo.data.sqldelight.data
import app.core.DatabaseDriver
import app.core.Database

import com.squareup.sqldelight.db.SqlDriver
import app.core.StakePoolQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import java.util.concurrent.CopyOnWriteArrayList

internal class StakePoolQueriesImpl(
  private val database: DatabaseImpl,
  driver: AndroidSqliteDriver,
) : TransacterImpl(driver), StakePoolQueries {
  private val driver: SqlDriver = driver

  /**
   * Each of these lists holds live queries to refresh, and both writes notify all eight together.
   */
  internal val all: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val row: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val count: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val rank: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val name: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val saturation: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val icon: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val roa: MutableList<Query<*>> = CopyOnWriteArrayList()

  override fun insert(stakepool: Stakepool) {
    // INSERT OR REPLACE deletes any row that conflicts on a unique or primary key before writing
    // the new one, so inserting the same pool again updates it instead of failing.
    driver.execute(-1559398036, """
        |INSERT OR REPLACE INTO stakepool(id, pledge, marginCost, fixedCost, roaLifetime, roaLastMonth,
        |saturation, name, iconUrl, rank)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 10) {
          bindString(1, stakepool.id)
          bindDouble(2, stakepool.pledge)
          bindDouble(3, stakepool.marginCost)
          bindDouble(4, stakepool.fixedCost)
          bindDouble(5, stakepool.roaLifetime)
          bindDouble(6, stakepool.roaLastMonth)
          bindDouble(7, stakepool.saturation)
          bindString(8, stakepool.name)
          bindString(9, stakepool.iconUrl)
          // rank is bound as a long, while the other numeric fields are bound as doubles.
          bindLong(10, stakepool.rank)
        }
    notifyQueries(-1559398036) { database.stakePoolQueries.row + 
        database.stakePoolQueries.count + database.stakePoolQueries.roa +
        database.stakePoolQueries.saturation + database.stakePoolQueries.name +
        database.stakePoolQueries.rank + database.stakePoolQueries.all +
        database.stakePoolQueries.icon }
  }

  override fun clear() {
    driver.execute(-1995580102, """DELETE FROM stakepool""", 0)
    notifyQueries(-1995580102) { database.stakePoolQueries.row + database.stakePoolQueries.count +
        database.stakePoolQueries.roa + database.stakePoolQueries.saturation +
        database.stakePoolQueries.name + database.stakePoolQueries.rank +
        database.stakePoolQueries.all + database.stakePoolQueries.icon }
  }

  /**
   * count(*) always yields exactly one row, so the !! on column 0 holds even for an empty table,
   * which gives 0.
   */
  override fun countStakePool(): Query<Long> = Query(-1083021798, count, driver, "StakePool.sq",
      "countStakePool", "SELECT count(*) FROM stakepool") { cursor ->
    cursor.getLong(0)!!
  }
}

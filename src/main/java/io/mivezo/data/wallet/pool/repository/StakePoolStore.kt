package io.mivezo.data.wallet.pool.repository

import app.core.Database
import app.core.Logger3
import app.core.StakePoolQueries

/** The database's stake pool queries. */
internal fun Database.stakePoolQueries(): StakePoolQueries = stakePoolQueries

/** The pool repository's log. */
internal object PoolLog {
    fun d(message: String) = Logger3.DEFAULT.debug(message)
}

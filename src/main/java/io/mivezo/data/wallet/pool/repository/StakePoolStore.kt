package io.mivezo.data.wallet.pool.repository

import app.core.Database
import app.core.StakePoolQueries

/** The database's stake pool queries. */
internal fun Database.stakePoolQueries(): StakePoolQueries = stakePoolQueries

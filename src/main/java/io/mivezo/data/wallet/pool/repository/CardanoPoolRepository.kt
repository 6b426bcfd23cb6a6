/*
 * Implements CardanoNetworkClient by combining the remote pool API with the local stake pool
 * database. dumpStakePools fetches the banned list first and then the full list. It drops banned
 * or incomplete entries, converts lovelace amounts to ADA and saturation to a percentage, and
 * inserts each kept pool into the database as it goes. getStakePool maps one remote record and
 * does not touch the database, while countStakePools reads only the database.
 */
package io.mivezo.data.wallet.pool.repository

import app.core.CardanoNetworkClient
import app.core.Logger3
import kotlin.Any as ObjectUtils
import app.core.StakePool
import app.core.StakePoolDatabase
import app.core.StakePoolDetail
import app.core.StakePoolRow
import app.core.parseOrNull
import io.mivezo.data.wallet.pool.remote.CardanoPoolApi

class CardanoPoolRepository(
    private val api: CardanoPoolApi,
    private val database: StakePoolDatabase
) : CardanoNetworkClient {

    override fun getDatabaseState(): ObjectUtils? {
        database.stakePoolQueries()
        throw NullPointerException()
    }

    /**
     * Returns null only when the remote record lacks a poolId; any other missing field falls back
     * to "-" or 0.0.
     */
    override suspend fun getStakePool(id: String): StakePoolDetail? {
        val pool = api.getStakePool(id)

        if (pool.poolId == null) return null

        // Pledge and fixed fee are divided by 1,000,000, so "340000000" becomes 340.0, and
        // saturation is multiplied by 100, so 0.85 becomes 85.0.
        return StakePoolDetail(
            id = pool.poolId,
            name = pool.name ?: "-",
            pledge = pool.pledge?.lovelaceToAda() ?: 0.0,
            marginFee = pool.taxRatio?.parseOrNull() ?: 0.0,
            fixedFee = pool.taxFix?.lovelaceToAda() ?: 0.0,
            roaLifetime = pool.roaLifetime?.parseOrNull() ?: 0.0,
            roaLastMonth = pool.roaShort?.parseOrNull() ?: 0.0,
            saturation = pool.saturation?.times(100) ?: 0.0,
            iconUrl = pool.img,
            website = pool.handles?.website,
            twitterUrl = "https://twitter.com/${pool.handles?.twitter}",
            telegramUrl = "https://t.me/${pool.handles?.telegram}"
        )
    }

    override fun countStakePools(): Long {
        // Counts only rows already stored; executeAsOne expects the count query to return exactly
        // one row.
        return database.stakePoolQueries().countStakePool().executeAsOne()
    }

    override suspend fun dumpStakePools(): List<StakePool?>? {
        // The banned list is fetched before the pool list, so if either call throws, the exception
        // propagates before any row is inserted.
        val bannedStakePools = api.getBannedStakePools()
        val bannedIds = bannedStakePools.map { it.poolId }

        val stakePools = api.getStakePools()
        Logger3.d("Raw StakePools received: ${stakePools.size}")

        // rank is the index in the raw response, taken before filtering, so stored ranks can have
        // gaps: if index 1 is banned, the kept ranks are 0 and 2.
        return stakePools.mapIndexed { index, dto ->
            val pool = if (
                bannedIds.contains(dto.poolId) ||
                dto.poolId == null ||
                dto.pledge == null ||
                dto.taxRatio?.parseOrNull() == null ||
                dto.taxFix == null
            ) {
                // A pool is dropped when it is banned or lacks an id, pledge, fixed fee or
                // parseable margin ratio; missing roa and saturation values default to 0.0
                // instead.
                null
            } else {
                StakePool(
                    id = dto.poolId,
                    name = dto.name ?: "-",
                    pledge = dto.pledge.lovelaceToAda(), // to ADA
                    marginFee = dto.taxRatio.parseOrNull() ?: 0.0,
                    fixedFee = dto.taxFix.lovelaceToAda(), // to ADA
                    roaLifetime = dto.roaLifetime?.parseOrNull() ?: 0.0,
                    roaLastMonth = dto.roaShort?.parseOrNull() ?: 0.0,
                    saturation = dto.saturation?.times(100) ?: 0.0,
                    iconUrl = null,
                    rank = index,
                )
            }

            if (pool != null) {
                // Each kept pool is inserted while the list is being mapped, so rows written
                // before a failing insert stay in the database.
                database.stakePoolQueries().insert(
                    StakePoolRow(
                        id = pool.id,
                        name = pool.name,
                        pledge = pool.pledge,
                        marginFee = pool.marginFee,
                        fixedFee = pool.fixedFee,
                        roaLifetime = pool.roaLifetime,
                        roaLastMonth = pool.roaLastMonth,
                        saturation = pool.saturation,
                        iconUrl = pool.iconUrl,
                        rank = pool.rank.toLong()
                    )
                )
            }

            // Dropped entries travel through the map as null and are removed by filterNotNull, so
            // the result holds only the inserted pools, in response order.
            return@mapIndexed pool
        }.filterNotNull()
    }

    companion object {
        /**
         * Parses the amount and divides it by 1,000,000 lovelace per ADA, so "2500000" gives 2.5
         * and an unparseable string gives 0.0.
         */
        private fun String.lovelaceToAda(): Double = (this.parseOrNull() ?: 0.0) / 1000000.0
    }
}

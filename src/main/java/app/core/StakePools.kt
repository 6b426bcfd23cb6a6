/*
 * Declares the client contract for stake pool data, the pool models, and four use cases that each
 * forward a single call to that client. CardanoWalletSyncService fetches and stores,
 * CardanoWalletService looks up one pool, CardanoWalletCache counts stored rows and
 * WalletKeyManager reports the database state, and none of them changes the result. StakePoolRow
 * reorders its arguments for the generated Stakepool row, moving name after saturation, and stores
 * a null icon URL as an empty string. parseOrNull gives null for text that is not a number, so
 * "1.5" gives 1.5 and "abc" gives null.
 */
package app.core

import io.mivezo.data.sqldelight.data.Stakepool

// The stake pools as the pool repository (CardanoPoolRepository) gives them, and the wallet's
// pool use cases over it.

/** The stake pools of the chain: fetched, stored and counted. */
interface CardanoNetworkClient {
    /**
     * The result is untyped, and WalletKeyManager hands it on as it is.
     */
    fun getDatabaseState(): Any?

    suspend fun getStakePool(id: String): StakePoolDetail?

    fun countStakePools(): Long

    /** Fetches the pools, leaves out the banned ones, stores and gives the others. */
    suspend fun dumpStakePools(): List<StakePool?>?

    /** The stored pools' count again (what a refresh of the pool list leaves stored). */
    fun refresh(): Any? = countStakePools()
}

/** The database the stake pools are stored in. */
typealias StakePoolDatabase = Database

/** A stake pool of the list, amounts in ADA, margin as a ratio, saturation in percent. */
data class StakePool(
    val id: String,
    val name: String,
    val pledge: Double,
    val marginFee: Double,
    val fixedFee: Double,
    val roaLifetime: Double,
    val roaLastMonth: Double,
    val saturation: Double,
    val iconUrl: String?,
    val rank: Int,
)

/** One stake pool with its links. */
data class StakePoolDetail(
    val id: String,
    val name: String,
    val pledge: Double,
    val marginFee: Double,
    val fixedFee: Double,
    val roaLifetime: Double,
    val roaLastMonth: Double,
    val saturation: Double,
    val iconUrl: String?,
    val website: String?,
    val twitterUrl: String,
    val telegramUrl: String,
)

/** A stakepool row of the database (its margin and fixed fee are the table's costs). */
@Suppress("FunctionName")
fun StakePoolRow(
    id: String, name: String, pledge: Double, marginFee: Double, fixedFee: Double, roaLifetime: Double,
    roaLastMonth: Double, saturation: Double, iconUrl: String?, rank: Long,
): Stakepool = Stakepool(id, pledge, marginFee, fixedFee, roaLifetime, roaLastMonth, saturation, name, iconUrl ?: "", rank)

/** The number this text spells, or null. */
fun String.parseOrNull(): Double? = toDoubleOrNull()

/** Fetches and stores the stake pools (the banned ones left out). */
class CardanoWalletSyncService(private val client: CardanoNetworkClient) : io.mivezo.domain.core.usecase.UseCase<Unit, List<StakePool?>?>() {
    /**
     * The Unit input is ignored, and both the list and its elements may be null.
     */
    override suspend fun execute(input: Unit): List<StakePool?>? = client.dumpStakePools()
}

/** One stake pool by its id. */
class CardanoWalletService(private val client: CardanoNetworkClient) : io.mivezo.domain.core.usecase.UseCase<String, StakePoolDetail?>() {
    /**
     * The input is the pool id, and a null result is passed through unchanged.
     */
    override suspend fun execute(input: String): StakePoolDetail? = client.getStakePool(input)
}

/** How many stake pools are stored. */
class CardanoWalletCache(private val client: CardanoNetworkClient) : io.mivezo.domain.core.usecase.UseCase<Unit, Long>() {
    /**
     * This is the same count that the interface's default refresh returns.
     */
    override suspend fun execute(input: Unit): Long = client.countStakePools()
}

/** The state of the stored stake pools. */
class WalletKeyManager(private val client: CardanoNetworkClient) : io.mivezo.domain.core.usecase.UseCase<Unit, Any?>() {
    override suspend fun execute(input: Unit): Any? = client.getDatabaseState()
}

/** The chain service the wallet's sync reads. */
interface CardanoApi

/** Keeps the wallet in step with the chain. */
interface WalletSync

/** The wallet's sync over the chain service. */
class CardanoWalletSync(private val api: CardanoApi) : WalletSync

/*
 * Declares the wallet account storage and offers it under the member names of TrackingSession.
 * TrackingSessionAdapter forwards each TrackingSession call to the storage member it maps to.
 * walletAccountSession builds a CardanoWalletSecureStorage from a settings factory and a cipher,
 * then wraps it in that adapter. The Settings extensions give fixed defaults for keys that are
 * missing.
 */
package io.mivezo.data.wallet.account.local

import app.core.CardanoAddress
import app.core.CardanoWallet
import app.core.KeyCipher
import app.core.KeyMaterial
import app.core.KeyPath
import app.core.TrackingSession
import app.core.UseCaseOutcome
import com.russhwolf.settings.Settings

/**
 * The wallet account storage under the names CardanoWalletSecureStorage gives its members.
 * TrackingSession names the same members otherwise (startTracking = storeWalletAccount,
 * snapshot = storeUsedAddresses, checkPermission = hasAccountStored, loadSettings =
 * restoreWalletAccount); [TrackingSessionAdapter] answers for the one under those names.
 */
internal interface WalletAccountStorage {
    fun getLocation()
    fun clear()
    val isTracking: Boolean
    val state: CardanoAddress?
    suspend fun hasAccountStored(): Boolean
    val route: CardanoWallet?
    fun storeUsedAddresses(list: List<CardanoAddress>)
    fun finish(): List<CardanoAddress>
    val elapsedMillis: Long
    fun moveTo(path: KeyPath)
    fun snapTo(path: KeyPath)
    val position: KeyPath?
    fun setInterval(interval: Long)
    /**
     * The argument order matches TrackingSessionAdapter.startTracking: the outcome, the stake
     * address, then the root key pair.
     */
    suspend fun storeWalletAccount(walletAccount: UseCaseOutcome, stakeAddress: CardanoAddress, rootKeyPair: CardanoWallet)
    val origin: KeyPath?
    suspend fun restoreWalletAccount(): UseCaseOutcome?
}

/** The wallet account storage as TrackingSession names it. */
internal class TrackingSessionAdapter(private val storage: WalletAccountStorage) : TrackingSession {
    /**
     * The parameter keeps its meaning as a count of milliseconds.
     */
    override fun setInterval(milliseconds: Long) = storage.setInterval(milliseconds)

    /**
     * Arguments pass positionally: cancelUseCase becomes the wallet account, onTick the stake
     * address and onError the root key pair.
     */
    override suspend fun startTracking(cancelUseCase: UseCaseOutcome, onTick: CardanoAddress, onError: CardanoWallet) =
        storage.storeWalletAccount(cancelUseCase, onTick, onError)

    override fun finish(): List<CardanoAddress> = storage.finish()
    override fun isTracking(): Boolean = storage.isTracking
    /**
     * Elements that are not CardanoAddress, including nulls, are dropped silently, so a list with
     * none of them stores an empty list.
     */
    override fun snapshot(currentMarkers: List<*>) = storage.storeUsedAddresses(currentMarkers.filterIsInstance<CardanoAddress>())
    override fun getElapsedMillis(): Long = storage.elapsedMillis
    override fun getState(): CardanoAddress? = storage.state
    override fun getOrigin(): KeyPath? = storage.origin
    override fun getRoute(): CardanoWallet? = storage.route
    override fun getPosition(): KeyPath? = storage.position
    override fun getLocation() = storage.getLocation()
    override fun snapTo(position: KeyPath) = storage.snapTo(position)
    override fun moveTo(destination: KeyPath) = storage.moveTo(destination)
    override fun clear() = storage.clear()
    /**
     * This answers whether an account is stored, not whether any permission is granted.
     */
    override suspend fun checkPermission(): Boolean = storage.hasAccountStored()
    /**
     * This returns the restored account outcome, or null, and not settings.
     */
    override suspend fun loadSettings(): UseCaseOutcome? = storage.restoreWalletAccount()
}

/** The account storage Koin gives as TrackingSession. */
internal fun walletAccountSession(factory: Settings.Factory, cipher: KeyCipher): TrackingSession =
    TrackingSessionAdapter(CardanoWalletSecureStorage(factory, cipher))

/** Opens the named settings store. */
internal fun Settings.Factory.open(name: String): Settings = create(name)

/**
 * A missing key reads as false.
 */
internal fun Settings.getBoolean(key: String): Boolean = getBoolean(key, false)
/**
 * A missing key reads as null instead of a default string.
 */
internal fun Settings.getString(key: String): String? = getStringOrNull(key)
/**
 * A missing key reads as 0.
 */
internal fun Settings.getLong(key: String): Long = getLong(key, 0L)
/**
 * This checks presence only, so a key stored with a default-looking value still counts.
 */
internal fun Settings.contains(key: String): Boolean = hasKey(key)

/** Checks on stored key material. */
internal object KeyChecks {
    /** Whether the key is there and not wiped (not all zero bytes). */
    fun p(key: Any?): Boolean = when (key) {
        is KeyMaterial -> key.privateKey.any { it != 0.toByte() }
        is app.core.Key -> key.bytes().any { it != 0.toByte() }
        else -> false
    }
}

/*
 * Keeps one Cardano wallet account in a single named settings store. Every private key, public key
 * and chain code is passed through the injected KeyCipher, while addresses and derivation paths
 * are held as plain strings. storeWalletAccount writes the stake, payment and root key pairs, then
 * the account address, account path and stake address. restoreWalletAccount and route reverse that
 * encoding for the account pairs and the root pair. hasAccountStored checks that the address and
 * root entries exist and that the decrypted root pair passes b.p. The same store also holds a
 * used-address list, a discovery timestamp, an internal and an external derivation path, and a
 * registration flag.
 */
package io.mivezo.data.wallet.account.local

import app.core.AddressParser
import app.core.CardanoAddress
import app.core.CardanoWallet
import app.core.KeyCipher
import app.core.KeyPath
import com.russhwolf.settings.Settings as SettingsStorage
import app.core.TrackingSession
import app.core.UseCaseOutcome
import app.core.bytesToString
import app.core.encode
import app.core.ViewBindings.fail
import app.core.stringToBytes
import app.core.toKey
import app.core.toPrivateKey
import app.core.toPublicKey
import app.core.useSafely
import io.mivezo.data.wallet.account.local.KeyChecks as b
import kotlinx.coroutines.coroutineScope

internal class CardanoWalletSecureStorage(
    factory: SettingsStorage.Factory,
    private val cipher: KeyCipher
) : WalletAccountStorage {

    /**
     * Opened once per instance under SECURE_STORAGE_NAME; every member below reads and writes this
     * one store.
     */
    private val storage = factory.open(SECURE_STORAGE_NAME)

    private companion object {
        const val SECURE_STORAGE_NAME = "WALLET_ACCOUNT_SETTINGS"

        const val IS_WALLET_REGISTERED_KEY = "IS_WALLET_REGISTERED"
        const val KEY_USED_ADDRESSES = "KEY_USED_ADDRESSES"
        const val LAST_DISCOVER_TIMESTAMP_KEY = "LAST_DISCOVER_TIMESTAMP"
        const val INTERNAL_DERIVATION_PATH_KEY = "LAST_INTERNAL_DERIVATION_PATH"
        const val EXTERNAL_DERIVATION_PATH_KEY = "LAST_DERIVATION_PATH"

        // Key-material entries are stored under names produced by toKey(), computed on first use
        // and then reused, while the constants above are used as raw strings; looking these
        // entries up by their raw text would miss them.
        val KEY_WALLET_PAYMENT_PUBLIC_KEY by lazy { "KEY_WALLET_PAYMENT_PUBLIC_KEY".toKey() }
        val KEY_WALLET_PAYMENT_PRIVATE_KEY by lazy { "KEY_WALLET_PAYMENT_PRIVATE_KEY".toKey() }
        val KEY_WALLET_PAYMENT_PATH by lazy { "KEY_WALLET_PAYMENT_PATH".toKey() }

        val KEY_WALLET_STAKE_PUBLIC_KEY by lazy { "KEY_WALLET_STAKE_PUBLIC_KEY".toKey() }
        val KEY_WALLET_STAKE_PRIVATE_KEY by lazy { "KEY_WALLET_STAKE_PRIVATE_KEY".toKey() }
        val KEY_WALLET_STAKE_PATH by lazy { "KEY_WALLET_STAKE_PATH".toKey() }

        val KEY_WALLET_ADDRESS_KEY by lazy { "KEY_WALLET_ADDRESS_KEY".toKey() }
        val KEY_WALLET_PATH by lazy { "KEY_WALLET_PATH".toKey() }
        val KEY_WALLET_STAKE_ADDRESS by lazy { "KEY_WALLET_STAKE_ADDRESS".toKey() }

        val KEY_WALLET_ROOT_PUBLIC_KEY by lazy { "KEY_WALLET_ROOT_PUBLIC_KEY".toKey() }
        val KEY_WALLET_ROOT_PRIVATE_KEY by lazy { "KEY_WALLET_ROOT_PRIVATE_KEY".toKey() }
        val KEY_WALLET_ROOT_PATH by lazy { "KEY_WALLET_ROOT_PATH".toKey() }
    }

    override fun getLocation() = storage.clear()
    override fun clear() = storage.putBoolean(IS_WALLET_REGISTERED_KEY, true)

    /**
     * Reads the flag that clear() sets to true; under the settings library default it reads false
     * until then.
     */
    override val isTracking: Boolean
        get() = storage.getBoolean(IS_WALLET_REGISTERED_KEY)

    override val state: CardanoAddress?
        get() = storage
            .getString(KEY_WALLET_ADDRESS_KEY)
            ?.let(AddressParser::parse)

    /**
     * The address entry is checked because storeWalletAccount writes it after every key pair, so a
     * store that stopped partway leaves it absent and this returns false without decrypting
     * anything; a null route also gives false through the == true comparison.
     */
    override suspend fun hasAccountStored(): Boolean =
        if (storage.contains(KEY_WALLET_ADDRESS_KEY) && storage.contains(KEY_WALLET_ROOT_PRIVATE_KEY)) {
            // The loaded root key pair is destroyed once checked.
            route?.useSafely { key -> b.p(key.privateKey) && b.p(key.publicKey) } == true
        } else {
            false
        }

    override val route: CardanoWallet?
        get() {
            val storedPublicKey = storage.getString(KEY_WALLET_ROOT_PUBLIC_KEY)
            val storedPrivateKey = storage.getString(KEY_WALLET_ROOT_PRIVATE_KEY)
            val storedPath = storage.getString(KEY_WALLET_ROOT_PATH)
            // Decrypts only when all three root entries are present; each access decrypts afresh
            // and builds a new CardanoWallet, so hasAccountStored can dispose of the one it
            // receives without affecting later reads.
            return if (storedPrivateKey != null && storedPublicKey != null && storedPath != null) {
                CardanoWallet(
                    privateKey = cipher.decrypt(storedPrivateKey).bytesToString().toPrivateKey(),
                    publicKey = cipher.decrypt(storedPublicKey).bytesToString().toPublicKey(),
                    chainCode = cipher.decrypt(storedPath).bytesToString()
                )
            } else {
                null
            }
        }

    // Used addresses are kept as one '|'-separated string.
    override fun storeUsedAddresses(list: List<CardanoAddress>) {
        // For example, addresses whose bech32 forms are A and B are saved as "A|B", and an empty
        // list saves an empty string.
        val serialized = list.joinToString("|") { item -> item.bech32Address }
        storage.putString(KEY_USED_ADDRESSES, serialized)
    }

    /**
     * Splits the saved text on '|' and drops any piece AddressParser.parse cannot turn into an
     * address, so the result can be shorter than the list that was stored; with no entry the
     * result is an empty list.
     */
    override fun finish(): List<CardanoAddress> {
        return storage.getString(KEY_USED_ADDRESSES)
            ?.split("|")
            ?.mapNotNull(AddressParser::parse)
            ?: emptyList()
    }

    /**
     * Returns the number setInterval last wrote, 0 under the settings library default before any
     * write.
     */
    override val elapsedMillis: Long
        get() = storage.getLong(LAST_DISCOVER_TIMESTAMP_KEY)

    /**
     * moveTo and position share INTERNAL_DERIVATION_PATH_KEY; the path round-trips through
     * toString and KeyPath.parse, so both sides must keep the same text form.
     */
    override fun moveTo(path: KeyPath) {
        storage.putString(INTERNAL_DERIVATION_PATH_KEY, path.toString())
    }

    /**
     * Pairs with origin through EXTERNAL_DERIVATION_PATH_KEY in the same way.
     */
    override fun snapTo(path: KeyPath) {
        storage.putString(EXTERNAL_DERIVATION_PATH_KEY, path.toString())
    }

    override val position: KeyPath?
        get() = storage
            .getString(INTERNAL_DERIVATION_PATH_KEY)
            ?.let(KeyPath::parse)

    override fun setInterval(interval: Long) {
        storage.putLong(LAST_DISCOVER_TIMESTAMP_KEY, interval)
    }

    /**
     * Each pair is saved the same way: the key is encoded to a string, turned into bytes and
     * encrypted, and the cipher output is stored, with the chain code going under the matching
     * *_PATH name. Entries are written one by one with no rollback. The account address comes
     * last, so hasAccountStored passes only after every key pair is in place.
     */
    override suspend fun storeWalletAccount(
        walletAccount: UseCaseOutcome,
        stakeAddress: CardanoAddress,
        rootKeyPair: CardanoWallet
    ) = coroutineScope {
        walletAccount.stakeKeyPair.also { stake ->
            storage.putString(
                KEY_WALLET_STAKE_PRIVATE_KEY,
                cipher.encrypt(stake.privateKey.encode().stringToBytes())
            )
            storage.putString(
                KEY_WALLET_STAKE_PUBLIC_KEY,
                cipher.encrypt(stake.publicKey.encode().stringToBytes())
            )
            storage.putString(
                KEY_WALLET_STAKE_PATH,
                cipher.encrypt(stake.chainCode.stringToBytes())
            )
        }

        walletAccount.paymentKeyPair.also { payment ->
            storage.putString(
                KEY_WALLET_PAYMENT_PRIVATE_KEY,
                cipher.encrypt(payment.privateKey.encode().stringToBytes())
            )
            storage.putString(
                KEY_WALLET_PAYMENT_PUBLIC_KEY,
                cipher.encrypt(payment.publicKey.encode().stringToBytes())
            )
            storage.putString(
                KEY_WALLET_PAYMENT_PATH,
                cipher.encrypt(payment.chainCode.stringToBytes())
            )
        }

        rootKeyPair.also { root ->
            storage.putString(
                KEY_WALLET_ROOT_PRIVATE_KEY,
                cipher.encrypt(root.privateKey.encode().stringToBytes())
            )
            storage.putString(
                KEY_WALLET_ROOT_PUBLIC_KEY,
                cipher.encrypt(root.publicKey.encode().stringToBytes())
            )
            storage.putString(
                KEY_WALLET_ROOT_PATH,
                cipher.encrypt(root.chainCode.stringToBytes())
            )
        }

        // Stored in plain text; restoreWalletAccount parses the address and the path back.
        storage.putString(KEY_WALLET_ADDRESS_KEY, walletAccount.address.bech32Address)
        storage.putString(KEY_WALLET_PATH, walletAccount.path.toString())
        storage.putString(KEY_WALLET_STAKE_ADDRESS, stakeAddress.bech32Address)
    }

    override val origin: KeyPath?
        get() = storage
            .getString(EXTERNAL_DERIVATION_PATH_KEY)
            ?.let(KeyPath::parse)

    /**
     * Rebuilds the account from the stake and payment pairs plus the address and path. The root
     * pair is not read here, and a missing entry among these eight yields null.
     */
    override suspend fun restoreWalletAccount(): UseCaseOutcome? = coroutineScope {
        val storedStakePublic = storage.getString(KEY_WALLET_STAKE_PUBLIC_KEY)
        val storedStakePrivate = storage.getString(KEY_WALLET_STAKE_PRIVATE_KEY)
        val storedStakePath = storage.getString(KEY_WALLET_STAKE_PATH)

        val storedPaymentPublic = storage.getString(KEY_WALLET_PAYMENT_PUBLIC_KEY)
        val storedPaymentPrivate = storage.getString(KEY_WALLET_PAYMENT_PRIVATE_KEY)
        val storedPaymentPath = storage.getString(KEY_WALLET_PAYMENT_PATH)

        val storedAddress = storage.getString(KEY_WALLET_ADDRESS_KEY)
        val storedWalletPath = storage.getString(KEY_WALLET_PATH)

        // Reverses storeWalletAccount's encoding: decrypt, turn the bytes back into a string, then
        // parse it as a private or public key; the chain code stays the decrypted string.
        val stakeKeyPair = if (storedStakePrivate != null && storedStakePublic != null && storedStakePath != null) {
            CardanoWallet(
                privateKey = cipher.decrypt(storedStakePrivate).bytesToString().toPrivateKey(),
                publicKey = cipher.decrypt(storedStakePublic).bytesToString().toPublicKey(),
                chainCode = cipher.decrypt(storedStakePath).bytesToString()
            )
        } else {
            null
        }

        val paymentKeyPair = if (storedPaymentPrivate != null && storedPaymentPublic != null && storedPaymentPath != null) {
            CardanoWallet(
                privateKey = cipher.decrypt(storedPaymentPrivate).bytesToString().toPrivateKey(),
                publicKey = cipher.decrypt(storedPaymentPublic).bytesToString().toPublicKey(),
                chainCode = cipher.decrypt(storedPaymentPath).bytesToString()
            )
        } else {
            null
        }

        // A missing entry gives null, but an address that is present and fails to parse goes to
        // fail with a message instead. The KeyPath.parse result is passed on as is.
        if (
            paymentKeyPair != null &&
            stakeKeyPair != null &&
            storedAddress != null &&
            storedWalletPath != null
        ) {
            val address = AddressParser.parse(storedAddress)
                ?: fail("Failed to decode account address")
            val path = KeyPath.parse(storedWalletPath)
            UseCaseOutcome(
                paymentKeyPair,
                stakeKeyPair,
                address,
                path
            )
        } else {
            null
        }
    }
}

package app.core

import com.bloxbean.cardano.client.crypto.Blake2bUtil
import com.bloxbean.cardano.client.crypto.bip32.HdKeyGenerator
import com.bloxbean.cardano.client.crypto.bip32.HdKeyPair
import com.bloxbean.cardano.client.crypto.bip32.key.HdPrivateKey
import com.bloxbean.cardano.client.crypto.bip32.key.HdPublicKey
import com.bloxbean.cardano.client.crypto.bip39.MnemonicCode as Bip39
import app.core.ViewBindings.fail
import io.mivezo.crypto.sign.CryptoSign
import io.mivezo.domain.wallet.address.service.Network

// The wallet account's keys as the account storage (CardanoWalletSecureStorage) writes and reads
// them, and the Cardano key derivation of WalletFactory (served by cardano-client-crypto).

/** The cipher the account storage encrypts its entries with: the device's KeyCipher. */
typealias CipherSource = KeyCipher

/** The name an account storage entry is kept under. */
fun String.toKey(): String = this

/**
 * The extended private key (64 bytes) followed by its chain code (32 bytes), in Base64 (128
 * characters: the device cipher's RSA-OAEP takes at most 190 bytes at its smallest key size).
 */
fun KeyMaterial?.encode(): String = this?.let { java.util.Base64.getEncoder().encodeToString(it.privateKey + it.chainCode) } ?: ""

/** The public key's bytes in Base64. */
fun PublicKey?.encode(): String = this?.bytes()?.let { java.util.Base64.getEncoder().encodeToString(it) } ?: ""

/** The private key and chain code [encode] wrote. */
fun String.toPrivateKey(): KeyMaterial = java.util.Base64.getDecoder().decode(this).let { KeyMaterial(it.copyOfRange(0, it.size - 32), it.copyOfRange(it.size - 32, it.size)) }

/** The public key [encode] wrote. */
fun String.toPublicKey(): PublicKey = PublicKey(java.util.Base64.getDecoder().decode(this))

/** These bytes read as UTF-8 text. */
fun ByteArray.bytesToString(): String = bytesToString(this)

/** The UTF-8 bytes of this text. */
fun String.stringToBytes(): ByteArray = stringToBytes(this)

/** Runs [block] with this key pair and wipes it afterwards, also when [block] throws. */
inline fun <T> CardanoWallet.useSafely(block: (CardanoWallet) -> T): T = try {
    block(this)
} finally {
    destroy()
}

/**
 * Derives the wallet's keys and addresses (CIP-1852, Icarus master key from the mnemonic's
 * entropy). The key provider, signer and random source are the crypto module's key classes the
 * wallet's key work stands beside.
 */
class WalletFactoryImpl(
    private val keyProvider: WalletKeyProvider,
    private val signer: CryptoSign,
    private val random: RandomBytes,
) : WalletFactory {
    private val generator = HdKeyGenerator()

    /** The root key pair of the mnemonic's words. */
    override fun createSeed(phrase: CharArray): CardanoWallet {
        val entropy = Bip39.INSTANCE.toEntropy(String(phrase).trim().split(Regex("\\s+")))
        return generator.getRootKeyPairFromEntropy(entropy).toWallet()
    }

    /** The account's first payment and stake key pairs and its base address on [network]. */
    override fun createWallet(phrase: CharArray, network: Network): UseCaseOutcome {
        val root = createSeed(phrase)
        val path = KeyPaths.forIndex(0)
        val payment = derive(root, path)
        val stake = derive(root, path.copy(role = ChildSegment(2L, false), index = ChildSegment(0L, false)))
        return UseCaseOutcome(payment, stake, baseAddress(payment, stake, network), path)
    }

    /** The account's stake (reward) address. */
    override fun exportWallet(useCaseOutcome: UseCaseOutcome): CardanoAddress {
        val header = (0xe0 or useCaseOutcome.address.network.headerId()).toByte()
        return CardanoAddress(byteArrayOf(header) + Blake2bUtil.blake2bHash224(useCaseOutcome.stakeKeyPair.publicKey!!.bytes()))
    }

    /** The base address at [keyPath] of the account under [cardanoWallet] (the root key pair). */
    override fun recoverWallet(cardanoWallet: CardanoWallet, keyPath: KeyPath, network: Network): CardanoAddress {
        val payment = derive(cardanoWallet, keyPath)
        val stake = derive(cardanoWallet, keyPath.copy(role = ChildSegment(2L, false), index = ChildSegment(0L, false)))
        return baseAddress(payment, stake, network).also { payment.destroy(); stake.destroy() }
    }

    private fun derive(root: CardanoWallet, path: KeyPath): CardanoWallet {
        var pair = root.toHdKeyPair()
        for (segment in listOf(path.purpose, path.coinType, path.account, path.role, path.index)) {
            pair = generator.getChildKeyPair(pair, segment.index, segment.hardened)
        }
        return pair.toWallet(path.toString())
    }

    private fun baseAddress(payment: CardanoWallet, stake: CardanoWallet, network: Network): CardanoAddress =
        CardanoAddress(
            byteArrayOf(network.headerId().toByte()) +
                Blake2bUtil.blake2bHash224(payment.publicKey!!.bytes()) + Blake2bUtil.blake2bHash224(stake.publicKey!!.bytes())
        )

    private fun Network.headerId(): Int = if (this == Network.MainNet) 1 else 0

    private fun HdKeyPair.toWallet(path: String = this.path): CardanoWallet =
        CardanoWallet(KeyMaterial(privateKey.keyData, privateKey.chainCode), PublicKey(publicKey.keyData), path)

    private fun CardanoWallet.toHdKeyPair(): HdKeyPair {
        val material = privateKey ?: fail("Missing cardano wallet key")
        val hdPrivate = HdPrivateKey().apply { setKeyData(material.privateKey.copyOf()); setChainCode(material.chainCode.copyOf()) }
        val hdPublic = HdPublicKey().apply { setKeyData(publicKey!!.bytes().copyOf()); setChainCode(material.chainCode.copyOf()) }
        return HdKeyPair(hdPrivate, hdPublic, chainCode)
    }
}
